/*
 * Shows the labels of a CountryList collection in a RecyclerView and reports the tapped label to
 * CallBackValue with an empty second argument. The constructor copies each label in order into
 * countryList and allCountries. filter narrows countryList by a case-insensitive substring match
 * against allCountries.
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
import com.norrodor.android.model.CountryList;

import java.util.ArrayList;
import java.util.List;

public class Country_popup_Adapter extends RecyclerView.Adapter<Country_popup_Adapter.ViewHolder> {

    List<String> countryList= new ArrayList<>();
    Context context;
    private CallBackValue callBack;
    private ArrayList<String> allCountries = new ArrayList<>();
    /**
     * Kept as passed to the constructor; rows and clicks use only the label copies in countryList.
     */
    List<CountryList> countrylist=new ArrayList<>();
    /**
     * countrylist must not be null; labels are copied in order and duplicates are kept.
     */
    public Country_popup_Adapter(Context context, CallBackValue callBack, List<CountryList> countrylist) {
        this.context=context;
        this.countrylist=countrylist;
        this.callBack=callBack;
        for (int i=0;i<countrylist.size();i++){
            countryList.add(countrylist.get(i).getLabel());
        }
        // allCountries keeps this full label list and is not changed after this point.
        allCountries.addAll(countryList);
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
        holder.countryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the label is reported, not the CountryList item, so a host that needs the
                // item has to find it by its label.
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
     * Example: the query "IA" lowercases to "ia" and keeps labels such as "India" and "Australia";
     * an empty query restores all labels in their original order.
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
        // Redraws every row after countryList is refilled.
        notifyDataSetChanged();
        filteredList.clear();
    }
}
