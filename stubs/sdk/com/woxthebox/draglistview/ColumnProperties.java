// Stand-in for the woxthebox draglistview library (the served 1.7.3 does not match the calls): only the members the app calls.
package com.woxthebox.draglistview;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** How one board column is built: its adapter, layout manager, colours, header, footer, drag view and status. */
public class ColumnProperties {
    final DragItemAdapter<?, ?> adapter;
    final RecyclerView.LayoutManager layoutManager;
    final boolean hasFixedItemSize;
    final int columnBackgroundColor;
    final int itemsSectionBackgroundColor;
    final View header;
    final View footer;
    final View columnDragView;
    final Object status;

    private ColumnProperties(Builder b) {
        adapter = b.adapter;
        layoutManager = b.layoutManager;
        hasFixedItemSize = b.hasFixedItemSize;
        columnBackgroundColor = b.columnBackgroundColor;
        itemsSectionBackgroundColor = b.itemsSectionBackgroundColor;
        header = b.header;
        footer = b.footer;
        columnDragView = b.columnDragView;
        status = b.status;
    }

    public static class Builder {
        private final DragItemAdapter<?, ?> adapter;
        private RecyclerView.LayoutManager layoutManager;
        private boolean hasFixedItemSize;
        private int columnBackgroundColor = Color.TRANSPARENT;
        private int itemsSectionBackgroundColor = Color.TRANSPARENT;
        private View header;
        private View footer;
        private View columnDragView;
        private Object status;

        private Builder(DragItemAdapter<?, ?> adapter) {
            this.adapter = adapter;
        }

        public static Builder newBuilder(DragItemAdapter<?, ?> adapter) {
            return new Builder(adapter);
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setHasFixedItemSize(boolean hasFixedItemSize) {
            this.hasFixedItemSize = hasFixedItemSize;
            return this;
        }

        public Builder setColumnBackgroundColor(int color) {
            this.columnBackgroundColor = color;
            return this;
        }

        public Builder setItemsSectionBackgroundColor(int color) {
            this.itemsSectionBackgroundColor = color;
            return this;
        }

        public Builder setHeader(View header) {
            this.header = header;
            return this;
        }

        public Builder setFooter(View footer) {
            this.footer = footer;
            return this;
        }

        public Builder setColumnDragView(View columnDragView) {
            this.columnDragView = columnDragView;
            return this;
        }

        public Builder setStatus(Object status) {
            this.status = status;
            return this;
        }

        public ColumnProperties build() {
            return new ColumnProperties(this);
        }
    }
}
