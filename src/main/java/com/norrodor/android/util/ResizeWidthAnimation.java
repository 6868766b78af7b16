/*
 * Changes a view's width a step at a time by setting its layout width on each animation frame.
 */
package com.norrodor.android.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's width from its current width to the given width in pixels.
 */
public class ResizeWidthAnimation extends Animation {

    private final View view;
    private final int width;
    private final int startWidth;

    public ResizeWidthAnimation(View view, int width) {
        this.view = view;
        this.width = width;
        // The start width is read once, here. A view that is not yet laid out reports 0, so it
        // animates from 0.
        this.startWidth = view.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear steps: from 100 to 300 px, at 0.5 the width is 100 + 200 * 0.5 = 200.
        view.getLayoutParams().width = startWidth + (int) ((width - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
