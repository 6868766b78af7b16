/*
 * A weekly repeat form that edits a single MeetingValues in place as the user ticks days or
 * changes the end settings. onViewCreated sets the frequency and the defaults: end by date, with
 * today's date. Two radio buttons switch between "Date" and "Count", each clearing the other's
 * field. The end date comes from a DatePickerFragment that answers through onActivityResult with
 * request code 112. The number picker and date are remembered in fields, so switching end mode
 * restores the last choice.
 */
package com.norrodor.android.ui.fragments.meetings.repeatmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.model.MeetingValues;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the weekly repeat settings (the weekdays, and an end date or a number of meetings)
 * into one MeetingValues that the host reads through getRepeatMontlyData. The weekdays stay null
 * while none is ticked, so the host can apply its default.
 */
public class RepeatMeetingDetailsWeeklyFragment extends Fragment implements View.OnClickListener {

    /**
     * Parallel to WEEK_DAY_IDS; index i of both is the same day, and this order sets the order of
     * the saved list.
     */
    private static final String[] WEEK_DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static final int[] WEEK_DAY_IDS = {R.id.weekday_monday, R.id.weekday_tuesday, R.id.weekday_wednesday,
            R.id.weekday_thursday, R.id.weekday_friday, R.id.weekday_saturday, R.id.weekday_sunday};

    private final CheckBox[] weekDayBoxes = new CheckBox[WEEK_DAYS.length];
    private TextView weeklyDate;
    private NumberPicker numberOfMeetings;
    private RadioButton endByDate;
    private RadioButton endByMeetingNumber;
    /**
     * The same object is returned on every getRepeatMontlyData call, so the host sees edits made
     * after it took the reference.
     */
    private final MeetingValues repeatmeeting = new MeetingValues();
    /**
     * Remembered even while ending by date, so switching to Count restores the last picked value;
     * it starts at 1 to match the picker minimum.
     */
    private int numberOfMeetingValue = 1;
    /**
     * Kept apart from the model, which holds the date only while ending by date.
     */
    private String dateValue;

    public static RepeatMeetingDetailsWeeklyFragment newInstance() {
        return new RepeatMeetingDetailsWeeklyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_repeat_meeting_details_weekly, container, false);
        for (int i = 0; i < WEEK_DAYS.length; i++) {
            weekDayBoxes[i] = rootView.findViewById(WEEK_DAY_IDS[i]);
        }
        weeklyDate = rootView.findViewById(R.id.weekly_date);
        numberOfMeetings = rootView.findViewById(R.id.numberpicker_meetingvalue);
        endByDate = rootView.findViewById(R.id.repeat_end_endby);
        endByMeetingNumber = rootView.findViewById(R.id.repeat_after_meeting);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repeatmeeting.setMeetingFrequency("Weekly");
        for (CheckBox box : weekDayBoxes) {
            // Any toggle rebuilds the whole day list from every box, not just the one that
            // changed.
            box.setOnCheckedChangeListener((buttonView, isChecked) -> updateWeekDays());
        }
        numberOfMeetings.setMinValue(1);
        // The range is 1 to 30, and wrapping lets the wheel go from 30 back to 1.
        numberOfMeetings.setMaxValue(30);
        numberOfMeetings.setWrapSelectorWheel(true);
        // Disabled at first because the default end mode is Date.
        numberOfMeetings.setEnabled(false);
        numberOfMeetings.setOnValueChangedListener((picker, oldVal, newVal) -> {
            numberOfMeetingValue = newVal;
            // While ending by date, the new value is only remembered and not written to the model.
            if ("Count".equals(repeatmeeting.getEndBy())) {
                repeatmeeting.setNumberOfMeetings(numberOfMeetingValue);
            }
        });

        dateValue = DateUtils.getTodayDate("yyyy-MM-dd");
        weeklyDate.setText(dateValue);
        weeklyDate.setOnClickListener(this);
        // Ticked before its listener is attached, so the listener does not fire; the lines after
        // it store the same defaults directly.
        endByDate.setChecked(true);
        repeatmeeting.setEndBy("Date");
        repeatmeeting.setEndDate(dateValue);

        endByDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The other button is cleared here so only one end mode stays ticked; its listener
                // then sees false and does nothing.
                endByMeetingNumber.setChecked(false);
                repeatmeeting.setEndBy("Date");
                repeatmeeting.setEndDate(dateValue);
                // Nulling the count keeps only one end field set: with Date, the model holds endBy
                // "Date", an end date, and no number of meetings.
                repeatmeeting.setNumberOfMeetings(null);
                numberOfMeetings.setEnabled(false);
                weeklyDate.setEnabled(true);
            }
        });
        endByMeetingNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                endByDate.setChecked(false);
                repeatmeeting.setEndBy("Count");
                repeatmeeting.setNumberOfMeetings(numberOfMeetingValue);
                // The mirror of the Date case: endBy "Count", the remembered number, and no end
                // date.
                repeatmeeting.setEndDate(null);
                numberOfMeetings.setEnabled(true);
                weeklyDate.setEnabled(false);
            }
        });
    }

    private void updateWeekDays() {
        List<String> days = new ArrayList<>();
        for (int i = 0; i < WEEK_DAYS.length; i++) {
            if (weekDayBoxes[i].isChecked()) {
                days.add(WEEK_DAYS[i]);
            }
        }
        // No ticked box gives null, not an empty list. Ticking Friday and then Monday gives
        // ["Monday", "Friday"], since order follows WEEK_DAYS.
        repeatmeeting.setSelectedWeekDays(days.isEmpty() ? null : days);
    }

    public MeetingValues getRepeatMontlyData() {
        return repeatmeeting;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weekly_date) {
            DialogFragment startDate = DatePickerFragment.newInstance();
            // The request code 112 is what onActivityResult matches to accept the picked date.
            startDate.setTargetFragment(this, 112);
            startDate.show(getFragmentManager(), "datePicker");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a null intent, or a missing "dateValue" extra are ignored.
        if (requestCode == 112 && data != null && data.getStringExtra("dateValue") != null) {
            dateValue = data.getStringExtra("dateValue");
            weeklyDate.setText(dateValue);
            // The label and dateValue always update, but the model gets the date only while ending
            // by date; otherwise it is used later if the user switches back to Date.
            if ("Date".equals(repeatmeeting.getEndBy())) {
                repeatmeeting.setEndDate(dateValue);
            }
        }
    }
}
