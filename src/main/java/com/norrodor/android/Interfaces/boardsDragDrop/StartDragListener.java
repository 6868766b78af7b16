package com.norrodor.android.Interfaces.boardsDragDrop;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a board status column ask its owner to begin dragging it.
 */
public interface StartDragListener {
    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
