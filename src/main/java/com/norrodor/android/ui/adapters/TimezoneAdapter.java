/*
 * Shows time zone display names in a RecyclerView that can be filtered, and reports a tapped name
 * together with its time zone id through a callback. The constructor copies each model's display
 * name and id into parallel lists. allNames keeps every name, while shownNames holds the current
 * filter result, and both binding and the item count read shownNames. filter rebuilds shownNames
 * from allNames and rebinds every row. A click looks up the model again by comparing display
 * names, not by position.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.model.TimeZoneModel;

import java.util.ArrayList;
import java.util.List;

public class TimezoneAdapter extends RecyclerView.Adapter<TimezoneAdapter.ViewHolder> {

    /**
     * Binding and getItemCount read this list, and filter replaces its contents in place.
     */
    public List<String> shownNames = new ArrayList<>();
    public List<String> Ids = new ArrayList<>();
    public Context context;
    public List<TimeZoneModel> timeZoneNames;
    // Full, unfiltered copy of the display names
    private ArrayList<String> allNames = new ArrayList<>();
    private CallBackValue callBack;

    public TimezoneAdapter(Context context, CallBackValue callBack, List<TimeZoneModel> timeZoneNames) {
        this.context = context;
        this.timeZoneNames = timeZoneNames;
        this.callBack = callBack;

        // shownNames and Ids are filled in the same order, so index i of each comes from
        // timeZoneNames[i].
        for (int i = 0; i < this.timeZoneNames.size(); i++) {
            shownNames.add(this.timeZoneNames.get(i).getDisplayName());
            Ids.add(this.timeZoneNames.get(i).getId());
        }
        allNames.addAll(shownNames);
    }

    @NonNull
    @Override
    public TimezoneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.countrynames_row, parent, false);
        return new TimezoneAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimezoneAdapter.ViewHolder holder, final int position) {
        // The position is captured here. It stays correct after filtering because
        // notifyDataSetChanged in filter rebinds every row.
        holder.countryName.setText(shownNames.get(position));

        holder.countryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every model whose display name equals the tapped name fires the callback, so two
                // zones with the same display name produce two callbacks.
                for (int i = 0; i < timeZoneNames.size(); i++) {
                    if (timeZoneNames.get(i).getDisplayName().equals(shownNames.get(position))) {
                        callBack.onClickListener(shownNames.get(position), timeZoneNames.get(i).getId());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownNames.size();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView countryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);

        }
    }

    /**
     * Null or empty text restores the full list, since TextUtils.isEmpty covers both cases.
     */
    public void filter(CharSequence textfilter) {
        List<String> matches = new ArrayList<>();

        if (!TextUtils.isEmpty(textfilter)) {
            for (String d : allNames) {
                // Both sides are lowercased, so "LON" becomes "lon" and matches "London" and also
                // "Barcelona", because "lon" appears inside it.
                if (d.toLowerCase().contains(textfilter.toString().toLowerCase())) {
                    matches.add(d);
                }
            }
        } else {
            matches.addAll(allNames);
        }
        shownNames.clear();
        shownNames.addAll(matches);
        notifyDataSetChanged();
        // Clearing here does not empty shownNames, because addAll already copied the references
        // into it.
        matches.clear();

    }


}
