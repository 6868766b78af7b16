/*
 * Lists Value entries as one line of text each, joining the default value and the custom value
 * with a colon, so default A and custom B appear as "A: B". Data arrives only through
 * updateDataList, which copies the argument into both items and itemsFiltered. No filtering is
 * applied, so the two lists always hold the same elements and the count follows itemsFiltered.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Value;

import java.util.ArrayList;
import java.util.List;

public class MatrixRowColumnTextAdapter extends RecyclerView.Adapter<MatrixRowColumnTextAdapter.ViewHolder> {

    Context context;
    List<Value> items = new ArrayList<Value>();
    private List<Value> itemsFiltered = new ArrayList<Value>();

    /**
     * basic constructor
     *
     * @param context
     */
    public MatrixRowColumnTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * updates data list
     *
     * @param items
     */
    public void updateDataList(List<Value> items) {
        this.items.clear();
        this.items.addAll(items);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public MatrixRowColumnTextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_matrix_row_coloumn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Value obj = itemsFiltered.get(position);

        // String concatenation turns a null on either side into the text "null" rather than
        // failing.
        holder.tvText.setText(obj.getDefaultValue() + ": " + obj.getCustomValue());
    }

    @Override
    public int getItemCount() {
        // Counts the copied list, so the count is 0 until updateDataList is first called.
        return itemsFiltered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvText;

        public ViewHolder(View view) {
            super(view);

            tvText = view.findViewById(R.id.TextViewText);

        }
    }
}
