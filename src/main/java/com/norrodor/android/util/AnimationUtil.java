/*
 * Height animations for a view. expand measures the view's natural height, sets its height to zero
 * and grows it back over 200 ms. collapse moves the height from the current measured height to a
 * given target over a given duration. Both build an anonymous Animation that writes the layout
 * height on every frame and calls requestLayout. Both report willChangeBounds as true, so the
 * parent lays out again while the animation runs.
 */
package com.norrodor.android.util;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.reflect.Method;

public class AnimationUtil {


    public static Animation expand(final View view) {

        // Measure the view through its protected onMeasure: free width, height capped by the parent
        try {
            // getDeclaredMethod does not search superclasses, so this fails for a view class that
            // does not itself declare onMeasure. A missing parent also fails here. In both cases
            // the error is only logged and the view's previous measured height is used.
            Method m = view.getClass().getDeclaredMethod("onMeasure", int.class, int.class);
            m.setAccessible(true);
            m.invoke(
                    view,
                    View.MeasureSpec.makeMeasureSpec(
                            0, View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                            ((View) view.getParent()).getMeasuredHeight(), View.MeasureSpec.AT_MOST
                    )
            );
        } catch (Exception e) {
            Log.e("test", "", e);
        }

        final int initialHeight = view.getMeasuredHeight();

        Log.d("test", "initialHeight=" + initialHeight);

        // The height is zeroed before the view becomes visible, so the first frame starts from
        // nothing instead of the full height.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // With initialHeight 300, interpolatedTime 0.5 gives 150 and 1.0 gives 300.
                view.getLayoutParams().height = (int)(initialHeight * interpolatedTime);
                view.requestLayout();

            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(200);
        view.startAnimation(a);
        return a;
    }

    public static void collapse(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getMeasuredHeight();
        // distance is negative when shrinking. From 300 to target 0 it is -300, so at
        // interpolatedTime 0.5 the height is 300 + (-300 * 0.5) = 150.
        final int distance = targetHeight- prevHeight;
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // if 1 that mean the height have been reached
                if(interpolatedTime == 1 && targetHeight == 0) {
                    // Only a zero target hides the view at the end, and the layout height is then
                    // left at its last frame value. Any other target keeps the view visible at
                    // that height.
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.getLayoutParams().height =  (int)(prevHeight + distance * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        view.startAnimation(a);
    }
}
