/*
 * Lays out a matrix as a list of nested horizontal lists. Each position binds one inner
 * List<Matrix> into its own MatrixMainRowAdapter, together with the grid size, callbacks, title
 * flag, entity and that position. The item count is gridSize, not the list size, so the list must
 * hold at least gridSize inner lists.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.Matrix;
import com.norrodor.android.ui.fragments.RiskDetails.Matrix_Dialogue;

import java.util.ArrayList;
import java.util.List;

public class MatrixMainColumnAdapter extends RecyclerView.Adapter<MatrixMainColumnAdapter.ViewHolder> {

    List<List<Matrix>> items = new ArrayList<>();
    private List<List<Matrix>> itemsFiltered;
    Context context;
    Matrix_Dialogue.CallbackListeners callbackListeners;
    boolean showTitle;
    private int gridSize;
    Entity entityObj;

    public MatrixMainColumnAdapter(Context context, List<List<Matrix>> items, int gridSize, Matrix_Dialogue.CallbackListeners callbackListeners, boolean showTitle, Entity entityObj) {
        this.context = context;
        // items and itemsFiltered both refer to the caller's list, so updateDataList clears and
        // refills the caller's list as well.
        this.items = items;
        this.showTitle = showTitle;
        this.itemsFiltered = items;
        this.gridSize = gridSize;
        this.callbackListeners = callbackListeners;
        this.entityObj = entityObj;
    }

    public void updateDataList(List<List<Matrix>> myDataset) {
        items.clear();
        items.addAll(myDataset);
        itemsFiltered.clear();
        itemsFiltered.addAll(myDataset);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MatrixMainColumnAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View list = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_matrix_main_column, parent, false);
        MatrixMainColumnAdapter.ViewHolder vh = new MatrixMainColumnAdapter.ViewHolder(list);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MatrixMainColumnAdapter.ViewHolder holder, int position) {
        List<Matrix> obj = itemsFiltered.get(position);
        Log.e("width item view", "" + holder.itemView.getWidth());
        // A one-span horizontal grid lays the inner adapter's cells out in a single row; a new
        // inner adapter is created on each bind.
        holder.rvRows.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));

        MatrixMainRowAdapter matrixMainRowAdapter = new MatrixMainRowAdapter(context, obj, gridSize, callbackListeners, showTitle, position, entityObj);
        holder.rvRows.setAdapter(matrixMainRowAdapter);
    }

    @Override
    public int getItemCount() {
        // With gridSize 5, positions 0 to 4 are bound; an outer list shorter than that makes
        // get(position) throw in onBindViewHolder.
        return gridSize;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvRows;

        public ViewHolder(View view) {
            super(view);
            rvRows = view.findViewById(R.id.RecyclerViewMatrixRow);
        }
    }
}
