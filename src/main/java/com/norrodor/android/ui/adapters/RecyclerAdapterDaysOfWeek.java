/*
 * Shows IdValue entries by their value text for DaysAndWeekDialogue and hands a tapped entry, read
 * back from the tag on its name view, to that dialog's OnItemClickListener. items and
 * itemsFiltered share the one list passed in, so the caller's list, both fields and the displayed
 * rows all reflect the same data.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.onboarding.IdValue;
import com.norrodor.android.ui.dialogs.DaysAndWeekDialogue;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterDaysOfWeek extends RecyclerView.Adapter<RecyclerAdapterDaysOfWeek.ViewHolder> {

    private static LayoutInflater inflater;
    private List<IdValue> items = new ArrayList<>();
    private List<IdValue> itemsFiltered;
    DaysAndWeekDialogue.OnItemClickListener itemClickListener;
    Context context;

    /**
     * Both fields are set to the values list itself, so the adapter shows and changes the caller's
     * list without copying it.
     */
    public RecyclerAdapterDaysOfWeek(Context activity, DaysAndWeekDialogue.OnItemClickListener itemClickListener, List<IdValue> values, String selectedId) {
        this.itemsFiltered = new ArrayList<>();
        this.itemsFiltered = values;
        this.items = values;
        this.itemClickListener = itemClickListener;
        this.context = activity;
    }

    /**
     * With both fields on one list, the clear, add, clear, add sequence leaves each new entry
     * once, then all rows are redrawn.
     */
    public void updateDataList(List<IdValue> list) {
        this.items.clear();
        this.items.addAll(list);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerAdapterDaysOfWeek.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_days_of_week, parent, false);
        return new RecyclerAdapterDaysOfWeek.ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(RecyclerAdapterDaysOfWeek.ViewHolder holder, final int position) {

        IdValue item = itemsFiltered.get(position);

        holder.name.setText(itemsFiltered.get(position).getValue());
        // Storing the entry on the view lets the click listener pass the item bound to that view.
        holder.name.setTag(item);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IdValue item = (IdValue) view.getTag();
                itemClickListener.onCLick(item);
            }
        });
        holder.itemView.setTag(item);


    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }


    /**
     * Returns all displayed entries as the same list object the adapter holds, not a copy.
     */
    public List<IdValue> getSelection() {
        return itemsFiltered;

    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        ConstraintLayout ConstraintLayoutMain;

        public ViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.TextViewMemberName);
            ConstraintLayoutMain = view.findViewById(R.id.ConstraintLayoutMain);


        }
    }


}
