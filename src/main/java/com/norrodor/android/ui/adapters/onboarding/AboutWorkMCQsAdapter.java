/*
 * Shows a row of Material chips, one for each answer choice. The chip whose text equals the stored
 * selected value gets the primary colour with white text, and the others stay grey. A tap makes
 * that chip's text the new selection and reports it, with its position, through CallBackAboutWork.
 * It then redraws every chip so the old highlight clears, and asks the host to scroll to the
 * tapped position. The first selection comes from the constructor and may be null, in which case
 * no chip is highlighted.
 */
package com.norrodor.android.ui.adapters.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.norrodor.android.R;

import java.util.ArrayList;
import java.util.List;

public class AboutWorkMCQsAdapter extends RecyclerView.Adapter<AboutWorkMCQsAdapter.ViewHolder> {

    /**
     * items and itemsFiltered always hold the same choices; only itemsFiltered is read for
     * counting and binding.
     */
    List<String> items = new ArrayList<>();
    private List<String> itemsFiltered = new ArrayList<>();
    Context context;

    /**
     * The host implements this: onClickListener gets the chosen text and its chip position, and
     * onMoveToPosition gets the position to scroll to.
     */
    public interface CallBackAboutWork{
        void onClickListener(String selectedValue, int selectedSectionPosition);
        void onMoveToPosition(int selectedItemPosition);
    }
    private CallBackAboutWork callBackCustomDropDown;
    String selectedValue;

    public AboutWorkMCQsAdapter(Context context, CallBackAboutWork callBackCustomAboutWork, String selectedValue){
        this.context = context;
        this.callBackCustomDropDown = callBackCustomAboutWork;
        this.selectedValue = selectedValue;
    }

    /**
     * Copies the choices into both lists and redraws every chip, keeping the current selected
     * value.
     */
    public void updateDataList(List<String> choices) {
        items.clear();
        items.addAll(choices);
        itemsFiltered.clear();
        itemsFiltered.addAll(choices);
        notifyDataSetChanged();
    }


    @Override
    public AboutWorkMCQsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_about_work_mcqs_list_item, parent, false);
        return new AboutWorkMCQsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AboutWorkMCQsAdapter.ViewHolder holder, int position) {

        String value = itemsFiltered.get(position);
        holder.TextViewChipName.setText(value);

        // Highlight the chip matching the current selection
        if (selectedValue != null){
            if (selectedValue.equals(value)) {
                holder.TextViewChipName.setChipBackgroundColorResource(
                        R.color.colorPrimaryNew);
                holder.TextViewChipName.setTextColor(context.getResources().getColor(R.color.white, null));
            }
            else {
                holder.TextViewChipName.setChipBackgroundColorResource(
                        R.color.grey);
                holder.TextViewChipName.setTextColor(context.getResources().getColor(R.color.colorTextBlackNew, null));
            }
        }else{
            holder.TextViewChipName.setChipBackgroundColorResource(
                    R.color.grey);
            holder.TextViewChipName.setTextColor(context.getResources().getColor(R.color.colorTextBlackNew, null));
        }

        holder.TextViewChipName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is set before the redraw so that rebinding highlights the new chip and
                // clears the old one.
                selectedValue = value;
                callBackCustomDropDown.onClickListener(value,position);
                notifyDataSetChanged();
                // Scrolling is requested after the redraw, using the same position that was
                // reported to the callback.
                callBackCustomDropDown.onMoveToPosition(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Chip TextViewChipName;
        RelativeLayout rlSelectDropDown;
        public ViewHolder(View v) {
            super(v);
            TextViewChipName = v.findViewById(R.id.TextViewChipName);
            rlSelectDropDown = v.findViewById(R.id.RelaltiveLayoutSelectDropDown);
        }

    }
}
