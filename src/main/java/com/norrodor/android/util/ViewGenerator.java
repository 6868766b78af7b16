/*
 * Builds view trees in code from one Context held for the generator's lifetime, converting every
 * size from dp to pixels through dp(). An option row keeps no state of its own. The caller owns
 * editTextMap, and that map decides whether text edits still reach the listener; the remove button
 * is the only code here that takes a key out of it. The switch list is rebuilt on each call and
 * never writes back to the models. User changes go out through the two listeners passed in, and a
 * parent switch pushes its state down onto its sub-switches.
 */
package com.norrodor.android.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.norrodor.android.model.NotificationPrefernceModel;
import com.norrodor.android.model.SubNotification;
import com.norrodor.android.model.customfield.create.Datum;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldDropdownFragment;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;

import java.util.HashMap;
import java.util.List;

/**
 * Builds rows of views in code: the option rows of a dropdown custom field and the switches of
 * the notification preferences.
 */
public class ViewGenerator {

    /**
     * Used when no Datum is given, so a new row starts with a white swatch.
     */
    private static final String DEFAULT_OPTION_COLOR = "#ffffff";

    private final Context context;

    public ViewGenerator(Context context) {
        this.context = context;
    }

    /**
     * Adds one option row, tagged with its key in editTextMap: a colour swatch that opens the
     * colour picker, the option's text, and a remove button. Text and colour changes go to the
     * listener under the tag; removing the row drops the tag from editTextMap.
     */
    public void addDynamicSingleEditTexts(final String tag, Datum datum, final LinearLayout parent,
                                          final HashMap<String, Datum> editTextMap,
                                          final CreateNewFieldDropdownFragment.onTextColorAddedListener listener,
                                          final CreateNewFieldDropdownFragment fragment) {
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setTag(tag);
        // Vertical padding of 4dp; at a density of 2.0 that is 8 pixels above and below.
        row.setPadding(0, dp(4), 0, dp(4));

        final ImageView swatch = new ImageView(context);
        // A fixed 32dp square, centred vertically against the taller text field, with 8dp between
        // it and the text.
        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(dp(32), dp(32));
        swatchParams.gravity = android.view.Gravity.CENTER_VERTICAL;
        swatchParams.rightMargin = dp(8);
        swatch.setLayoutParams(swatchParams);
        swatch.setContentDescription("Option colour");
        // A Datum whose colour string parseColor rejects still ends up white, through
        // setSwatchColor.
        setSwatchColor(swatch, datum != null ? datum.getColor() : DEFAULT_OPTION_COLOR);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback repaints this swatch, then passes the key and colour to the
                // listener. Unlike text edits, this is sent whether or not the key is still in
                // editTextMap.
                Dialogue_Options_Color colorDialog = Dialogue_Options_Color.newInstance(tag, new Dialogue_Options_Color.onColorSelectListener() {
                    @Override
                    public void onColorSelected(String color) {
                        setSwatchColor(swatch, color);
                        listener.onColorAdded(tag, color);
                    }
                });
                // Shown through the fragment's parent FragmentManager under the tag
                // fragment_color, so the fragment must be attached when the swatch is tapped.
                colorDialog.show(fragment.getParentFragmentManager(), "fragment_color");
            }
        });

        EditText editText = new EditText(context);
        // A width of 0 with weight 1 gives the text all the space left after the two 32dp icons.
        editText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        editText.setHint(tag);
        editText.setSingleLine(true);
        editText.setTag(tag);
        // Existing text is set before the watcher is added, so filling a row for a saved option
        // does not report it back as an edit.
        if (datum != null && datum.getValue() != null) {
            editText.setText(datum.getValue());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits reach the listener only while the key is in editTextMap. A key the caller
                // never put there, or one the remove button dropped, is ignored without notice.
                if (editTextMap.containsKey(tag)) {
                    listener.onTextAdded(tag, s.toString());
                }
            }
        });

        ImageView remove = new ImageView(context);
        LinearLayout.LayoutParams removeParams = new LinearLayout.LayoutParams(dp(32), dp(32));
        removeParams.gravity = android.view.Gravity.CENTER_VERTICAL;
        remove.setLayoutParams(removeParams);
        remove.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        remove.setContentDescription("Remove " + tag);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is dropped before the row goes, which also stops any later text events
                // for it.
                editTextMap.remove(tag);
                parent.removeView(row);
            }
        });

        row.addView(swatch);
        row.addView(editText);
        row.addView(remove);
        parent.addView(row);
    }

    /**
     * Fills the container with one switch per preference (tagged with its model, handled by
     * onCheckedChangeListener) followed by an indented switch per sub-notification (tagged with
     * the SubNotification, handled by subListener). Turning a preference on or off shows the same
     * state on its sub-switches.
     */
    public void generateDynamicSwitchCompats(List<NotificationPrefernceModel> list, LinearLayout container,
                                             final CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
                                             final CompoundButton.OnCheckedChangeListener subListener) {
        // Clears earlier rows first, so calling this again rebuilds the list instead of appending
        // a second copy.
        container.removeAllViews();
        for (final NotificationPrefernceModel model : list) {
            SwitchCompat parentSwitch = new SwitchCompat(context);
            parentSwitch.setText(model.getNotificationPreferenceType());
            parentSwitch.setTag(model);
            // Boolean.TRUE.equals treats a null flag as off. The state is set before any listener
            // is attached, so building the list sends no change events.
            parentSwitch.setChecked(Boolean.TRUE.equals(model.getIsTurnedOn()));
            parentSwitch.setPadding(0, dp(8), 0, dp(8));
            container.addView(parentSwitch, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final LinearLayout subContainer = new LinearLayout(context);
            subContainer.setOrientation(LinearLayout.VERTICAL);
            subContainer.setPadding(dp(24), 0, 0, 0);
            // A null list still adds an empty sub-container. Every preference therefore adds two
            // children to container; three preferences give six.
            if (model.getSubNotifications() != null) {
                for (SubNotification sub : model.getSubNotifications()) {
                    SwitchCompat subSwitch = new SwitchCompat(context);
                    subSwitch.setText(sub.getName());
                    subSwitch.setTag(sub);
                    subSwitch.setChecked(Boolean.TRUE.equals(sub.getIsTurnedOn()));
                    subSwitch.setOnCheckedChangeListener(subListener);
                    subContainer.addView(subSwitch, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            container.addView(subContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Attached only after the sub-container is filled; the listener reads its children at
            // click time.
            parentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    // The parent's request already carries every sub-notification, so the
                    // sub-switches only follow on screen, without sending their own requests.
                    for (int i = 0; i < subContainer.getChildCount(); i++) {
                        // The cast holds because subContainer only ever receives SwitchCompat
                        // views.
                        CompoundButton subSwitch = (CompoundButton) subContainer.getChildAt(i);
                        // Removing subListener around setChecked is what keeps it silent; the same
                        // listener is put back right after.
                        subSwitch.setOnCheckedChangeListener(null);
                        subSwitch.setChecked(isChecked);
                        subSwitch.setOnCheckedChangeListener(subListener);
                    }
                }
            });
        }
    }

    /**
     * Parses strings such as #ff0000 or #80ff0000. Any RuntimeException from parseColor paints the
     * swatch white instead of failing the row.
     */
    private void setSwatchColor(ImageView swatch, String color) {
        int parsed;
        try {
            parsed = Color.parseColor(color);
        } catch (RuntimeException e) {
            parsed = Color.WHITE;
        }
        swatch.setBackgroundColor(parsed);
    }

    /**
     * Converts dp to pixels with the screen density and truncates: at density 1.5, dp(5) gives
     * 7.5, returned as 7.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
