/*
 * Lets RecyclerView rows be reordered by long-press dragging up or down, with swiping turned off,
 * and reports each step to an adapter through ItemTouchHelperContract. ItemTouchHelper calls
 * onMove for every position a dragged row crosses, onSelectedChanged when a drag starts and
 * clearView when it ends. onSelectedChanged and clearView forward only SortByAdapter.ViewHolder
 * instances.
 */
package com.norrodor.android.ui.fragments.taskdetail.sort;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.ui.adapters.SortByAdapter;

public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperContract mAdapter;
    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows vertical drags only; a swipe flag of 0 matches isItemViewSwipeEnabled returning
        // false, so onSwiped is never reached.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied, so the adapter has to reorder
        // its data and notify the move for the row to follow the finger.
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state means the drag has ended; clearView handles that case.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof SortByAdapter.ViewHolder) {
                SortByAdapter.ViewHolder myViewHolder = (SortByAdapter.ViewHolder) viewHolder;
                mAdapter.onRowSelected(myViewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof SortByAdapter.ViewHolder) {
            SortByAdapter.ViewHolder myViewHolder = (SortByAdapter.ViewHolder) viewHolder;
            mAdapter.onRowClear(myViewHolder);
        }
    }

    public interface ItemTouchHelperContract {
        void onRowSelected(SortByAdapter.ViewHolder myViewHolder);
        void onRowClear(SortByAdapter.ViewHolder myViewHolder);
        void onSwiped(int adapterPosition);
        void onRowMoved(int fromPosition, int toPosition);
    }
}
