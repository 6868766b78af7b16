/*
 * Binds workspaces from itemsFiltered to checkbox rows showing the team name and its first letter,
 * while items stays the list that filtering starts from. A tap writes the box state straight into
 * that Workspaces object, so the selection lives in the models and survives recycling and
 * filtering. The filter builds its result in performFiltering and swaps it into itemsFiltered in
 * publishResults.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.Workspaces;

import java.util.ArrayList;
import java.util.List;

/**
 * A filterable workspace checklist. It keeps the checked state on each Workspaces through
 * setSelected.
 */
public class MultiChoiceAdapterRecyclerSelectWorkspaces extends RecyclerView.Adapter<MultiChoiceAdapterRecyclerSelectWorkspaces.ViewHolder> implements Filterable {
    private static LayoutInflater inflater;

    private List<Workspaces> items = new ArrayList<>();
    private List<Workspaces> itemsFiltered = new ArrayList<>();
    Context context;


    public MultiChoiceAdapterRecyclerSelectWorkspaces(Context context, List<Workspaces> items) {
        // Both fields start as the caller's list instance.
        this.itemsFiltered = items;
        // Neither list is copied, so setSelected calls made through the shown rows are visible
        // through items and through the caller's own list.
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_choice, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Workspaces obj = itemsFiltered.get(position);
        holder.name.setText(obj.getTeamName());
        // A null or empty team name gives an empty initial instead of failing on substring.
        holder.character.setText(obj.getTeamName() != null && !obj.getTeamName().equals("") ? obj.getTeamName().substring(0, 1) : "");
        // The tag carries the bound workspace. The box state is restored from it because holders
        // are recycled.
        holder.cbMain.setTag(obj);
        holder.cbMain.setChecked(obj.isSelected());
        holder.cbMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // The workspace comes from the tag at tap time, so the update lands on the
                // workspace last bound to this holder.
                Workspaces obj = (Workspaces) cb.getTag();
                obj.setSelected(cb.isChecked());
            }
        });

        // The row view carries the same tag, which nothing in this adapter reads.
        holder.itemView.setTag(obj);
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Returns all workspaces, checked or not. Callers filter on isSelected.
     */
    public List<Workspaces> getSelection() {
        return items;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query restores the full list. Otherwise it keeps case-insensitive
                // prefix matches on the workspace name.
                String charString = constraint.toString();
                List<Workspaces> result;
                if (charString.isEmpty()) {
                    // An empty query returns the items instance itself, so itemsFiltered and items
                    // become one list again.
                    result = items;
                } else {
                    List<Workspaces> filteredList = new ArrayList<>();
                    for (Workspaces row : items) {
                        // Matches only at the start of the name. For example, "ma" keeps
                        // "Marketing" and "main" but not "Team Mars".
                        if (row.getTeamName() != null && row.getTeamName().toLowerCase().startsWith(charString.toLowerCase())) {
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
                // Swaps in the filter result and redraws every row.
                itemsFiltered = (ArrayList<Workspaces>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbMain;
        private TextView name, character;

        public ViewHolder(View itemView) {
            super(itemView);
            cbMain = itemView.findViewById(R.id.CheckBoxMultiChoice);
            name = itemView.findViewById(R.id.TextViewMemberName);
            character = itemView.findViewById(R.id.character);

        }
    }


}
