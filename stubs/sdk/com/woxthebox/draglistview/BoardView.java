// Stand-in for the woxthebox draglistview library (the served 1.7.3 does not match the calls): only the members the app calls.
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of columns. Each column is a vertical LinearLayout holding its
 * header (child 0), its item list (child 1, a RecyclerView) and its footer (child 2).
 * Dragging is reported through {@link #dragItem} and {@link #dragColumn}: each is what one finished
 * drag gesture does (there is no touch tracking here).
 */
public class BoardView extends FrameLayout {
    public enum ColumnSnapPosition { LEFT, CENTER, RIGHT }

    public interface BoardListener {
        void onItemDragStarted(int column, int row);

        void onItemDragEnded(int fromColumn, int fromRow, int toColumn, int toRow);

        void onItemChangedPosition(int oldColumn, int oldRow, int newColumn, int newRow);

        void onItemChangedColumn(int oldColumn, int newColumn);

        /**
         * Nothing in this stub calls onFocusedColumnChanged, while the library reports it when
         * scrolling moves the focus to another column.
         */
        void onFocusedColumnChanged(int oldColumn, int newColumn);

        void onColumnDragStarted(int position);

        void onColumnDragChangedPosition(int oldPosition, int newPosition);

        void onColumnDragEnded(int position);
    }

    public interface BoardCallback {
        boolean canDragItemAtPosition(int column, int row);

        boolean canDropItemAtPosition(int oldColumn, int oldRow, int newColumn, int newRow);
    }

    private static final class Column {
        final LinearLayout view;
        final RecyclerView list;
        final ColumnProperties properties;

        Column(LinearLayout view, RecyclerView list, ColumnProperties properties) {
            this.view = view;
            this.list = list;
            this.properties = properties;
        }
    }

    private final LinearLayout mColumnLayout;
    private final List<Column> mColumns = new ArrayList<>();
    private final int mColumnWidth;
    private BoardListener mBoardListener;
    private BoardCallback mBoardCallback;
    private DragItem mDragItem;
    private DragItem mColumnDragItem;
    /**
     * The four snap flags and the snap position are stored but never read in this stub, while the
     * library uses them to snap scrolling and dragging to columns.
     */
    private boolean mSnapToColumnsWhenScrolling = true;
    private boolean mSnapToColumnWhenDragging = true;
    private boolean mSnapDragItemToTouch = true;
    private boolean mSnapToColumnInLandscape;
    private ColumnSnapPosition mSnapPosition = ColumnSnapPosition.CENTER;

    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumnWidth = (int) (280 * context.getResources().getDisplayMetrics().density);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setFillViewport(true);
        mColumnLayout = new LinearLayout(context);
        mColumnLayout.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(mColumnLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSnapToColumnsWhenScrolling(boolean snap) { mSnapToColumnsWhenScrolling = snap; }

    public void setSnapToColumnWhenDragging(boolean snap) { mSnapToColumnWhenDragging = snap; }

    public void setSnapDragItemToTouch(boolean snap) { mSnapDragItemToTouch = snap; }

    public void setSnapToColumnInLandscape(boolean snap) { mSnapToColumnInLandscape = snap; }

    public void setColumnSnapPosition(ColumnSnapPosition position) { mSnapPosition = position; }

    public void setBoardListener(BoardListener listener) { mBoardListener = listener; }

    public void setBoardCallback(BoardCallback callback) { mBoardCallback = callback; }

    public void setCustomDragItem(DragItem dragItem) { mDragItem = dragItem; }

    public void setCustomColumnDragItem(DragItem dragItem) { mColumnDragItem = dragItem; }

    public DragItemAdapter getAdapter(int column) {
        return column >= 0 && column < mColumns.size() ? mColumns.get(column).properties.adapter : null;
    }

    public RecyclerView addColumn(ColumnProperties properties) {
        return insertColumn(mColumns.size(), properties);
    }

    public RecyclerView insertColumn(int index, ColumnProperties p) {
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(p.columnBackgroundColor);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(p.layoutManager != null ? p.layoutManager : new LinearLayoutManager(context));
        list.setHasFixedSize(p.hasFixedItemSize);
        list.setBackgroundColor(p.itemsSectionBackgroundColor);
        list.setAdapter(p.adapter);
        column.addView(detach(p.header != null ? p.header : new View(context)), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(detach(p.footer != null ? p.footer : new View(context)), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mColumnLayout.addView(column, index, new LinearLayout.LayoutParams(mColumnWidth, LayoutParams.MATCH_PARENT));
        mColumns.add(index, new Column(column, list, p));
        return list;
    }

    private static View detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        return v;
    }

    public void removeColumn(int index) {
        if (index < 0 || index >= mColumns.size()) return;
        mColumns.remove(index);
        mColumnLayout.removeViewAt(index);
    }

    public void clearBoard() {
        mColumns.clear();
        mColumnLayout.removeAllViews();
    }

    @SuppressWarnings("unchecked")
    public void addItem(int column, int row, Object item, boolean scrollToItem) {
        if (column < 0 || column >= mColumns.size()) return;
        Column c = mColumns.get(column);
        ((DragItemAdapter<Object, ?>) c.properties.adapter).addItem(row, item);
        if (scrollToItem) c.list.scrollToPosition(row);
    }

    /**
     * One finished item drag from (fromColumn, fromRow) to (toColumn, toRow). Refused (false) when
     * the board callback does not allow the drag or the drop. The listener hears the drag start and
     * end with the lists as they were; the item is then moved there, unless the listener has already
     * taken it out of its column.
     */
    @SuppressWarnings("unchecked")
    public boolean dragItem(int fromColumn, int fromRow, int toColumn, int toRow) {
        // The library has neither dragItem nor dragColumn, since its drags follow the finger; here
        // one call plays a whole finished drag, so the listener hears every step back to back,
        // e.g. (0,2) to (1,0) gives onItemDragStarted(0,2), onItemChangedColumn(0,1),
        // onItemChangedPosition(0,2,1,0), then onItemDragEnded(0,2,1,0).
        if (fromColumn < 0 || fromColumn >= mColumns.size() || toColumn < 0 || toColumn >= mColumns.size()) return false;
        DragItemAdapter<Object, ?> from = (DragItemAdapter<Object, ?>) mColumns.get(fromColumn).properties.adapter;
        DragItemAdapter<Object, ?> to = (DragItemAdapter<Object, ?>) mColumns.get(toColumn).properties.adapter;
        int toSize = to.getItemCount() - (fromColumn == toColumn ? 1 : 0);
        if (fromRow < 0 || fromRow >= from.getItemCount() || toRow < 0 || toRow > toSize) return false;
        if (mBoardCallback != null && (!mBoardCallback.canDragItemAtPosition(fromColumn, fromRow)
                || !mBoardCallback.canDropItemAtPosition(fromColumn, fromRow, toColumn, toRow))) return false;
        Object item = from.getItemList().get(fromRow);
        RecyclerView.ViewHolder holder = mColumns.get(fromColumn).list.findViewHolderForAdapterPosition(fromRow);
        View dragView = startDragView(mDragItem, holder != null ? holder.itemView : null);
        if (mBoardListener != null) {
            mBoardListener.onItemDragStarted(fromColumn, fromRow);
            if (fromColumn != toColumn) mBoardListener.onItemChangedColumn(fromColumn, toColumn);
            mBoardListener.onItemChangedPosition(fromColumn, fromRow, toColumn, toRow);
        }
        endDragView(mDragItem, dragView);
        if (mBoardListener != null) mBoardListener.onItemDragEnded(fromColumn, fromRow, toColumn, toRow);
        // The adapters change only after onItemDragEnded, unlike the library, which moves the item
        // in the adapters while it is being dragged.
        if (fromRow < from.getItemCount() && from.getItemList().get(fromRow) == item) {
            from.removeItem(fromRow);
            to.addItem(Math.min(toRow, to.getItemCount()), item);
        }
        return true;
    }

    /** One finished column drag: the column at {@code from} (one built with a column drag view) is moved to {@code to}. */
    public boolean dragColumn(int from, int to) {
        if (from < 0 || from >= mColumns.size() || to < 0 || to >= mColumns.size()) return false;
        Column c = mColumns.get(from);
        if (c.properties.columnDragView == null) return false;
        View dragView = startDragView(mColumnDragItem, c.view);
        if (mBoardListener != null) mBoardListener.onColumnDragStarted(from);
        mColumns.remove(from);
        mColumnLayout.removeViewAt(from);
        mColumns.add(to, c);
        mColumnLayout.addView(c.view, to);
        if (mBoardListener != null && from != to) mBoardListener.onColumnDragChangedPosition(from, to);
        endDragView(mColumnDragItem, dragView);
        if (mBoardListener != null) mBoardListener.onColumnDragEnded(to);
        return true;
    }

    private static View startDragView(DragItem dragItem, View picked) {
        if (dragItem == null || picked == null) return null;
        View dragView = dragItem.getDragItemView();
        dragItem.onBindDragView(picked, dragView);
        dragItem.onMeasureDragView(picked, dragView);
        dragItem.onStartDragAnimation(dragView);
        return dragView;
    }

    private static void endDragView(DragItem dragItem, View dragView) {
        if (dragItem != null && dragView != null) dragItem.onEndDragAnimation(dragView);
    }
}
