/*
 * Shows a date picker that opens on today and sends the chosen day, formatted as yyyy-MM-dd, to
 * the target fragment's onActivityResult. newInstance packs its values into the arguments and
 * onCreate reads them back before the dialog is built.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragmentWithNoStartLimit extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    int viewId;
    String endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is missing, as it is with the no-argument
            // newInstance.
            viewId = getArguments().getInt("id");
            if (getArguments().getString("getDateString")!= null)
               endDate = getArguments().getString("getDateString");
        }
    }

    public static DatePickerFragmentWithNoStartLimit newInstance() {
        DatePickerFragmentWithNoStartLimit fragment = new DatePickerFragmentWithNoStartLimit();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static DatePickerFragmentWithNoStartLimit newInstance(int viewId,String endDate) {
        DatePickerFragmentWithNoStartLimit fragment = new DatePickerFragmentWithNoStartLimit();
        Bundle args = new Bundle();
        args.putInt("id", viewId);
        args.putString("getDateString", endDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No minimum date is set on the dialog, so any past day can be picked.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Month arrives zero-based from the picker, the same form Calendar.set takes; the time of
        // day stays at now.
        calendar.set(year, month, day);
        SimpleDateFormat sdf;
        // Locale.US keeps ASCII digits whatever the device locale is.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String setDate = sdf.format(calendar.getTime());
        Fragment fragment = getTargetFragment();

        Intent intent = new Intent();
        intent.putExtra("dateValue", setDate);

        // The target receives the same intent twice, first with result code 112 and then with 116,
        // so it gets the date whichever of those codes it handles; with no target fragment nothing
        // is delivered.
        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), 112, intent);
        }
        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), 116, intent);
        }
    }
}
