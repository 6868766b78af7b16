/*
 * Shows a list of Datum options for a dropdown dialog, with one row per option showing its value
 * text. It marks the row whose id matches the first entry of the selection list given to the
 * constructor. Options arrive through updateDataList, which replaces the adapter's contents and
 * redraws every row. A tap on a row hands that row's Datum to the dialog callback, which decides
 * what happens next. The selection list is held by reference, so edits the caller makes to it show
 * up on the next bind.
 */
package com.norrodor.android.ui.adapters.onboarding;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackCustomDropDownDialog;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.customfield.Datum;

import java.util.ArrayList;
import java.util.List;

public class AboutWorkDropDownAdapter extends RecyclerView.Adapter<AboutWorkDropDownAdapter.ViewHolder> {

    /**
     * items and itemsFiltered are filled with the same options, but only itemsFiltered drives the
     * row count and binding.
     */
    List<Datum> items = new ArrayList<>();
    private List<Datum> itemsFiltered = new ArrayList<>();
    Context context;
    private boolean multiSelect = false;
    private CallBackCustomDropDownDialog callBackCustomDropDown;

    List<DropdownData> selectedDropdownDataList = new ArrayList<>();

    /**
     * selectedDropdownDataList must not be null, because every bind reads its size.
     */
    public AboutWorkDropDownAdapter(Context context,CallBackCustomDropDownDialog callBackCustomDropDown,boolean multiSelect,List<DropdownData> selectedDropdownDataList){
        this.context = context;
        this.multiSelect = multiSelect;
        this.callBackCustomDropDown = callBackCustomDropDown;
        this.selectedDropdownDataList = selectedDropdownDataList;
    }

    /**
     * Copies the options into both lists, so later changes to the caller's list do not reach the
     * adapter until this is called again; a null argument makes addAll throw.
     */
    public void updateDataList(List<Datum> options) {
        items.clear();
        items.addAll(options);
        itemsFiltered.clear();
        itemsFiltered.addAll(options);
        notifyDataSetChanged();
    }


    @Override
    public AboutWorkDropDownAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_about_work_dropdown, parent, false);
        return new AboutWorkDropDownAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AboutWorkDropDownAdapter.ViewHolder holder, final int position) {

        Datum datum = itemsFiltered.get(position);
        holder.tvName.setText(datum.getValue());
        // The checkbox is hidden on every bind, so a row shows only its name and the selection
        // marker.
        holder.check.setVisibility(View.GONE);

        // Only the first selected entry is marked in single-select mode
        if (selectedDropdownDataList.size() > 0){
            // A Datum with a null id is never marked; for example, rows with ids 5 and 7 and a
            // first selected id of 7 mark only the second row.
            if (datum.getId() != null &&
                    datum.getId().equals(selectedDropdownDataList.get(0).getId())){
                holder.viewSelected.setVisibility(View.VISIBLE);
            }else{
                holder.viewSelected.setVisibility(View.GONE);
            }
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again by the position captured at bind time and passed to
                // the callback unchanged.
                callBackCustomDropDown.onClickListener(itemsFiltered.get(position));
            }
        });
    }

    private String getTextColor(String hexColor) {
        String finalColor = "#ffffff";
        try {
            hexColor = hexColor.replace("#", "");
            Log.e("Subs1",hexColor.substring(1, 3));
            Log.e("Subs2",hexColor.substring(3, 5));
            Log.e("Subs3",hexColor.substring(4, 5));
            int r = Integer.parseInt(hexColor.substring(1, 3), 16);
            int g = Integer.parseInt(hexColor.substring(3, 5), 16);
            int b = Integer.parseInt(hexColor.substring(4, 5), 16);
            int yiq = ((r * 299) + (g * 587) + (b * 114)) / 1000;
            if (yiq >= 128)
                finalColor = "#202020";
        }catch (Exception e){
            e.printStackTrace();
        }
        return finalColor;
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        CheckBox check;
        ImageView viewSelected;
        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.selectlikelihoodtext);
            check = v.findViewById(R.id.check);
            viewSelected = v.findViewById(R.id.viewSelected);
        }

    }
}
