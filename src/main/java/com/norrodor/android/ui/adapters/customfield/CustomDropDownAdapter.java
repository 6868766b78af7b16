/*
 * Lists dropdown options in a RecyclerView, either as checkbox rows for multi-select or as
 * tappable tinted rows for single select. updateDataList fills both the full and displayed lists,
 * and binding, clicks and getItemCount all read the displayed list. The caller's
 * selectedDropdownDataList is shared state: multi-select rows read it to set their checkbox and
 * change it in place when toggled, then hand it back through the callback, while single-select
 * rows treat its first entry as the current choice. Each item's colour string tints its row, and
 * in single-select mode getTextColor picks a readable text colour for that background.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackCustomDropDownDialog;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.customfield.Datum;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class CustomDropDownAdapter extends RecyclerView.Adapter<CustomDropDownAdapter.ViewHolder> {

    List<Datum> items = new ArrayList<>();
    private List<Datum> itemsFiltered = new ArrayList<>();
    Context context;
    private boolean multiSelect;
    private CallBackCustomDropDownDialog callBackCustomDropDown;
    /**
     * Stored as given, not copied, so adds and removes made by the checkbox listener change the
     * caller's own list.
     */
    List<DropdownData> selectedDropdownDataList;

    public CustomDropDownAdapter(Context context, CallBackCustomDropDownDialog callBackCustomDropDown , boolean multiSelect, List<DropdownData> selectedDropdownDataList) {
        this.context = context;
        this.multiSelect=multiSelect;
        this.callBackCustomDropDown = callBackCustomDropDown;
        this.selectedDropdownDataList=selectedDropdownDataList;
    }

    /**
     * Copies the elements into both lists, so later changes to the argument list do not show until
     * this is called again; notifyDataSetChanged then rebinds every row.
     */
    public void updateDataList(List<Datum> items) {
        this.items.clear();
        this.items.addAll(items);
        itemsFiltered.clear();
        this.itemsFiltered.addAll(items);
        notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_custom_dropdown, parent, false);
        return new ViewHolder(v);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Datum data = itemsFiltered.get(position);
        holder.tvName.setText(data.getValue());


        if(multiSelect)
        {
            holder.check.setVisibility(View.VISIBLE);
            // Color.parseColor throws on a null or malformed string; the catch falls back to the
            // tint captured when the holder was created, so a recycled row does not keep a
            // previous item's colour.
            try {
                holder.tvName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getColor())));
            } catch (Exception e) {
                holder.tvName.setBackgroundTintList(holder.defaultTint);
            }
            // Reset first because a recycled holder may still be checked from another item; the
            // loop below checks it when any selected entry has the same id.
            holder.check.setChecked(false);
            for(DropdownData s : selectedDropdownDataList)
            {
                // A selected entry with a null id makes s.getId().equals throw; the exception is
                // printed and the loop moves on to the next entry.
                try {
                if(data != null && data.getId()!=null) {
                    if (s.getId().equals(data.getId())) {
                        holder.check.setChecked(true);
                    }
                }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            // The CheckBox toggles itself before onClick runs, so isChecked here is the new state;
            // position is the one captured at bind time.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.check.isChecked()) {
                        // A new DropdownData is built from the item's value, id and colour and
                        // appended; the same list object is then passed to the callback with the
                        // item and true.
                        DropdownData selectedData=new DropdownData();
                        selectedData.setValue(itemsFiltered.get(position).getValue());
                        selectedData.setId(itemsFiltered.get(position).getId());
                        selectedData.setColor(itemsFiltered.get(position).getColor());
                        selectedDropdownDataList.add(selectedData);
                        callBackCustomDropDown.onMultiItemSelectedListener(selectedDropdownDataList,itemsFiltered.get(position),true);
                    }
                    else
                    {
                        // Removes every entry whose id equals this item's id, with Objects.equals
                        // so two null ids also match; removing through the iterator avoids a
                        // ConcurrentModificationException.
                        for (ListIterator<DropdownData> iter = selectedDropdownDataList.listIterator(); iter.hasNext(); ) {
                            DropdownData data= iter.next();
                            if (Objects.equals(data.getId(), itemsFiltered.get(position).getId())) {
                                iter.remove();
                            }
                        }
                        callBackCustomDropDown.onMultiItemSelectedListener(selectedDropdownDataList,itemsFiltered.get(position),false);
                    }
                }
            });


        }else{
            holder.check.setVisibility(View.GONE);
            // Only the first selected entry counts here; when the list is empty, viewSelected
            // keeps whatever visibility the recycled holder had.
            if(selectedDropdownDataList.size()>0) {
                if (data.getId() != null && data.getId().equals(selectedDropdownDataList.get(0).getId())) {
                    holder.viewSelected.setVisibility(View.VISIBLE);
                    Log.e("selected", data.getValue());
                } else
                    holder.viewSelected.setVisibility(View.INVISIBLE);
            }
            // Defaults are restored before the item's colour is applied, so rows without a colour,
            // or with one that fails to parse, do not show a recycled row's colours.
            holder.tvName.setBackgroundTintList(holder.defaultTint);
            holder.tvName.setTextColor(holder.defaultTextColors);
            try {
                if(data.getColor()!=null) {
                    holder.tvName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getColor())));
                    String textColor=getTextColor(data.getColor());
                    holder.tvName.setTextColor(Color.parseColor(textColor));
                }
            } catch (Exception e) {
            }
            // The tap only hands the Datum to the callback; this adapter does not update
            // selectedDropdownDataList or viewSelected itself.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position));
                }
            });

        }



    }

    // Picks dark or white text depending on the perceived brightness of the background color
    private String getTextColor(String color)
    {
        // White is returned when parsing fails, for example when the string has fewer than six hex
        // digits.
        String colorCode= "#ffffff";
        try{
           String colorString = color.replace("#","");
            // An eight-digit #AARRGGBB string drops its first two digits, the alpha, so the rest
            // is always read as red, green and blue pairs.
            if (colorString.length() == 8)
                colorString = colorString.substring(2);

            Log.e("Subs1",colorString.substring(0,2));
            Log.e("Subs2",colorString.substring(2,4));
            Log.e("Subs3",colorString.substring(4,6));
            // A weighted sum of the three channels divided by 1000, giving a brightness from 0 to
            // 255; for "#FF8000" it is (255*299 + 128*587 + 0*114)/1000 = 151.381, which is at
            // least 128, so dark text "#202020" is chosen.
            double Color1 = (double)(Integer.parseInt(colorString.substring(0,2),16) * 299  + Integer.parseInt(colorString.substring(2,4),16) * 587 + Integer.parseInt(colorString.substring(4,6),16) * 114) / 1000;
           if(Color1<128)
               colorCode= "#ffffff";
           else
               colorCode= "#202020";

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return colorCode;
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }



    /**
     * Holds the row's views and captures the TextView's original tint and text colours once, so
     * binding can restore them on recycled rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        CheckBox check;
        View viewSelected;
        ColorStateList defaultTint;
        ColorStateList defaultTextColors;
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.selectlikelihoodtext);
            defaultTint = tvName.getBackgroundTintList();
            defaultTextColors = tvName.getTextColors();
            check= itemView.findViewById(R.id.check);
            viewSelected=itemView.findViewById(R.id.viewSelected);
        }
    }
}
