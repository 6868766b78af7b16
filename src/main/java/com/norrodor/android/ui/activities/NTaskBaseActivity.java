/*
 * Base for activities: onCreate sets the layout whose id the subclass returns from
 * setActivityView, and subclasses also supply bindViews and init, which this class declares but
 * never calls, so a subclass must call them itself. It adds toast and snackbar helpers and hides
 * the soft keyboard when a touch ends outside the focused text field.
 */
package com.norrodor.android.ui.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public abstract class NTaskBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setActivityView());
    }

    protected abstract int setActivityView();

    protected abstract void bindViews();

    protected void showToast(String message, int toastLength) {
        Toast.makeText(this, message, toastLength).show();
    }

    /**
     * resId names the view the snackbar is anchored to; it must exist in the current layout for
     * make to find a parent.
     */
    protected void showSnackbar(String message, int resId, int length) {
        View view = findViewById(resId);
        Snackbar.make(view, message, length).show();
    }

    protected abstract void init();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent evt) {
        View v = getCurrentFocus();
        // Only up and move events on a focused EditText are checked, and web view input fields are
        // left alone.
        if (v != null
                && (evt.getAction() == MotionEvent.ACTION_UP || evt.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText
                && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns screen coordinates into the focused view's parent coordinates: a view at
            // screen x 100 with left 20 and a touch at raw x 50 gives x = -30, below 20, so it
            // counts as outside.
            float x = evt.getRawX() + v.getLeft() - scrcoords[0];
            float y = evt.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight()
                    || y < v.getTop() || y > v.getBottom()) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(evt);
    }

}
