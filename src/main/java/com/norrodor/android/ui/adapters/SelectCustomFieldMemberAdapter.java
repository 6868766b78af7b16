/*
 * Presents a searchable list of team members to pick from. Each row shows the member's display
 * name, email and either a photo or a tinted initial, and a tapped member is reported to a
 * listener. Like the country picker, it keeps two lists: items holds the full set and
 * itemsFiltered the rows on screen, and both start as the caller's list. Inactive members are
 * collapsed to zero size unless assigneeCheck is set. Filtering narrows by full-name prefix, and
 * updateDataList rewrites both lists in place.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SelectCustomFieldMemberAdapter extends RecyclerView.Adapter<SelectCustomFieldMemberAdapter.ViewHolder> implements Filterable {

    Context context;
    private static LayoutInflater inflater = null;
    boolean assigneeCheck;
    private onCustomFieldMemberSelectListener onToDoMemberSelectListener;
    /**
     * items backs filtering and getSelection; itemsFiltered backs counting and binding.
     */
    private List<TeamMember> itemsFiltered, items = new ArrayList<>();

    /**
     * Constructor
     *
     * @param context Context
     * @param items   All items
     */
    public SelectCustomFieldMemberAdapter(Context context, List<TeamMember> items, onCustomFieldMemberSelectListener onTeamMemberSelectListener, boolean assigneeCheck) {

        this.onToDoMemberSelectListener = onTeamMemberSelectListener;
        // This list is replaced at once below, so both fields share the caller's list.
        this.items = new ArrayList<>();
        this.itemsFiltered = items;
        this.items = items;
        this.assigneeCheck = assigneeCheck;
        this.context = context;
    }

    public void updateDataList(final List<TeamMember> members) {
        this.items.clear();
        this.items.addAll(members);
        // While both fields share one list, this clear removes what the addAll above added,
        // leaving the members in it exactly once.
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(members);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_to_do_list_select_members, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        TeamMember member = itemsFiltered.get(position);
        // Any non-null isActive value counts as active, whatever it holds.
        boolean isActive = itemsFiltered.get(position).getIsActive() != null ? true : false;

        // Hidden rows get zero-size layout params as well as GONE so they take no space. The else
        // branch restores full width and wrapped height, because a recycled row may have been
        // collapsed.
        if (!isActive && !assigneeCheck) {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The view held in email shows the full name, or the user name when the full name is
            // empty; the view held in name shows the email.
            if (itemsFiltered.get(position).getFullName().equals("")) {

                holder.email.setText(itemsFiltered.get(position).getUserName());
            } else {

                holder.email.setText(itemsFiltered.get(position).getFullName());
            }
            holder.name.setText(itemsFiltered.get(position).getEmail());

            // A photo is loaded from the base URL joined to the picture path. The initial is used
            // when that path is null or empty.
            if (itemsFiltered.get(position).getPictureUrl() != null && !itemsFiltered.get(position).getPictureUrl().equals("")) {
                holder.character.setVisibility(View.GONE);
                holder.memberImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(itemsFiltered.get(position).getBaseUrl() + itemsFiltered.get(position).getPictureUrl())
                        .into(holder.memberImage);
            } else {
                // The initial fallback shows no letter when the full name is empty.
                DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(itemsFiltered.get(position).getFullName()));
                holder.character.setVisibility(View.VISIBLE);
                // The photo view is made INVISIBLE, so it keeps its space while the initial shows.
                holder.memberImage.setVisibility(View.INVISIBLE);
                String fullName = itemsFiltered.get(position).getFullName();
                String character = fullName.isEmpty() ? "" : fullName.substring(0, 1);
                holder.character.setText(character);
            }

            // A tap reads the member from the row's tag, which is set on each visible bind, so it
            // reports the member currently shown. Collapsed rows are given no new listener or tag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamMember c  = (TeamMember)holder.itemView.getTag();
                    onToDoMemberSelectListener.onMemberSelect(c);

                }
            });
            holder.itemView.setTag(member);
        }


    }

    @Override
    public int getItemCount() {
        return this.itemsFiltered.size();
    }

    /**
     * Returns the full list of items.
     *
     * @return All items
     */
    public List<TeamMember> getSelection() {
        // Returns the live full list, not a copy.
        return items;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<TeamMember> result;
                if (charString.isEmpty()) {
                    // An empty query restores the full list itself, so itemsFiltered shares items
                    // again.
                    result = items;
                } else {
                    List<TeamMember> filteredList = new ArrayList<>();
                    // Every member needs a non-null full name, or this loop throws.
                    for (TeamMember row : items) {

                        // full name prefix match, case-insensitive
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
                // The cast needs an ArrayList. Filtered results always are one; empty-query
                // results are one only if the constructor received one.
                itemsFiltered = (ArrayList<TeamMember>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    public interface onCustomFieldMemberSelectListener {
        void onMemberSelect(TeamMember member);
    }

    /**
     * Caches the five row views that are looked up by id.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView email;
        private TextView name;
        private ImageView removeMember;
        private ImageView memberImage;
        private ImageView roleImage;
        private ImageView dots;
        private TextView role;
        private TextView character;

        public ViewHolder(final View itemView) {
            super(itemView);
            this.email = itemView.findViewById(R.id.TextViewMemberName);
            this.name = itemView.findViewById(R.id.teammember_name);
            this.memberImage = itemView.findViewById(R.id.member_image);
            this.roleImage = itemView.findViewById(R.id.role_image);
            this.character = itemView.findViewById(R.id.character);
        }
    }
}
