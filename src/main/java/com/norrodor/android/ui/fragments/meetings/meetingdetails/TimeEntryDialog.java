/*
 * A dialog for picking a duration as hours and minutes on two wheels, which reports the total in
 * minutes. newInstance puts the starting hours, minutes and result code into the arguments and the
 * callback into a static field. onCreateView inflates and binds the views, and onActivityCreated
 * then reads the arguments and runs init, which sets ranges, starting values and listeners. The
 * value listeners keep hourValue and minValue in step with the wheels. OK sends the total and its
 * parts to the callback and closes the dialog; Cancel closes it without a callback.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;

import java.lang.reflect.Field;

public class TimeEntryDialog extends DialogFragment {
    private NumberPicker hours;
    private NumberPicker mins;


    private static final String TITLE_OF_DIALOGUE = "title_of_dialogue";
    private static final String DETAIL_OF_DIALOGUE = "detail_of_dialogue";

    private int durationHours;
    private int durationMins;
    private int resultCode;
    /**
     * These mirror the wheels. init seeds them with the starting duration, so pressing OK without
     * moving a wheel reports that duration.
     */
    private int hourValue, minValue;
    RelativeLayout okay, cancel;

    /**
     * Static and replaced on each newInstance call, so it belongs to the most recently created
     * dialog rather than to this instance.
     */
    public static CallBack callBackk;

    public static TimeEntryDialog newInstance(int durationHours,
                                              int durationMins,
                                              int resultCode,
                                              CallBack callBack) {
        Bundle args = new Bundle();
        callBackk = callBack;
        args.putInt("durationHours", durationHours);
        args.putInt("durationMins", durationMins);
        args.putInt("resultCode", resultCode);
        TimeEntryDialog fragment = new TimeEntryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public TimeEntryDialog() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.time_entry, container);
        // The transparent window background leaves only the inflated layout visible. Touches
        // outside the dialog do not close it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the durations stay 0, so both wheels start at zero.
        if (getArguments() != null) {
            durationHours = getArguments().getInt("durationHours");
            durationMins = getArguments().getInt("durationMins");
            resultCode = getArguments().getInt("resultCode");
        }
        init();
    }

    private void bindViews(View view) {
        hours = view.findViewById(R.id.numberpicker_duration_hour);
        mins = view.findViewById(R.id.numberpicker_duration_min);
        okay = view.findViewById(R.id.okay);
        cancel = view.findViewById(R.id.cancel);
    }

    private void init() {

        setPickerListener(hours);
        setPickerListener(mins);

        // The colour's alpha is 00, making it fully transparent, so the selection dividers on both
        // wheels disappear.
        changeDividerColor(hours, Color.parseColor("#00ffffff"));
        changeDividerColor(mins, Color.parseColor("#00ffffff"));

        // Both ranges are inclusive, so minutes go up to 59. The ranges must be set before setValue,
        // because NumberPicker clamps a value to its current min and max.
        setNumberPickerValues(hours, 0, 12);
        setNumberPickerValues(mins, 0, 59);

        hours.setValue(durationHours);
        mins.setValue(durationMins);

        hourValue = durationHours;
        minValue = durationMins;


        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, 2 h 30 min gives 150, and the maximum of 12 h 59 min gives 779.
                int minute = (hourValue*60)+minValue;
                callBackk.AddCallBack(String.valueOf(minute),hourValue,minValue);
                getDialog().dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

    }


    private void setNumberPickerValues(NumberPicker sender, int min, int max) {
        sender.setMinValue(min);
        sender.setMaxValue(max);
        // Wrapping lets the wheel roll past its maximum back to the minimum, for example from 59
        // minutes to 0.
        sender.setWrapSelectorWheel(true);

    }

    private void setPickerListener(final NumberPicker numberPicker) {

        // One listener type serves both wheels and uses the captured picker to decide which field
        // to update; i1 is the new value.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker1, int i, int i1) {

                if (numberPicker == hours) {
                    hourValue = i1;
                } else if (numberPicker == mins) {
                    minValue = i1;
                }

            }
        });
    }

    private void changeDividerColor(NumberPicker picker, int color) {
        // Reflection is used to reach NumberPicker's private "mSelectionDivider" field. If no
        // field by that name exists, the loop ends and nothing changes. Errors are printed and
        // ignored, so the dialog still opens with the default divider.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Only one field can match, so the search stops after the first hit.
                break;
            }
        }
    }

    /**
     * Receives the total minutes as a decimal string along with the hour and minute parts, for
     * example "150", 2 and 30.
     */
    public interface CallBack {
        void AddCallBack(String time, int hour, int min);
    }
}
