// Stand-in for the woxthebox draglistview library (the served 1.7.3 does not match the calls): only the members the app calls.
package com.woxthebox.draglistview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a list of items that the board can move between columns. */
public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mItemList = new ArrayList<>();

    public void setItemList(List<T> itemList) {
        mItemList = itemList != null ? itemList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return mItemList;
    }

    public void addItem(int pos, T item) {
        mItemList.add(pos, item);
        notifyItemInserted(pos);
    }

    public T removeItem(int pos) {
        T item = mItemList.remove(pos);
        notifyItemRemoved(pos);
        return item;
    }

    /** An id that is unique and stable for the item at {@code position}. */
    public abstract long getUniqueItemId(int position);

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    /** A row: a tap on its grab view is onItemClicked, a long press onItemLongClicked. */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mGrabView;
        private final boolean mDragOnLongPress;

        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            View grab = itemView.findViewById(handleResId);
            mGrabView = grab != null ? grab : itemView;
            mDragOnLongPress = dragOnLongPress;
            mGrabView.setOnClickListener(this::onItemClicked);
            mGrabView.setOnLongClickListener(this::onItemLongClicked);
        }

        public void onItemClicked(View view) {
        }

        public boolean onItemLongClicked(View view) {
            return false;
        }
    }
}
