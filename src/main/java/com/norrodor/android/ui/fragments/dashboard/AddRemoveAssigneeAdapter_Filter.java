/*
 * A RecyclerView adapter that shows team members as check rows and sends every tap, whether on the
 * row or on its check box, through one toggle method. That method edits the shared id list and
 * then calls the caller back twice. Rows are bound from the filtered list, but selection is looked
 * up by user id, so picks survive any change of filter. The filter rebuilds the visible list from
 * the full list on each query and swaps it in when results are published.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist of team members for picking people, with adding and removing each gated by a
 * permission flag. The selected user ids are kept in the caller's list, edited in place; in
 * single-selection mode a pick replaces the selection. The filter narrows rows by a
 * case-insensitive part of the full name.
 */
public class AddRemoveAssigneeAdapter_Filter extends RecyclerView.Adapter<AddRemoveAssigneeAdapter_Filter.MyViewHolder> implements Filterable {

    private final Context context;
    private final CallBackList_Filter assigneeCallBack;
    /**
     * Full member list; the filter always searches this one, never the narrowed list, so an empty
     * query brings every row back.
     */
    private final List<TeamMember> items;
    /**
     * Rows on screen; starts as the very same list object as items and is replaced whole by
     * publishResults, never edited in place.
     */
    private List<TeamMember> itemsFiltered;
    /**
     * Picked user ids, the caller's own list when one was given, so every add, remove or clear
     * here is visible to the caller without a copy.
     */
    private final ArrayList<String> selectedMembers;
    private final boolean assigneeAddPermission;
    private final boolean assigneeDeletePermission;
    /**
     * When true an add first clears the list, so right after any add exactly one id is selected.
     */
    private final boolean singleSelection;

    public AddRemoveAssigneeAdapter_Filter(boolean assigneeAddPermission, boolean assigneeDeletePermission, Context context,
                                           List<TeamMember> members, ArrayList<String> selectedMembers,
                                           CallBackList_Filter assigneeCallBack, boolean singleSelection) {
        this.context = context;
        this.assigneeAddPermission = assigneeAddPermission;
        this.assigneeDeletePermission = assigneeDeletePermission;
        // Null inputs become empty lists so getItemCount, binding and the filter need no null
        // checks.
        this.items = members != null ? members : new ArrayList<>();
        this.itemsFiltered = this.items;
        this.selectedMembers = selectedMembers != null ? selectedMembers : new ArrayList<>();
        this.assigneeCallBack = assigneeCallBack;
        this.singleSelection = singleSelection;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listofassigness_risks, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Position indexes the filtered list, so the same member can sit at different positions as
        // the query changes.
        final TeamMember member = itemsFiltered.get(position);
        holder.text.setText(member.getFullName());
        // The recycled holder still carries the listener for the member it showed before; without
        // clearing it, setChecked below would toggle that other member.
        holder.checkItem.setOnCheckedChangeListener(null);
        holder.checkItem.setText(member.getFullName());
        // Check state is derived from the id list on every bind, so a recycled row always shows
        // the current selection rather than leftover view state.
        boolean selected = selectedMembers.contains(member.getUserId());
        holder.checkItem.setChecked(selected);
        holder.assigneTick.setVisibility(selected ? View.VISIBLE : View.GONE);

        // Avatar choice: the photo when the URL is non-empty, otherwise the first letter of the
        // trimmed name, e.g. "  Ana Li" shows "A"; a null or blank name shows nothing.
        if (member.getImageUrl() != null && !member.getImageUrl().isEmpty()) {
            holder.image.setVisibility(View.VISIBLE);
            holder.character.setVisibility(View.GONE);
            Glide.with(context).load(member.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
            String name = member.getFullName() != null ? member.getFullName().trim() : "";
            holder.character.setText(name.isEmpty() ? "" : name.substring(0, 1));
            holder.character.setVisibility(View.VISIBLE);
        }

        // The listener is attached only after the check state is set, so binding itself never
        // calls toggle.
        holder.checkItem.setOnCheckedChangeListener((buttonView, isChecked) -> toggle(member));
        holder.main.setOnClickListener(v -> toggle(member));
    }

    /**
     * Flips the member's id in the selection, each direction gated by its own flag: removing needs
     * delete permission, adding needs add permission. On denial a toast is shown, the list is
     * untouched and selected keeps its old value.
     */
    private void toggle(TeamMember member) {
        boolean selected = selectedMembers.contains(member.getUserId());
        if (selected) {
            if (assigneeDeletePermission) {
                selectedMembers.remove(member.getUserId());
                selected = false;
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (assigneeAddPermission) {
                if (singleSelection) {
                    // Single mode drops the earlier pick, e.g. selection [u1] and a tap on u2
                    // leaves [u2].
                    selectedMembers.clear();
                }
                selectedMembers.add(member.getUserId());
                selected = true;
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        // Rebinding every row resets each box from the id list; after a denied tap this puts the
        // box back, and in single mode it unticks the row that lost its pick.
        notifyDataSetChanged();
        // Both callbacks fire even on denial; the first gets the member with its state after the
        // attempt, the second the shared id list and an empty list of TeamMembers.
        assigneeCallBack.onItemClickListener(member, selected);
        assigneeCallBack.onClickListener(selectedMembers, new ArrayList<TeamMembers>());
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Query is lowercased once; a null or empty query yields the full list object
                // itself, not a copy.
                String query = charSequence == null ? "" : charSequence.toString().toLowerCase();
                List<TeamMember> result;
                if (query.isEmpty()) {
                    result = items;
                } else {
                    result = new ArrayList<>();
                    for (TeamMember row : items) {
                        // Both sides are lowercased, so "ANA" matches "Ana Li"; members with a
                        // null name never match a non-empty query.
                        if (row.getFullName() != null && row.getFullName().toLowerCase().contains(query)) {
                            result.add(row);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the reference and notifying redraws from the new rows; the selection
                // list is not touched by filtering.
                itemsFiltered = (List<TeamMember>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text, character;
        CheckBox checkItem;
        CircleImageView image;
        ImageView assigneTick;
        RelativeLayout main;

        public MyViewHolder(View view) {
            super(view);
            checkItem = view.findViewById(R.id.assigne_name);
            text = view.findViewById(R.id.text);
            character = view.findViewById(R.id.character);
            image = view.findViewById(R.id.photo);
            assigneTick = view.findViewById(R.id.assigne_tick);
            main = view.findViewById(R.id.main);
        }
    }
}
