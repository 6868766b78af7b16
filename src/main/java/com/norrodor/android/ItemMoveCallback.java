/*
 * Relays checklist row drag gestures to an ItemTouchHelperContract. A long press starts the drag.
 * getMovementFlags limits it to up and down, onMove reports each step by adapter position, and
 * onSelectedChanged and clearView bracket the drag with the row's holder.
 */
package com.norrodor.android;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.ui.adapters.CheckListAdapter;

/**
 * Drag-only touch callback for the checklist: a long press starts a vertical drag and swiping is
 * off. Moves, drag start and drag end go to the contract.
 */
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
        // Rows move only up and down, never sideways; swipe flags are 0.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // One call per swap step: dragging row 3 above row 1 gives (3, 2) and then (2, 1).
        // Returning true assumes the contract has already moved the data and notified the adapter.
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // With swiping off, any non-idle state means a drag has started; the instanceof check also
        // skips null and foreign holders.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof CheckListAdapter.MyViewHolder) {
            mAdapter.onRowSelected((CheckListAdapter.MyViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Restores the default view state before the contract restyles the row.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof CheckListAdapter.MyViewHolder) {
            mAdapter.onRowClear((CheckListAdapter.MyViewHolder) viewHolder);
        }
    }

    /**
     * During one drag, onRowSelected fires once, onRowMoved fires per step and onRowClear fires
     * once at the end.
     */
    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(CheckListAdapter.MyViewHolder myViewHolder);

        void onRowClear(CheckListAdapter.MyViewHolder myViewHolder);
    }
}
