/*
 * Opens a 12-hour time picker preset to the current time. When the user sets a time, it formats
 * that time and delivers it straight to the target fragment's onActivityResult. The caller must
 * set a target fragment with a request code; without a target the chosen time is dropped.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog that picks a time of day and returns it to the target fragment as an "hh:mm a" string in
 * the "timeValue" extra, under the target's request code.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public static TimePickerFragment newInstance() {
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The final false selects the 12-hour view with AM/PM.
        return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // English AM/PM markers are used whatever the device language, e.g. hour 14 and minute 5
        // give "02:05 PM".
        String time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime());
        Intent intent = new Intent();
        intent.putExtra("timeValue", time);
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            // The target's request code is passed as both the request code and the result code.
            fragment.onActivityResult(getTargetRequestCode(), getTargetRequestCode(), intent);
        }
    }
}
