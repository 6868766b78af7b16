/*
 * Shows a date picker preset to a date passed in the arguments, or to today, and returns the
 * chosen day to the target fragment as a yyyy-MM-dd string. newInstance stores the date string and
 * a request code in the arguments, and onCreate reads them back. onCreateDialog seeds the picker
 * from them, and onDateSet formats the pick and hands it to the target fragment's
 * onActivityResult.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Stays null when no date string was supplied, which makes the picker open on today.
     */
    String endDate = null;
    int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().getString("getDateString")!= null)
                endDate = getArguments().getString("getDateString");
            requestCode = getArguments().getInt("requestCode");
        }
    }

    public static DatePickerFragment newInstance() {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static DatePickerFragment newInstance(String endDate, int requestCode) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putString("getDateString", endDate);
        args.putInt("requestCode", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar;
        if (endDate != null) {

            try {
                // The string must match MM/dd/yyyy hh:mm:ss a; any exception while parsing falls
                // back to today instead of failing the dialog.
                calendar = DateUtils.getCalendarObject(endDate,"MM/dd/yyyy hh:mm:ss a");
            }catch (Exception exception){
                calendar = Calendar.getInstance();
            }
        } else {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so it passes
        // through unchanged.
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields are set, so the time of day stays at now; the format below drops it
        // anyway.
        calendar.set(year, month, day);
        SimpleDateFormat sdf;
        // Locale.US keeps the digits ASCII on any device locale; month index 0 with day 5 formats
        // as -01-05.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String setDate = sdf.format(calendar.getTime());
        Fragment fragment = getTargetFragment();

        Intent intent = new Intent();
        intent.putExtra("dateValue", setDate);

        if (fragment != null) {
            // The result code is 112 when the caller asked with 112 and 116 for any other request
            // code; the target's own request code is passed through unchanged.
            if (requestCode == 112) {
                fragment.onActivityResult(getTargetRequestCode(), 112, intent);
            } else {
                fragment.onActivityResult(getTargetRequestCode(), 116, intent);
            }
        }
    }
}
