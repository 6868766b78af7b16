package com.norrodor.android.ui.fragments.taskdetail.sort;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a row ask for a drag to start, separate from the long-press drag that ItemMoveCallback
 * enables.
 */
public interface StartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
