// Stand-in for the woxthebox draglistview library (the served 1.7.3 does not match the calls): only the members the app calls.
package com.woxthebox.draglistview;

import android.content.Context;
import android.view.View;

/** The view shown under the finger while an item or a column is dragged. */
public class DragItem {
    private final View mDragView;
    private boolean mSnapToTouch = true;

    public DragItem(Context context, int layoutId) {
        mDragView = View.inflate(context, layoutId, null);
    }

    public View getDragItemView() {
        return mDragView;
    }

    public void setSnapToTouch(boolean snapToTouch) {
        mSnapToTouch = snapToTouch;
    }

    /** Fills the drag view from the view that was picked up. */
    public void onBindDragView(View clickedView, View dragView) {
    }

    /** Sizes the drag view like the view that was picked up. */
    public void onMeasureDragView(View clickedView, View dragView) {
        int w = View.MeasureSpec.makeMeasureSpec(clickedView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(clickedView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        dragView.measure(w, h);
    }

    public void onStartDragAnimation(View dragView) {
    }

    public void onEndDragAnimation(View dragView) {
    }
}
