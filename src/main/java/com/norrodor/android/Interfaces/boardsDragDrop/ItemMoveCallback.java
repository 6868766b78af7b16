/*
 * Relays RecyclerView drag gestures on the board status columns to an ItemTouchHelperContract.
 * ItemTouchHelper asks getMovementFlags which directions are allowed, calls onMove for each step a
 * dragged column passes another, and calls onSelectedChanged when a drag begins and clearView when
 * it ends. Each event is forwarded either as two adapter positions or as the cast view holder.
 */
package com.norrodor.android.Interfaces.boardsDragDrop;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.ui.adapters.boards.RecyclerAdapterBoardStatus;

/**
 * Drag-only touch callback for the horizontal list of board status columns. Drags start only
 * through StartDragListener.requestDrag; swiping is off. Moves, drag start and drag end go to the
 * contract.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    /**
     * Receives every forwarded event; reordering the data is its job, since the helper only
     * reports positions.
     */
    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows only horizontal drags, to suit side-by-side columns; swipe flags are 0, so no
        // swipe direction is ever reported.
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Called once per swap step: dragging column 0 past columns 1 and 2 gives onRowMoved(0, 1)
        // and then (1, 2). Returning true tells the helper the move was applied, so the contract
        // must move the item and notify the adapter, or the view and the data drift apart.
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // With swiping off, any non-idle state is a drag start; the idle notice at drag end is
        // skipped, because clearView reports the end.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Holders of any other type are ignored, so the contract only ever sees board status
            // holders.
            if (viewHolder instanceof RecyclerAdapterBoardStatus.ViewHolder) {
                mAdapter.onRowSelected((RecyclerAdapterBoardStatus.ViewHolder) viewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super resets the view's drag translation and elevation first, so the contract's
        // restyling is not undone afterwards.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof RecyclerAdapterBoardStatus.ViewHolder) {
            mAdapter.onRowClear((RecyclerAdapterBoardStatus.ViewHolder) viewHolder);
        }
    }

    /**
     * Call order during one drag: onRowSelected once, onRowMoved for each step, then onRowClear
     * once.
     */
    public interface ItemTouchHelperContract {
        void onRowSelected(RecyclerAdapterBoardStatus.ViewHolder myViewHolder);

        void onRowClear(RecyclerAdapterBoardStatus.ViewHolder myViewHolder);

        void onRowMoved(int fromPosition, int toPosition);
    }
}
