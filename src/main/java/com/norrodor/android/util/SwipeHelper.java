/*
 * Lets a RecyclerView row be swiped left to uncover buttons drawn under it. While a row is
 * dragged, onChildDraw asks the subclass once for that row's buttons, caches them by position,
 * limits how far the row moves and paints them. onSwiped makes the swiped row the open one and its
 * cached buttons the tappable set. A touch listener then sends taps inside that row through a
 * gesture detector to the buttons, and closes the row on a press elsewhere. The constructor
 * attaches the helper to the list itself.
 */
package com.norrodor.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Swipe a row to the left to reveal buttons under it; tapping a revealed button reports the row's
 * position to that button's listener. Subclasses say which buttons a row gets.
 */
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * The constructor turns this into pixels, e.g. 160 px at density 2.
     */
    private static final int BUTTON_WIDTH_DP = 80;

    private final RecyclerView recyclerView;
    private final int buttonWidth;
    /**
     * Buttons built during drags, keyed by adapter position; cleared on every swipe.
     */
    private final Map<Integer, List<UnderlayButton>> buttonsBuffer = new HashMap<>();
    /**
     * Buttons of the open row; taps are matched only against these.
     */
    private List<UnderlayButton> buttons = new ArrayList<>();
    /**
     * Adapter position of the open row, or negative when no row is open.
     */
    private int swipedPos = -1;
    private float swipeThreshold = 0.5f;

    private final GestureDetector gestureDetector;

    @SuppressLint("ClickableViewAccessibility")
    public SwipeHelper(Context context, RecyclerView recyclerView) {
        // No drag directions, and swiping is allowed to the left only.
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        this.buttonWidth = (int) (BUTTON_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The first button whose last drawn area holds the tap takes it, and the rest are
                // skipped.
                for (UnderlayButton button : buttons) {
                    if (button.onClick(e.getX(), e.getY())) {
                        break;
                    }
                }
                return true;
            }
        });
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                // With no row open the listener steps aside. It always returns false, so the list
                // still handles every touch.
                if (swipedPos < 0) {
                    return false;
                }
                RecyclerView.ViewHolder holder = SwipeHelper.this.recyclerView.findViewHolderForAdapterPosition(swipedPos);
                if (holder == null) {
                    return false;
                }
                View swipedItem = holder.itemView;
                RectF rect = new RectF(swipedItem.getLeft(), swipedItem.getTop(), swipedItem.getRight(), swipedItem.getBottom());
                // Taps on the open row go to the gesture detector, and a press anywhere else
                // closes that row.
                if (rect.contains(e.getX(), e.getY())) {
                    gestureDetector.onTouchEvent(e);
                } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    recoverSwipedItem();
                }
                return false;
            }
        });
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    /** Adds the buttons shown under the swiped row, from right to left. */
    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Rows cannot be reordered.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        // Swiping a different row first closes the one that was open.
        if (swipedPos != pos && swipedPos >= 0) {
            recoverSwipedItem();
        }
        swipedPos = pos;
        // The swiped row's cached buttons become the tappable set. Without a cache the set is
        // emptied, so old buttons cannot be tapped.
        if (buttonsBuffer.containsKey(swipedPos)) {
            buttons = buttonsBuffer.get(swipedPos);
        } else {
            buttons.clear();
        }
        buttonsBuffer.clear();
        swipeThreshold = 0.5f;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        // A holder with no adapter position stores that negative value, marking no open row, and
        // draws no buttons.
        if (pos < 0) {
            swipedPos = pos;
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> buffer = buttonsBuffer.get(pos);
            if (buffer == null) {
                buffer = new ArrayList<>();
                instantiateUnderlayButton(viewHolder, buffer);
                buttonsBuffer.put(pos, buffer);
            }
            // Scales the drag so a full swipe reveals just the buttons. With 2 buttons of 160 px
            // on a 1080 px row, dX = -1080 gives -1080 * 2 * 160 / 1080 = -320.
            translationX = dX * buffer.size() * buttonWidth / itemView.getWidth();
            drawButtons(c, itemView, buffer, pos, translationX);
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buffer, int pos, float dX) {
        float right = itemView.getRight();
        // Splits the revealed strip evenly; in the example above each button gets 320 / 2 = 160
        // px. Buttons are drawn from the row's right edge leftwards, so the first one added sits
        // rightmost.
        float width = (-1) * dX / buffer.size();
        for (UnderlayButton button : buffer) {
            float left = right - width;
            button.onDraw(itemView.getContext(), c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos);
            right = left;
        }
    }

    private synchronized void recoverSwipedItem() {
        if (swipedPos >= 0 && recyclerView.getAdapter() != null) {
            // Asks the adapter to rebind the open row. swipedPos is then reset even when there is
            // no adapter.
            recyclerView.getAdapter().notifyItemChanged(swipedPos);
        }
        swipedPos = -1;
    }

    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    /** One button under a swiped row: text, icon and background colour. */
    public static class UnderlayButton {
        private final String text;
        private final int imageResId;
        private final int color;
        private final UnderlayButtonClickListener clickListener;
        private int pos;
        private RectF clickRegion;

        public UnderlayButton(String text, int imageResId, int color, UnderlayButtonClickListener clickListener) {
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.clickListener = clickListener;
        }

        boolean onClick(float x, float y) {
            if (clickRegion != null && clickRegion.contains(x, y)) {
                clickListener.onClick(pos);
                return true;
            }
            return false;
        }

        void onDraw(Context context, Canvas c, RectF rect, int pos) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(color);
            c.drawRect(rect, p);

            // The text is 12 sp. With an icon, a 24 dp icon sits just above the centre and the
            // text baseline is 1.2 text sizes below the icon. Without an icon the text is about
            // vertically centred.
            float textSize = 12 * context.getResources().getDisplayMetrics().scaledDensity;
            float textY = rect.centerY() + textSize / 2;
            Drawable icon = imageResId != 0 ? ContextCompat.getDrawable(context, imageResId) : null;
            if (icon != null) {
                int size = (int) (24 * context.getResources().getDisplayMetrics().density);
                int left = (int) (rect.centerX() - size / 2f);
                int top = (int) (rect.centerY() - size);
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(c);
                textY = top + size + textSize * 1.2f;
            }
            p.setColor(Color.WHITE);
            p.setTextSize(textSize);
            p.setTextAlign(Paint.Align.CENTER);
            c.drawText(text, rect.centerX(), textY, p);

            // Records where, and for which row, the button was drawn. Until the button is first
            // drawn, onClick ignores taps because clickRegion is null.
            this.clickRegion = rect;
            this.pos = pos;
        }
    }
}
