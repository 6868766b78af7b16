/*
 * Rewrites the editor options the superclass fills in when a keyboard connects, then returns that
 * same connection.
 */
package com.norrodor.android.util.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

// Multi-line EditText whose keyboard shows a Done action.
public class EditTextMultiLineWithDone extends androidx.appcompat.widget.AppCompatEditText {

    public EditTextMultiLineWithDone(Context context) {
        super(context);
    }

    public EditTextMultiLineWithDone(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public EditTextMultiLineWithDone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection conn = super.onCreateInputConnection(editorInfo);
        // When the action bits share any bit with DONE, XOR clears that action and DONE replaces
        // it; e.g. SEARCH (3) becomes DONE (6), as 3 & 6 is 2.
        int imeActions = editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            // clear the existing action
            editorInfo.imeOptions ^= imeActions;
            // set the DONE action
            editorInfo.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        // Clearing the no-enter flag, which multi-line fields carry, lets Enter send the action
        // instead of a newline.
        if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return conn;
    }

}
