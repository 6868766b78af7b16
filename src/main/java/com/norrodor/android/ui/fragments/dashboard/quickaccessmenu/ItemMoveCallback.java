/*
 * An ItemTouchHelper callback that allows only vertical dragging, with no swipe and no long-press
 * start. It forwards the drag events to an adapter contract. onMove reports positions, while
 * onSelectedChanged and clearView report the start and end of a drag for the adapter's own view
 * holder type.
 */
package com.norrodor.android.ui.fragments.dashboard.quickaccessmenu;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.ui.fragments.dashboard.AddRemoveCustomizedMenuRecyclerAdapter;

/**
 * Drag-only touch callback for the quick access menu: rows move up and down, swiping is off.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press off, a drag starts only when code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are UP and DOWN, and the swipe flags are 0, so rows cannot be swiped away.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells the helper the move happened; reordering the data is left to
        // onRowMoved.
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Reported only while a drag or swipe is active, and only for holders of the adapter's
        // type; other holders pass straight to super.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof AddRemoveCustomizedMenuRecyclerAdapter.ViewHolder) {
            mAdapter.onRowSelected((AddRemoveCustomizedMenuRecyclerAdapter.ViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first to reset the row's view, and the adapter is told afterwards so it can
        // restyle the settled row.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof AddRemoveCustomizedMenuRecyclerAdapter.ViewHolder) {
            mAdapter.onRowClear((AddRemoveCustomizedMenuRecyclerAdapter.ViewHolder) viewHolder);
        }
    }

    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(AddRemoveCustomizedMenuRecyclerAdapter.ViewHolder myViewHolder);

        void onRowClear(AddRemoveCustomizedMenuRecyclerAdapter.ViewHolder myViewHolder);
    }
}
