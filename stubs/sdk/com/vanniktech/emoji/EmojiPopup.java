// Stand-in for vanniktech Emoji's EmojiPopup (its resources are not linked here): only the members the app calls.
package com.vanniktech.emoji;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A popup over the root view with a grid of emoji; a tap inserts the emoji at the cursor of the edit text. */
public final class EmojiPopup {
    /**
     * Only these twelve emoji are offered, in one grid with no categories, while the library's
     * popup shows its whole emoji set in category pages.
     */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE03", "\uD83D\uDE42", "\uD83D\uDE10", "\uD83D\uDE41", "\uD83D\uDE22",
            "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4E", "\u2B50", "\u2764\uFE0F", "\uD83D\uDD25"};

    private final View rootView;
    private final PopupWindow popup;

    private EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        GridLayout grid = new GridLayout(rootView.getContext());
        grid.setColumnCount(6);
        for (String e : EMOJI) {
            TextView t = new TextView(rootView.getContext());
            t.setText(e);
            t.setTextSize(28);
            t.setPadding(12, 12, 12, 12);
            t.setOnClickListener(v -> {
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), e);
            });
            grid.addView(t);
        }
        popup = new PopupWindow(grid, rootView.getWidth() > 0 ? rootView.getWidth() : -1, -2, false);
    }

    public void toggle() {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public static final class Builder {
        private final View rootView;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public EmojiPopup build(EditText editText) {
            return new EmojiPopup(rootView, editText);
        }
    }
}
