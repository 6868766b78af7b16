package com.norrodor.android.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Expands (down) or collapses a view by animating its height between 0 and targetHeight. At the
 * end the view gets its original layout height (sourceHeight) back; a collapsed view ends GONE.
 */
public class DropDownAnim extends Animation {

    private final View view;
    private final int sourceHeight;
    private final int targetHeight;
    private final boolean down;

    public DropDownAnim(View view, int sourceHeight, int targetHeight, boolean down) {
        this.view = view;
        this.sourceHeight = sourceHeight;
        this.targetHeight = targetHeight;
        this.down = down;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime >= 1f) {
            view.getLayoutParams().height = sourceHeight;
            view.setVisibility(down ? View.VISIBLE : View.GONE);
        } else {
            if (down && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            float fraction = down ? interpolatedTime : 1f - interpolatedTime;
            view.getLayoutParams().height = (int) (targetHeight * fraction);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
