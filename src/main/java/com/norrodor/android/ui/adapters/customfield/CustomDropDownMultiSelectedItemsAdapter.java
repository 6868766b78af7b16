/*
 * Shows the already chosen entries as chips in a RecyclerView. Items are kept as plain Objects,
 * and each bind converts one by round-tripping it through Gson JSON into either DropdownData or
 * TasksinProject, depending on isTask. Dropdown chips show the value and, when a colour is
 * present, use it as the chip background with a contrasting text colour from nTask.getTextColor.
 * Task chips show only the task title.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

public class CustomDropDownMultiSelectedItemsAdapter extends RecyclerView.Adapter<CustomDropDownMultiSelectedItemsAdapter.ViewHolder> {


    List<Object> items = new ArrayList<>();
    private List<Object> itemsFiltered = new ArrayList<>();
    Context context;

    /**
     * Chosen once in the constructor and applied to every item, so the list must hold only one of
     * the two kinds.
     */
    boolean isTask;

    public CustomDropDownMultiSelectedItemsAdapter(Context context, boolean isTask) {
        this.context = context;
        this.isTask = isTask;
    }

    /**
     * Copies the elements into both lists and rebinds every chip; later changes to the argument
     * list are not seen.
     */
    public void updateDataList(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        itemsFiltered.clear();
        this.itemsFiltered.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_custom_dropdown_multi_selected_list, parent, false);
        return new ViewHolder(v);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Object object= itemsFiltered.get(position);
        Gson gson = new Gson();
        if(!isTask) {
            // Serialising and parsing back maps any object whose JSON field names match, such as a
            // parsed map or a DropdownData, onto DropdownData; fields absent from the JSON stay
            // null.
            DropdownData data = gson.fromJson(gson.toJson(object), DropdownData.class);

            holder.selectedChip.setText(data.getValue());
            // Defaults are restored first, so a recycled chip without a colour does not keep the
            // previous item's colours.
            holder.selectedChip.setChipBackgroundColor(holder.defaultChipBackground);
            holder.selectedChip.setTextColor(holder.defaultTextColors);
            if(data.getColor()!=null) {
                // A colour that fails to parse is printed and the chip keeps the defaults set just
                // above.
                try {
                    holder.selectedChip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor(data.getColor())));
                    String textColor = nTask.getTextColor(data.getColor());
                    holder.selectedChip.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // The same JSON round trip as above, here mapping the object onto TasksinProject.
            TasksinProject tasksinProject = gson.fromJson(gson.toJson(object), TasksinProject.class);
            holder.selectedChip.setText(tasksinProject.getTaskTitle());
        }


    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }



    /**
     * Captures the chip's original background and text colours once, for onBindViewHolder to
     * restore on recycled chips.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        Chip selectedChip;
        ColorStateList defaultChipBackground;
        ColorStateList defaultTextColors;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.selectlikelihoodtext);
            selectedChip= itemView.findViewById(R.id.SelectedChip);
            defaultChipBackground = selectedChip.getChipBackgroundColor();
            defaultTextColors = selectedChip.getTextColors();
        }
    }


}
