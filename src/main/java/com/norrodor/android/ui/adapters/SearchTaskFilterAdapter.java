/*
 * Supplies a RecyclerView with ten rows inflated from taskboard_view_row, and no row receives any
 * data when bound. Its filter builds an empty FilterResults for every query and, when results are
 * published, asks the view to redraw all rows.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

import java.util.ArrayList;

public class SearchTaskFilterAdapter extends RecyclerView.Adapter<SearchTaskFilterAdapter.RecyclerVH> implements Filterable {

    Context context;
    public SearchTaskFilterAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public RecyclerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.taskboard_view_row, parent, false);
        return new RecyclerVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerVH holder, int position) {
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint throws on toString. The list created for a non-empty
                // constraint is not placed in the results, so every query returns the same empty
                // FilterResults.
                if (!constraint.toString().isEmpty()) {
                    ArrayList<Object> temp = new ArrayList<Object>();
                }
                FilterResults filterResults = new FilterResults();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Redraws every row; with a fixed count this rebinds the same ten rows.
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten whatever the filter produced.
        return 10;
    }

    public class RecyclerVH extends RecyclerView.ViewHolder{


        public RecyclerVH(View itemView) {
            super(itemView);
        }
    }
}
