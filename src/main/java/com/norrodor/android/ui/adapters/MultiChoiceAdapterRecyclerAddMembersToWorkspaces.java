/*
 * Lists team members with a checkbox each so several can be added at once, with a case-insensitive
 * prefix filter on full names. items holds every member and itemsFiltered the rows on screen; both
 * start as the same list, and the filter swaps in a narrower one. Ticks are stored on the shared
 * TeamMember objects, so getSelection returns the full list and callers read isSelected on each
 * member.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceAdapterRecyclerAddMembersToWorkspaces extends RecyclerView.Adapter<MultiChoiceAdapterRecyclerAddMembersToWorkspaces.ViewHolder> implements Filterable {
    private static LayoutInflater inflater;

    private List<TeamMember> items = new ArrayList<>();
    private List<TeamMember> itemsFiltered = new ArrayList<>();
    Context context;


    public MultiChoiceAdapterRecyclerAddMembersToWorkspaces(Context context, List<TeamMember> items) {
        this.itemsFiltered = items;
        this.items = items;
        this.context = context;
    }

    /**
     * Refills both lists from memberList; when both fields refer to one list, the second clear and
     * addAll leave exactly one copy of memberList.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_choice, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        TeamMember obj = itemsFiltered.get(position);
        // The view held as email shows the member's full name, or the user name when the full name
        // is empty, while the view held as name shows the email.
        if (itemsFiltered.get(position).getFullName().equals("")) {
            holder.email.setText(itemsFiltered.get(position).getUserName());
        } else {
            holder.email.setText(itemsFiltered.get(position).getFullName());
        }
        holder.name.setText(itemsFiltered.get(position).getEmail());
        // An empty imageUrl gets a letter avatar from the user name's first character with no
        // tint; any other value is loaded into the image view.
        if (itemsFiltered.get(position).getImageUrl().equals("")) {
            holder.character.setVisibility(View.VISIBLE);
            holder.memberImage.setVisibility(View.INVISIBLE);
            holder.character.setText(itemsFiltered.get(position).getUserName().substring(0, 1));

        } else {
            holder.character.setVisibility(View.GONE);
            holder.memberImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemsFiltered.get(position).getImageUrl()).into(holder.memberImage);

        }
        holder.cbMain.setTag(obj);
        holder.cbMain.setChecked(obj.isSelected());
        holder.cbMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                TeamMember obj = (TeamMember) cb.getTag();
                obj.setSelected(cb.isChecked());
                // The row's current adapter position is read at click time; NO_POSITION, which
                // RecyclerView reports for a row that no longer maps to an item, skips the update
                // of itemsFiltered.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemsFiltered.get(adapterPosition).setSelected(cb.isChecked());
                }

            }
        });

        holder.itemView.setTag(obj);
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Returns every member, ticked or not, so that ticks made under a filter are seen as well.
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
                // Swaps in the filter's result as the visible list and redraws every row.
                itemsFiltered = (ArrayList<TeamMember>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the checkbox, the two text views, the member and role images and the letter avatar of
     * one row, looked up once by id.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbMain;
        private TextView email, name, role, character;
        private ImageView memberImage, roleImage, dots, removeMember;

        public ViewHolder(View itemView) {
            super(itemView);
            cbMain = itemView.findViewById(R.id.CheckBoxMultiChoice);
            email = itemView.findViewById(R.id.TextViewMemberName);
            name = itemView.findViewById(R.id.teammember_name);
            memberImage = itemView.findViewById(R.id.member_image);
            roleImage = itemView.findViewById(R.id.role_image);
            character = itemView.findViewById(R.id.character);

        }
    }


}
