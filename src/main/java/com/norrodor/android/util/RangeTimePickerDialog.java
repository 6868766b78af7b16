/*
 * Wraps the platform time picker dialog so the chosen time cannot fall below a minimum set with
 * setMin. onTimeChanged pushes the wheels back to the minimum as they move. onClick checks the
 * picker's time again on OK and clamps it before calling the listener. The base dialog is given a
 * null listener, so only this class reports the time.
 */
package com.norrodor.android.util;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A time picker that does not go below a minimum time: the wheel snaps back to the minimum, and a
 * time below it is reported as the minimum.
 */
public class RangeTimePickerDialog extends TimePickerDialog {

    /**
     * -1 means no minimum: no hour is below -1, so isBelowMin stays false until setMin is called.
     */
    private int minHour = -1;
    private int minMinute = -1;

    public RangeTimePickerDialog(Context context, final OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, null, hourOfDay, minute, is24HourView);
        this.listener = callBack;
    }

    private final OnTimeSetListener listener;

    public void setMin(int hour, int minute) {
        minHour = hour;
        minMinute = minute;
    }

    private boolean isBelowMin(int hourOfDay, int minute) {
        // Compares hours first and minutes only within the same hour. With a minimum of 9:30, both
        // 9:15 and 8:45 are below it, but 10:00 is not.
        return hourOfDay < minHour || (hourOfDay == minHour && minute < minMinute);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);
        if (isBelowMin(hourOfDay, minute)) {
            updateTime(minHour, minMinute);
        }
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            // The picker is found by a depth-first search of the window's view tree, and the first
            // TimePicker met is used.
            TimePicker picker = findTimePicker(getWindow().getDecorView());
            if (picker != null && listener != null) {
                int hour = picker.getHour();
                int minute = picker.getMinute();
                if (isBelowMin(hour, minute)) {
                    hour = minHour;
                    minute = minMinute;
                }
                listener.onTimeSet(picker, hour, minute);
            }
        }
        // The base class still handles the button, but it was given no listener, so it reports no
        // time itself.
        super.onClick(dialog, which);
    }

    private static TimePicker findTimePicker(android.view.View view) {
        if (view instanceof TimePicker) {
            return (TimePicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TimePicker found = findTimePicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
