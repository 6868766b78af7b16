/*
 * Lists currencies as "ISO code - English name (symbol)" rows and reports a tapped row's Currency
 * through onCustomFieldCurrencySelectListener. The Filterable filter keeps currencies whose
 * English name starts with the query, ignoring case, and an empty query restores the full list.
 * items is the list given to the constructor and is never reassigned. itemsFiltered starts as that
 * same list and is replaced by each filter result.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.preferences.Currency;

import java.util.ArrayList;
import java.util.List;

public class SelectCustomFieldCurrencyAdapter extends RecyclerView.Adapter<SelectCustomFieldCurrencyAdapter.ViewHolder> implements Filterable {

    private static LayoutInflater inflater = null;
    Context context;
    boolean assigneeCheck;
    private onCustomFieldCurrencySelectListener onToDoMemberSelectListener;
    private List<Currency> itemsFiltered;
    private List<Currency> items = new ArrayList<Currency>();

    /**
     * basic constructor
     *
     * @param context
     */
    public SelectCustomFieldCurrencyAdapter(Context context, List<Currency> list, onCustomFieldCurrencySelectListener onTodoMemberSelectListener, boolean assigneeCheck) {
        super();
        this.onToDoMemberSelectListener = onTodoMemberSelectListener;
        itemsFiltered = list;
        items = list;
        this.assigneeCheck = assigneeCheck;
        this.context = context;
    }

    /**
     * updates data list
     *
     * @param items
     */
    public void updateDataList(List<Currency> items) {
        this.items.clear();
        this.items.addAll(items);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public SelectCustomFieldCurrencyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customfield_select_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Currency currencyObj = itemsFiltered.get(position);
        // For example, an entry with code EUR, name Euro and symbol € shows as "EUR - Euro (€)".
        holder.tvCountryName.setText(currencyObj.getIsoCurrencySymbol() + " - " + currencyObj.getCurrencyEnglishName() + " (" + currencyObj.getCurrencySymbol() + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the currency from the tag set below rather than from a captured variable.
                // The tag is already set by the time a tap runs, even though it is assigned after
                // the listener.
                Currency currencyObj = (Currency) holder.itemView.getTag();
                onToDoMemberSelectListener.onCurrencySelect(currencyObj);
            }
        });
        holder.itemView.setTag(currencyObj);
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Returns the full list, not the filtered view.
     */
    public List<Currency> getSelection() {
        return items;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns items itself, not a copy.
                String query = charSequence.toString();
                List<Currency> result;
                if (query.isEmpty()) {
                    // performFiltering runs on a worker thread, so itemsFiltered is only
                    // assigned in publishResults.
                    result = items;
                } else {
                    List<Currency> filteredList = new ArrayList<>();
                    for (Currency currencyObj : items) {
                        // Matching is by prefix only, so "eu" matches "Euro" but "dol" does not
                        // match "US Dollar".
                        if (currencyObj.getCurrencyEnglishName().toLowerCase().startsWith(query.toLowerCase())) {
                            filteredList.add(currencyObj);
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
                // The empty-query branch returns items, so this cast requires the constructor's
                // list to be an ArrayList. After a non-empty query, itemsFiltered is a separate
                // list from items, so updateDataList refills both lists independently.
                itemsFiltered = (ArrayList<Currency>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface onCustomFieldCurrencySelectListener {
        void onCurrencySelect(Currency currency);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCountryName;
        private ImageView ivFlag;

        public ViewHolder(View view) {
            super(view);

            tvCountryName = view.findViewById(R.id.TextViewCountryLabel);
            ivFlag = view.findViewById(R.id.ImageViewFlag);
        }
    }
}
