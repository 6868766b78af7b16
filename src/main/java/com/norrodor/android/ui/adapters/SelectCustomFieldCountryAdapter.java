/*
 * Presents a searchable list of countries, each with its name and a flag drawable found by naming
 * convention, and reports a tapped country to a listener. Two list references drive it: items
 * holds the full set and itemsFiltered the rows on screen, and both start as the same
 * caller-supplied list. The filter narrows itemsFiltered by name prefix and swaps it in.
 * updateDataList rewrites both lists in place and refreshes the view.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.preferences.Countries;

import java.util.ArrayList;
import java.util.List;

public class SelectCustomFieldCountryAdapter extends RecyclerView.Adapter<SelectCustomFieldCountryAdapter.ViewHolder> implements Filterable {

    Context context;
    private static LayoutInflater inflater = null;
    boolean assigneeCheck;
    private onCustomFieldCountrySelectListener onToDoMemberSelectListener;
    /**
     * items is the source for filtering and getSelection; itemsFiltered backs counting and
     * binding.
     */
    private List<Countries> itemsFiltered, items = new ArrayList<>();

    /**
     * Constructor
     *
     * @param context Context
     * @param items   All items
     */
    public SelectCustomFieldCountryAdapter(Context context, List<Countries> items, onCustomFieldCountrySelectListener onToDoMemberSelectListener, boolean assigneeCheck) {

        this.onToDoMemberSelectListener = onToDoMemberSelectListener;
        // This new list is replaced two lines later, so both fields end up sharing the caller's
        // list.
        this.items = new ArrayList<>();
        this.itemsFiltered = items;
        this.items = items;
        this.assigneeCheck = assigneeCheck;
        this.context = context;
    }

    public void updateDataList(final List<Countries> countries) {
        this.items.clear();
        this.items.addAll(countries);
        // While both fields share one list, this clear empties what the previous addAll added, so
        // the list ends up holding the countries exactly once.
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(countries);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customfield_select_country, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Countries country = itemsFiltered.get(position);

        holder.tvCountryName.setText(itemsFiltered.get(position).getName());

        // A code such as "US " becomes the drawable name country_flag_us. getIdentifier returns 0
        // when no drawable has that name.
        String flagName = String.format("country_flag_%s", country.getCode().toLowerCase().trim());
        Resources res = context.getResources();
        int resID = res.getIdentifier(flagName, "drawable", context.getPackageName());
        holder.ivFlag.setImageResource(resID);



        // The listener reads the country from the row's tag, which is set just below on every
        // bind. A tap therefore reports the country currently shown rather than one tied to a
        // stale position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Countries c  = (Countries)holder.itemView.getTag();
                onToDoMemberSelectListener.onCountrySelect(c);

            }
        });
        holder.itemView.setTag(country);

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
    public List<Countries> getSelection() {
        // Returns the live full list, not a copy.
        return items;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Countries> result;
                // An empty query restores the full list itself, so after publishing, itemsFiltered
                // shares items again.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<Countries> filteredList = new ArrayList<>();
                    for (Countries row : items) {

                        // name prefix match, case-insensitive
                        if (row.getName().toLowerCase().startsWith(charString.toLowerCase())) {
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
                // The cast requires an ArrayList. A filtered result always is one; an empty-query
                // result is one only if the constructor received an ArrayList.
                itemsFiltered = (ArrayList<Countries>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    public interface onCustomFieldCountrySelectListener {
        void onCountrySelect(Countries country);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivFlag;
        private TextView tvCountryName;

        public ViewHolder(final View itemView) {
            super(itemView);
            this.tvCountryName = itemView.findViewById(R.id.TextViewCountryLabel);
            this.ivFlag = itemView.findViewById(R.id.ImageViewFlag);
        }
    }
}
