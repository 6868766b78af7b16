/*
 * Lists team members with a checkbox each so several can be picked, and can narrow the list by a
 * name prefix. items holds every member and itemsFiltered holds the rows on screen; the
 * constructor makes both the same list, and the filter swaps itemsFiltered for a narrower list.
 * The selection lives on the TeamMember objects themselves, and both lists hold the same objects,
 * so a tick made in a filtered view is also seen through getSelection.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceAdapterAddMembersToMeeting extends RecyclerView.Adapter<MultiChoiceAdapterAddMembersToMeeting.ViewHolder> implements Filterable {
    private static LayoutInflater inflater;

    private List<TeamMember> items = new ArrayList<>();
    private List<TeamMember> itemsFiltered = new ArrayList<>();
    Context context;


    public MultiChoiceAdapterAddMembersToMeeting(Context context, List<TeamMember> items) {
        this.itemsFiltered = items;
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the contents of both lists with memberList. While both fields refer to one list,
     * the second clear empties what the first addAll filled and the second addAll refills it, so
     * the list ends with one copy of memberList, not two.
     */
    public void updateDataList(List<TeamMember> memberList) {
        this.items.clear();
        this.items.addAll(memberList);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(memberList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_choice_add_meeting_members, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        TeamMember obj = itemsFiltered.get(position);
        // The full name is shown, or the user name when the full name is empty.
        if (itemsFiltered.get(position).getFullName().equals("")) {
            holder.name.setText(itemsFiltered.get(position).getUserName());
        } else {
            holder.name.setText(itemsFiltered.get(position).getFullName());
        }

        // Picture choice: a non-empty pictureUrl is used as-is when it already contains baseUrl
        // and is otherwise prefixed with it (baseUrl "/files/" and pictureUrl "a.png" give
        // "/files/a.png"); without one, a non-null imageUrl is loaded; with neither, a letter
        // avatar is shown.
        if (itemsFiltered.get(position).getPictureUrl() != null && !itemsFiltered.get(position).getPictureUrl().equals("")) {
            holder.character.setVisibility(View.GONE);
            holder.memberImage.setVisibility(View.VISIBLE);
            String imageurl = "";
            if (itemsFiltered.get(position).getPictureUrl().contains(itemsFiltered.get(position).getBaseUrl())) {
                imageurl = itemsFiltered.get(position).getPictureUrl();
            } else {
                imageurl = itemsFiltered.get(position).getBaseUrl() + itemsFiltered.get(position).getPictureUrl();
            }
            Glide.with(context).load(imageurl).into(holder.memberImage);
        } else {
            if (itemsFiltered.get(position).getImageUrl() != null) {
                holder.character.setVisibility(View.GONE);
                holder.memberImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(itemsFiltered.get(position).getImageUrl()).into(holder.memberImage);
            } else {
                holder.character.setVisibility(View.VISIBLE);
                holder.memberImage.setVisibility(View.INVISIBLE);
                // The avatar letter is the user name's first character, and its background is
                // tinted with the colour nTask.getRandomColor returns for the full name.
                holder.character.setText(itemsFiltered.get(position).getUserName().substring(0, 1));
                DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(itemsFiltered.get(position).getFullName()));
            }

        }
        // The tag carries the member bound to this row, so the click handler changes the flag of
        // the member shown at bind time.
        holder.cbMain.setTag(obj);
        holder.cbMain.setChecked(obj.isSelected());
        holder.cbMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                TeamMember obj = (TeamMember) cb.getTag();
                obj.setSelected(cb.isChecked());
                // Also sets the flag on the element of itemsFiltered at the position this row was
                // bound to.
                itemsFiltered.get(position).setSelected(cb.isChecked());
            }
        });

        holder.itemView.setTag(obj);
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Returns the full member list, not only the ticked ones; callers read isSelected on each
     * member to find the choice.
     */
    public List<TeamMember> getSelection() {
        return items;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<TeamMember> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<TeamMember> filteredList = new ArrayList<>();
                    for (TeamMember row : items) {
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
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the visible list with the filter's result and redraws all rows.
                itemsFiltered = (ArrayList<TeamMember>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the checkbox, name text, member and role images and the letter avatar of one row,
     * looked up once by id.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbMain;
        private TextView name, role, character;
        private ImageView memberImage, roleImage, dots, removeMember;

        public ViewHolder(View itemView) {
            super(itemView);
            cbMain = itemView.findViewById(R.id.CheckBoxMultiChoice);
            name = itemView.findViewById(R.id.TextViewMemberName);
            memberImage = itemView.findViewById(R.id.member_image);
            roleImage = itemView.findViewById(R.id.role_image);
            character = itemView.findViewById(R.id.character);

        }
    }


}
