/*
 * Shows country names in a RecyclerView and reports a tapped name to CallBackValue, with an empty
 * string as the second argument. filter replaces the shown rows with the names that match a query
 * and redraws the list.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Searchable list of country names from the country_names array resource. countryList is what is
 * displayed. allCountries keeps the full list and is never changed after the constructor.
 */
public class CountryNameAdapter extends RecyclerView.Adapter<CountryNameAdapter.ViewHolder> {

    /**
     * The list the RecyclerView shows; filter clears and refills it in place.
     */
    List<String> countryList;
    Context context;
    private ArrayList<String> allCountries = new ArrayList<>();
    private CallBackValue callBack;

    public CountryNameAdapter(Context context, CallBackValue callBack) {
        this.context=context;
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and filter
        // calls clear and addAll on it.
        countryList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.country_names)));
        allCountries.addAll(countryList);
        this.callBack=callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.countrynames_row, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.countryName.setText(countryList.get(position));
        // The click reads countryList when it happens, using the position bound here, so it
        // reports the name currently in that row.
        holder.countryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickListener(countryList.get(position),"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView countryName;

        public ViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);
        }
    }

    /**
     * Case-insensitive substring match against the full list. Example: the query "AN" keeps a name
     * such as "Japan", since "japan" contains "an"; an empty or null query restores every name.
     */
    public void filter(CharSequence charSequence) {
        List<String> filteredList = new ArrayList<>();
        if (!TextUtils.isEmpty(charSequence)) {
            // search the full list so that widening the query brings entries back
            for (String myData : this.allCountries) {
                if (myData.toLowerCase().contains(charSequence.toString().toLowerCase()))
                    filteredList.add(myData);
            }
        } else {
            filteredList.addAll(this.allCountries);
        }
        countryList.clear();
        countryList.addAll(filteredList);
        // Every row is rebound after the contents change, which also refreshes the positions the
        // click listeners use.
        notifyDataSetChanged();
        filteredList.clear();
    }
}
