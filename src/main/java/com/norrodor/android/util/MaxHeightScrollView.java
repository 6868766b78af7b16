/*
 * ScrollView whose height is capped by a pixel limit read from the MaxHeightScrollView styleable
 * in XML. Each onMeasure replaces the parent's height constraint with an AT_MOST spec of that
 * limit. Content shorter than the limit wraps, and taller content scrolls inside it.
 */
package com.norrodor.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.norrodor.android.R;

public class MaxHeightScrollView extends ScrollView {
    /**
     * Stays 0 when built with the single-argument constructor or null attributes, since init then
     * never sets it. That gives an AT_MOST 0 spec.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Load attributes
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

            // Attribute indexes must correspond to R.styleable.MaxHeightScrollView
            maxHeight = a.getDimensionPixelSize(0, 200);

            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored entirely, so even an EXACTLY height from the parent
        // is replaced by the cap.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
