/*
 * Lets the user pick a duration in hours and minutes and hands it back to the fragment that opened
 * it. newInstance stores the starting hours, minutes and task id in the arguments, and onCreate
 * reads them. onCreateView inflates and binds the views, and onActivityCreated then wires the
 * listeners and sets the pickers. The picker listener keeps hourValue and minValue current, and OK
 * passes them as an "h:m" string to the target fragment's onActivityResult with result code 119.
 * The dialog also shows a date label and a time label, which other dialogs can update through
 * request codes 112 and 118.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.util.DateUtils;

public class DurationDialogue extends DialogFragment implements View.OnClickListener {


    private RelativeLayout ok, cancel;
    private String taskId;
    private NumberPicker hours, mins;
    private TextView meetingTime, meetinDate;
    private String timeValue, meetingDateVal;
    /**
     * These hold the chosen duration. They start from the arguments and change only through the
     * picker listener, because setValue in init does not call that listener.
     */
    private int hourValue, minValue;



    public DurationDialogue() {

    }

    /**
     * The three values travel in the arguments bundle so they survive the fragment being
     * recreated. onCreate reads them back under the same keys.
     */
    public static DurationDialogue newInstance(int hValue, int mValue, String taskId) {
        DurationDialogue durationDialogue = new DurationDialogue();
        Bundle args = new Bundle();
        args.putInt("hourValue", hValue);
        args.putInt("minValue", mValue);
        args.putString("taskid", taskId);
        durationDialogue.setArguments(args);
        return durationDialogue;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The fallbacks of 0 hours and 30 minutes apply only when a key is missing.
            // newInstance always puts both keys, so the values passed to it are used.
            hourValue = getArguments().getInt("hourValue", 00);
            minValue = getArguments().getInt("minValue", 30);
            taskId = getArguments().getString("taskid");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the views, because it uses every field that
        // bindViews sets.
        init();
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duration_dialogue, container, false);
        // Clears the default dialog window background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        ok = view.findViewById(R.id.ok_btn_repeat_meeting);
        cancel = view.findViewById(R.id.cancel_btn_repeat_meeting);
        meetingTime = view.findViewById(R.id.meeting_time);
        meetinDate = view.findViewById(R.id.meeting_date);
        hours = view.findViewById(R.id.numberpicker_duration_hour);
        mins = view.findViewById(R.id.numberpicker_duration_min);

    }

    private void init() {


        meetinDate.setOnClickListener(this);
        meetingTime.setOnClickListener(this);
        meetingTime.setText(DateUtils.getTodayTime("hh:mm a"));
        meetinDate.setText(DateUtils.getTodayDate("yyyy-MM-dd"));
        meetingDateVal = DateUtils.getTodayDate("yyyy-MM-dd");
        timeValue = DateUtils.getTodayTime("hh:mm a");
        ok.setOnClickListener(this);

        setPickerListener(hours);
        setPickerListener(mins);

        // Hours run from 0 to 11 and minutes from 0 to 59, with wrap-around, so the longest
        // duration is 11:59. The ranges are set before the setValue calls below so the starting
        // values fall inside them.
        setNumberPickerValues(hours, 0 , 11);
        setNumberPickerValues(mins, 0, 59);


        meetinDate.setText(DateUtils.getTodayTime("yyyy-MM-dd"));
        cancel.setOnClickListener(this);
        hours.setValue(hourValue);
        mins.setValue(minValue);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cancel_btn_repeat_meeting: {
                getDialog().dismiss();
            }
            break;

            case R.id.ok_btn_repeat_meeting: {

                // The check reads the stored fields, not the pickers. For example, 0 hours and 0
                // minutes shows the toast and keeps the dialog open, while 0 hours and 15 minutes
                // sends "0:15".
                if (hourValue == 0 && minValue == 0) {
                    showToast("Both Values cannot be 0");
                }else {
                    sendDataToParentDialogue(String.valueOf(hourValue), String.valueOf(minValue));
                }

            }
            break;

        }
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * The dialog is dismissed first, and then the target's onActivityResult is called directly
     * with the target request code, result code 119 and the extra "repeatmodel". Values are not
     * zero-padded, so 1 hour and 5 minutes becomes "1:5". With no target fragment the dialog just
     * closes.
     */
    private void sendDataToParentDialogue(String hoursVal, String minsVal) {
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();
        intent.putExtra("repeatmodel", hoursVal+":"+minsVal);
        getDialog().dismiss();
        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), 119, intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 112 carries a "dateValue" extra and 118 carries a "timeValue" extra. Each
        // updates both the stored string and its label, and other codes are ignored.
        if (requestCode == 112) {
            meetingDateVal = data.getStringExtra("dateValue");
            meetinDate.setText(meetingDateVal);
        } else if (requestCode == 118) {
            timeValue = data.getStringExtra("timeValue");
            meetingTime.setText(timeValue);
        }
    }

    private void setNumberPickerValues(NumberPicker picker, int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(true);
    }

    /**
     * One listener type serves both pickers and tells them apart by reference, so hours and mins
     * must already be bound when this is called.
     */
    private void setPickerListener(NumberPicker numberPicker) {
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                if (numberPicker == hours) {
                    hourValue = newValue;
                } else if (numberPicker == mins) {
                    minValue = newValue;
                }
            }
        });
    }



}
