/*
 * Shows date presets as a single-choice list, where the row whose type equals the selected model's
 * type gets the selected background and a tick. Tapping a row makes it the selection first. A
 * "custom" row is then sent to onCustomDateClick with no redraw, and any other row is sent to
 * onPlannedStartDateClick and then every row is redrawn.
 */
package com.norrodor.android.ui.adapters.task.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.task.filter.TaskFiltersDatesModel;

import java.util.List;

public class TaskFiltersDatesAdapter extends RecyclerView.Adapter<TaskFiltersDatesAdapter.ViewHolder> {

    private List<TaskFiltersDatesModel> plannedStartDateList;
    View view;
    private OnPlannedStartDateListener onPlannedStartDateListener;
    /**
     * Compared only by type, so any model with the same type string marks the matching row. Null,
     * the starting value when none is passed, highlights nothing.
     */
    private TaskFiltersDatesModel selectedDate;

    public TaskFiltersDatesAdapter(List<TaskFiltersDatesModel> dataList, OnPlannedStartDateListener onPlannedStartDateClick, TaskFiltersDatesModel selectedDate) {
        plannedStartDateList = dataList;
        onPlannedStartDateListener = onPlannedStartDateClick;
        this.selectedDate = selectedDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.taskfilters_item_dates, parent, false);
        return new ViewHolder(view, onPlannedStartDateListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TaskFiltersDatesModel obj = plannedStartDateList.get(position);
        holder.tvPlannedStartDateTitle.setText(obj.getTitle());

        if (selectedDate != null) {
            // For example, with a selected type of "custom", only the row whose type is "custom"
            // gets the tick.
            if (obj.getType().equals(selectedDate.getType())) {
                holder.rlContent.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.taskfilters_saved_filters_selected));
                holder.ivTick.setVisibility(View.VISIBLE);
            } else {
                // Both views are reset on every bind because holders are recycled and could keep
                // another row's highlight.
                holder.rlContent.setBackground(null);
                holder.ivTick.setVisibility(View.GONE);
            }
        } else {
            holder.rlContent.setBackground(null);
            holder.ivTick.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            TaskFiltersDatesModel lTaskFiltersDatesModel = (TaskFiltersDatesModel) holder.itemView.getTag();
            // Set before the branch even for "custom". Since that path does not redraw, the new
            // highlight shows only when rows are next bound.
            selectedDate = lTaskFiltersDatesModel;
            if (lTaskFiltersDatesModel.getType().equals("custom")) {
                onPlannedStartDateListener.onCustomDateClick(lTaskFiltersDatesModel);
            } else {
                onPlannedStartDateListener.onPlannedStartDateClick(lTaskFiltersDatesModel);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setTag(obj);
    }

    @Override
    public int getItemCount() {
        return plannedStartDateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContent;
        private TextView tvPlannedStartDateTitle;
        private ImageView ivTick;

        public ViewHolder(View itemView, OnPlannedStartDateListener onPlannedStartDateClick) {
            super(itemView);
            ivTick = itemView.findViewById(R.id.ImageViewTick);
            rlContent = itemView.findViewById(R.id.RelativeLayoutContent);
            tvPlannedStartDateTitle = itemView.findViewById(R.id.TextViewPlannedStartDate);
        }
    }

    /**
     * onCustomDateClick receives only rows of type "custom"; every other row goes to
     * onPlannedStartDateClick.
     */
    public interface OnPlannedStartDateListener {
        void onCustomDateClick(TaskFiltersDatesModel taskFiltersDatesModel);
        void onPlannedStartDateClick(TaskFiltersDatesModel taskFiltersDatesModel);
    }
}
