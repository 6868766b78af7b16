/*
 * Material text field that sets its hint color when built and swaps its border drawable on focus:
 * active while focused, grey otherwise. The one-argument constructor uses a fixed grey resource;
 * the others take the color from a theme attribute.
 */
package com.norrodor.android.util.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.norrodor.android.R;

public class CustomTextInputEditText extends com.google.android.material.textfield.TextInputEditText {

    public CustomTextInputEditText(@NonNull Context context) {
        super(context);
        setHintTextColor(getResources().getColor(R.color.grey, null));
    }

    public CustomTextInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedValue typedValue = new TypedValue();
        // Resolving with references followed leaves the final color in typedValue.data, which is
        // then used as the hint color.
        context.getTheme().resolveAttribute(R.attr.edittext_hint_text_color, typedValue, true);
        setHintTextColor(typedValue.data);

    }

    public CustomTextInputEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.edittext_hint_text_color, typedValue, true);
        setHintTextColor(typedValue.data);

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        // Superclass focus handling runs first, then the background is replaced.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            setBackground(getResources().getDrawable(R.drawable.edittext_borderline_active, null));
            // Gaining focus clears any error shown on the field.
            setError(null);
        } else {
            setBackground(getResources().getDrawable(R.drawable.edittext_borderline_grey, null));
        }
    }

}
