/*
 * Lists team members as checkable rows for picking assignees and filters them by name prefix.
 * Binding draws each member's photo or initial and ticks the box when their user id is in
 * selectedMembers. Toggling the box edits that list only when the matching add or delete
 * permission was granted, then hands the whole list to CallBackList_Filter.onClickListener. A tap
 * on a row goes to onItemClickListener together with the isSelected flag, so one class can style
 * both a chosen-members list and a candidate list.
 */
package com.norrodor.android.ui.adapters.collaborations;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddRemoveAssigneeAdapter_Collaboration extends RecyclerView.Adapter<AddRemoveAssigneeAdapter_Collaboration.MyViewHolder> implements Filterable {

    CallBackList_Filter assigneeCallBack;
    Context context;
    /**
     * When true, every row is drawn with the selected style: a tinted background, a tick and no
     * border.
     */
    private boolean isSelectedList;
    private List<TeamMember> items = new ArrayList<>();
    private List<TeamMember> itemsFiltered = new ArrayList<TeamMember>();
    /**
     * Static, so every instance reads and writes one list, and each constructor call replaces it
     * with the caller's list, which is held by reference.
     */
    private static ArrayList<String> selectedMembers = new ArrayList<String>();
    private ArrayList<String> listAssignedAssignees = new ArrayList<>();
    /**
     * Gate the checkbox: without add permission a box can't be ticked, and without delete
     * permission a box can't be cleared.
     */
    boolean assigneeAddPermission = false, assigneeDeletePermission = false;

    /**
     * Stores the given member list in both items and itemsFiltered, so the two fields and the
     * caller's list are one object until a filter publishes a new list.
     */
    public AddRemoveAssigneeAdapter_Collaboration(boolean editTaskAssigneeAdd, boolean editTaskAssigneeDelete, Context context, List<TeamMember> itemsFiltered, ArrayList<String> assignedList, CallBackList_Filter assigneeCallBack, boolean isSelected) {

        this.context = context;
        isSelectedList = isSelected;
        this.assigneeAddPermission = editTaskAssigneeAdd;
        this.assigneeDeletePermission = editTaskAssigneeDelete;
        this.selectedMembers = assignedList;
        if (listAssignedAssignees == null) {
            listAssignedAssignees = new ArrayList<>();
        }

        this.assigneeCallBack = assigneeCallBack;
        this.itemsFiltered = itemsFiltered;
        this.items = itemsFiltered;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listofassigness_collaboration, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TeamMember obj = itemsFiltered.get(position);
        holder.text.setText(obj.getFullName());
        if (isSelectedList) {
            holder.rlMain.setBackgroundResource(R.drawable.grey_bg);
            holder.ivTick.setVisibility(View.VISIBLE);
            // The color filter tints the grey_bg drawable light green.
            holder.rlMain.getBackground().setColorFilter(Color.parseColor("#E1FAF3"), PorterDuff.Mode.SRC_ATOP);
            holder.ViewBorder.setVisibility(View.GONE);
        }
        // The photo is used when the member has an image URL. Otherwise a letter badge is tinted
        // by nTask.getRandomColor from the member's full name.
        if (obj.getImageUrl() != null && !obj.getImageUrl().equals("")) {
            holder.image.setVisibility(View.VISIBLE);
            holder.character.setVisibility(View.GONE);
            Glide.with(context).load(obj.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
            // The initial is the first character of the trimmed name, so "  Ana Lee" shows "A".
            holder.character.setText(obj.getFullName().trim().substring(0, 1));
            holder.character.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(
                    holder.character.getBackground(), nTask.getRandomColor(itemsFiltered.get(position).getFullName()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assigneeCallBack.onItemClickListener(obj, isSelectedList);
            }
        });
        // The old listener is detached before setChecked, so setting the box's state during
        // binding does not fire the add or remove logic or the callback for a recycled row.
        holder.checkItem.setOnCheckedChangeListener(null);
        // The box is ticked only when the member's user id is in the shared list; a null list
        // leaves every box clear.
        holder.checkItem.setChecked(selectedMembers != null && selectedMembers.contains(obj.getUserId()));
        holder.checkItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A denied change shows a toast and sets the box back to its prior state. An
                // allowed change adds or removes the member's user id in selectedMembers.
                if (isChecked) {
                    if (assigneeAddPermission) {
                        selectedMembers.add(obj.getUserId());
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        buttonView.setChecked(!isChecked);
                    }
                } else {
                    if (assigneeDeletePermission) {
                        selectedMembers.remove(obj.getUserId());
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        buttonView.setChecked(!isChecked);
                    }
                }
                Log.e("IDChheck", selectedMembers.toString());
                // Runs after every toggle, allowed or not, and passes the shared list itself
                // rather than a copy.
                assigneeCallBack.onClickListener(selectedMembers, null);
            }

        });
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Returns the same value as getItemCount: the number of rows currently shown.
     */
    public int getFilteredCount() {
        return itemsFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // The rows are copied here, on the main thread, so the filter thread never walks a list
        // that updateDataList is rewriting.
        final List<TeamMember> rows = new ArrayList<>(items);
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<TeamMember> result;
                // An empty query restores the full list, returned by reference.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<TeamMember> filteredList = new ArrayList<>();
                    for (TeamMember row : rows) {
                        // Matches by case-insensitive prefix of the full name, so "jo" matches
                        // "John Smith" but not "Mary Jones".
                        if (row.getFullName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, and the published list becomes the shown list.
                itemsFiltered = (ArrayList<TeamMember>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text, character;
        public CheckBox checkItem;
        public CircleImageView image;
        private RelativeLayout rlMain;
        private ImageView ivTick;
        private View ViewBorder;

        public MyViewHolder(View view) {
            super(view);
            checkItem = view.findViewById(R.id.assigne_name);
            text = view.findViewById(R.id.text);
            character = view.findViewById(R.id.character);
            image = view.findViewById(R.id.photo);
            rlMain = view.findViewById(R.id.RelativeLayoutMain);
            ivTick = view.findViewById(R.id.ImageViewTick);
            ViewBorder = view.findViewById(R.id.ViewBorder);
        }

    }

    /**
     * Copies the new members into both lists in place rather than keeping the given reference.
     */
    public void updateDataList(List<TeamMember> itemsFiltered) {
        items.clear();
        items.addAll(itemsFiltered);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(itemsFiltered);
        notifyDataSetChanged();
    }
}
