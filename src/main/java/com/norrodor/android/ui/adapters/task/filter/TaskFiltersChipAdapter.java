/*
 * Renders chosen filter values as chips, and the string tag given at construction decides how
 * every item is cast and drawn: a project name, a team member with a picture or initial, a status
 * with a coloured marker, a priority with a coloured icon, or a date title or custom value. Each
 * bind stores the item in the row's view tag. A click reads that tag, hands the item to the
 * listener and redraws all chips. The adapter never removes items itself; the listener changes the
 * shared list, as TaskFiltersCreateNewAdapter does.
 */
package com.norrodor.android.ui.adapters.task.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.filter.TaskFiltersDatesModel;
import com.norrodor.android.util.nTask;

import java.util.List;

public class TaskFiltersChipAdapter extends RecyclerView.Adapter<TaskFiltersChipAdapter.ViewHolder> {

    private List<Object> itemsFiltered;
    private List<Object> items;
    /**
     * Points at the most recently inflated row only; binding uses the holder's own views.
     */
    View view;
    /**
     * Must be one of the strings checked in onBindViewHolder, and every item must be of the type
     * that tag casts to. A mismatch makes the cast throw ClassCastException. An unknown tag sets
     * nothing, so a recycled chip keeps its old content.
     */
    String tag;
    private OnSelectedFilterListener onSelectedFilterListener;

    /**
     * The list is kept by reference, so removals made by the listener on the same list show up on
     * the next notify.
     */
    public TaskFiltersChipAdapter(List<Object> dataList, String lTag, OnSelectedFilterListener onSelectedFilterListener) {
        items = dataList;
        itemsFiltered = dataList;
        this.tag = lTag;
        this.onSelectedFilterListener = onSelectedFilterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.taskfilters_custom_chip, parent, false);
        return new ViewHolder(view, onSelectedFilterListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Stored as the row's tag at the end of the bind, so a click always reports the item
        // currently bound, not one captured earlier.
        Object model = items.get(position);
        String selectedProject;
        if (tag.equals("project")) {
            ProjectDataModel obj = (ProjectDataModel.class.cast(items.get(position)));
            selectedProject = obj.getProjectName();
            holder.tvSelectedTitle.setText(selectedProject);
            // Every branch sets all three extra views, because a recycled holder may still show
            // the status, assignee or priority views of another tag.
            holder.vSelectedStatus.setVisibility(View.GONE);
            holder.rlAssignee.setVisibility(View.GONE);
            holder.ivSelectedPriority.setVisibility(View.GONE);
        } else if (tag.equals("assignedTo") || tag.equals("createdBy") || tag.equals("updatedBy")) {
            TeamMember assignee = (TeamMember.class.cast(items.get(position)));
            holder.vSelectedStatus.setVisibility(View.GONE);
            holder.rlAssignee.setVisibility(View.VISIBLE);
            holder.ivSelectedPriority.setVisibility(View.GONE);
            if (assignee.getFullName() != null) {
                holder.tvSelectedTitle.setText(assignee.getFullName());
            } else {
                holder.tvSelectedTitle.setText(assignee.getUserName());
            }

            String pictureUrl = null;
            // Empty strings count as missing; a path that already contains the base URL is used as
            // is, otherwise the base URL is put in front.
            if (assignee.getPictureUrl() != null && !assignee.getPictureUrl().equals("")) {
                if (assignee.getPictureUrl().contains(assignee.getBaseUrl())) {
                    pictureUrl = assignee.getPictureUrl();
                } else {
                    pictureUrl = assignee.getBaseUrl() + assignee.getPictureUrl();
                }
            } else if (assignee.getImageUrl() != null && !assignee.getImageUrl().equals("")) {
                pictureUrl = assignee.getImageUrl();
            }
            // Failures are swallowed and the initial is hidden, for example a null or empty full
            // name when there is no picture.
            try {
                if (pictureUrl == null) {
                    // Unlike the row adapter, nothing clears the old initial or tint first, so a
                    // failure here is handled only by the hide in the catch.
                    holder.tvSelectedAssignee.setVisibility(View.VISIBLE);
                    holder.ivSelectedAssignee.setVisibility(View.GONE);
                    holder.tvSelectedAssignee.setText(assignee.getFullName().substring(0, 1));
                    DrawableCompat.setTint(holder.tvSelectedAssignee.getBackground(), nTask.getRandomColor(assignee.getFullName().trim()));
                } else {
                    holder.tvSelectedAssignee.setVisibility(View.GONE);
                    holder.ivSelectedAssignee.setVisibility(View.VISIBLE);
                    Glide.with(holder.itemView.getContext()).load(pictureUrl).placeholder(R.drawable.image_holder).dontAnimate().into(holder.ivSelectedAssignee);
                }
            } catch (Exception es) {
                holder.tvSelectedAssignee.setVisibility(View.GONE);
            }
        } else if (tag.equals("status")) {
            StatusList statuses = (StatusList.class.cast(items.get(position)));
            String statusesTitle = statuses.getStatusTitle();
            holder.tvSelectedTitle.setText(statusesTitle);
            holder.vSelectedStatus.setVisibility(View.VISIBLE);
            holder.rlAssignee.setVisibility(View.GONE);
            holder.ivSelectedPriority.setVisibility(View.GONE);
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
                // null or unparsable text. The failure is only logged, and a recycled chip then
                // keeps its previous tint.
                ImageViewCompat.setImageTintList(holder.vSelectedStatus, ColorStateList.valueOf(Color.parseColor(statuses.getStatusColor())));
            } catch (Exception ex) {
                Log.e("tag", ex.toString());
            }

        } else if (tag.equals("priority")) {
            // The text for priority chips is set only by setPriorityBackground. An empty priority
            // skips that call, leaving whatever title the recycled holder showed.
            String priority = (String.class.cast(items.get(position)));
            holder.vSelectedStatus.setVisibility(View.GONE);
            holder.rlAssignee.setVisibility(View.GONE);
            holder.ivSelectedPriority.setVisibility(View.VISIBLE);
            if (!priority.equals("")) {
                setPriorityBackground(holder.itemView.getContext(), holder.tvSelectedTitle, holder.rlTaskFiltersCustomChip, holder.ivSelectedPriority, priority);
            }
        } else if (tag.equals("plannedStartDate") || tag.equals("plannedEndDate") || tag.equals("actualStartDate") || tag.equals("actualEndDate") || tag.equals("createdDate")) {
            TaskFiltersDatesModel taskFiltersDatesModel = (TaskFiltersDatesModel.class.cast(items.get(position)));
            // The "custom" type shows the user-entered date value; every other type shows its
            // preset title.
            if (taskFiltersDatesModel != null && taskFiltersDatesModel.getType().equals("custom")) {
                holder.tvSelectedTitle.setText(taskFiltersDatesModel.getCustomDateValue());
            } else {
                holder.tvSelectedTitle.setText(taskFiltersDatesModel.getTitle());
            }
            holder.vSelectedStatus.setVisibility(View.GONE);
            holder.rlAssignee.setVisibility(View.GONE);
            holder.ivSelectedPriority.setVisibility(View.GONE);
        }

        // The listener runs before the redraw, so a removal it makes is already in the list when
        // the chips are rebound.
        holder.itemView.setOnClickListener(view -> {
            Object lObject = holder.itemView.getTag();
            onSelectedFilterListener.onSelectedFilterClick(lObject);
            notifyDataSetChanged();
        });
        holder.itemView.setTag(model);
    }

    /**
     * Matches the priority case-insensitively, so "HIGH" shows "High" with the high-priority
     * colour. SRC_IN paints that colour over the icon's shape. Any other value changes neither the
     * text nor the icon.
     */
    private void setPriorityBackground(Context context, TextView textView, RelativeLayout rl, ImageView iv, String priority) {
        if (priority.toLowerCase().equals("low")) {
            textView.setText("Low");
            iv.setColorFilter(ContextCompat.getColor(context, R.color.lowpriority_color), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (priority.toLowerCase().equals("medium")) {
            textView.setText("Medium");
            iv.setColorFilter(ContextCompat.getColor(context, R.color.mediumpriority_color), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (priority.toLowerCase().equals("high")) {
            textView.setText("High");
            iv.setColorFilter(ContextCompat.getColor(context, R.color.highpriority_color), android.graphics.PorterDuff.Mode.SRC_IN);

        } else if (priority.toLowerCase().equals("critical")) {
            textView.setText("Critical");
            iv.setColorFilter(ContextCompat.getColor(context, R.color.criticalpriority_color), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the chip's child views; the listener argument is accepted but not stored here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlTaskFiltersCustomChip, rlAssignee;
        private TextView tvSelectedTitle, tvSelectedAssignee;
        private ImageView ivSelectedAssignee, ivSelectedPriority;
        private ImageView vSelectedStatus;

        public ViewHolder(View itemView, OnSelectedFilterListener onSelectedFilterListener) {
            super(itemView);
            rlTaskFiltersCustomChip = itemView.findViewById(R.id.rlTaskFiltersCustomChip);
            rlAssignee = itemView.findViewById(R.id.RelativeLayoutAssignee);
            tvSelectedTitle = itemView.findViewById(R.id.TextViewSelectedFilter);
            tvSelectedAssignee = itemView.findViewById(R.id.TextViewSelectedAssigneeFilter);
            ivSelectedAssignee = itemView.findViewById(R.id.ImageViewSelectedAssigneeFilter);
            ivSelectedPriority = itemView.findViewById(R.id.ImageViewSelectedPriorityFilter);
            vSelectedStatus = itemView.findViewById(R.id.ViewSelectedStatusFilter);
        }
    }

    /**
     * Receives the exact object bound to the clicked chip, so an implementation can remove it from
     * the shared list by equality.
     */
    public interface OnSelectedFilterListener {
        void onSelectedFilterClick(Object object);
    }
}
