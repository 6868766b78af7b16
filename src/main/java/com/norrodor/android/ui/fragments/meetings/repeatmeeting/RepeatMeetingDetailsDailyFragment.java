/*
 * Builds the daily repeat settings for a meeting in one MeetingValues object, which callers read
 * through getDataObject. onCreateView binds the views and onActivityCreated then runs init, which
 * sets the defaults and attaches the listeners. Two pairs of radio buttons act as exclusive
 * choices: one picks every N days or every weekday, the other picks ending on a date or after a
 * count of meetings. The number pickers write the interval and the count into the model as they
 * change. The end date comes from a DatePickerFragment and returns through onActivityResult under
 * request code 112.
 */
package com.norrodor.android.ui.fragments.meetings.repeatmeeting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.model.MeetingValues;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

public class RepeatMeetingDetailsDailyFragment extends Fragment implements View.OnClickListener {

    RadioButton everyDay;
    RadioButton everyWeekday;
    private TextView dailyDate;
    private NumberPicker numberOfDays;
    private NumberPicker numberOfMeetings;
    private RadioButton endByMeetingNumber;
    private RadioButton endByDate;
    /**
     * Created with the fragment and returned as the same reference by getDataObject, so a caller
     * holding it sees every later edit made through the listeners.
     */
    MeetingValues repeatmeeting = new MeetingValues();
    private int numberOfMeetingValue;
    /**
     * Mirrors the last day-interval picker value and is set to 0 when the weekday option is
     * checked.
     */
    private int numberOfdaysValue = 0;
    /**
     * Stays null until a date comes back from the picker, which is the case the end-by-date
     * listener tests.
     */
    private String dateValue;

    public static RepeatMeetingDetailsDailyFragment newInstance() {
        return new RepeatMeetingDetailsDailyFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_repeat_meeting_details_daily, container, false);
        bindViews(rootview);
        return rootview;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run after bindViews has filled the view fields, because it dereferences every
        // one of them.
        init();
    }

    private void bindViews(View rootView) {
        numberOfDays = rootView.findViewById(R.id.numberpicker_everydayvalue);
        everyDay = rootView.findViewById(R.id.repeat_everyday);
        everyWeekday = rootView.findViewById(R.id.repeat_weekday);
        numberOfMeetings = rootView.findViewById(R.id.numberpicker_meetingvalue);
        dailyDate = rootView.findViewById(R.id.daily_date);
        endByDate = rootView.findViewById(R.id.repeat_end_endby);
        endByMeetingNumber = rootView.findViewById(R.id.repeat_after_meeting);
    }

    private void init() {
        // Both buttons are checked before their listeners are attached, so no callback fires here.
        // That is why endBy, the end date and dailyIntervalType are set directly below.
        everyDay.setChecked(true);
        endByDate.setChecked(true);
        numberOfMeetings.setEnabled(false);
        radioButtonListenerByDay(everyDay, everyWeekday);
        radioButtonListenerByDay(everyWeekday, everyDay);
        // Both pickers run from 1 to 30 and wrap, so scrolling up past 30 lands on 1 again.
        setNumberPickerValues(numberOfDays, 1, 30);
        setNumberPickerValues(numberOfMeetings, 1, 30);
        // The shown end date defaults to today in yyyy-MM-dd form, and the same string is stored
        // in the model further down.
        dailyDate.setText(DateUtils.getTodayDate("yyyy-MM-dd"));
        dailyDate.setOnClickListener(this);
        repeatmeeting.setMeetingFrequency("Daily");
        repeatmeeting.setDailyIntervalType("EveryNumberOfDays");
        repeatmeeting.setEndBy("Date");
        radioButtonListenerDateAndMeeting(endByDate, endByMeetingNumber);
        radioButtonListenerDateAndMeeting(endByMeetingNumber, endByDate);
        repeatmeeting.setEndDate(DateUtils.getTodayDate("yyyy-MM-dd"));

    }


    /**
     * The listener tells the two pickers apart by comparing against numberOfDays, so any other
     * picker passed in is treated as the meeting-count picker.
     */
    private void setNumberPickerValues(final NumberPicker pickerView, int minValue, int maxValue) {
        pickerView.setMinValue(minValue);
        pickerView.setMaxValue(maxValue);
        pickerView.setWrapSelectorWheel(true);
        pickerView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickerView.equals(numberOfDays)) {
                    numberOfdaysValue = newVal;
                    repeatmeeting.setDailyInterval(numberOfdaysValue);
                } else {
                    numberOfMeetingValue = newVal;
                    repeatmeeting.setNumberOfMeetings(numberOfMeetingValue);

                }

            }
        });
    }


    /**
     * Pairs two buttons: when activeRadioBtn becomes checked it sets the interval type, toggles
     * the day picker and unchecks the other button. The unchecked button's own listener then gets
     * isChecked false and does nothing, so the two listeners do not call each other in a loop.
     */
    private void radioButtonListenerByDay(final RadioButton activeRadioBtn, final RadioButton inActiveRadio) {
        activeRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The branch depends on the label text: any text other than exactly "Every
                    // Weekday" is handled as the every-N-days option, so editing that label
                    // changes which branch runs.
                    if (!activeRadioBtn.getText().equals("Every Weekday")) {
                        numberOfDays.setEnabled(true);
                        repeatmeeting.setDailyIntervalType("EveryNumberOfDays");
                    } else {
                        repeatmeeting.setDailyIntervalType("EveryWeekDay");
                        numberOfdaysValue = 0;
                        numberOfDays.setEnabled(false);
                    }
                    inActiveRadio.setChecked(false);
                }
            }
        });
    }

    /**
     * In count mode it stores the meeting picker's current value and clears the end date. In date
     * mode it clears the count and stores a date, so only one end condition is set at a time.
     */
    private void radioButtonListenerDateAndMeeting(final RadioButton activeRadioBtn, final RadioButton inActiveRadio) {
        activeRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only a label exactly equal to "End by" selects date mode; any other text
                    // selects count mode.
                    if (!activeRadioBtn.getText().equals("End by")) {
                        repeatmeeting.setEndBy("Count");
                        repeatmeeting.setNumberOfMeetings(numberOfMeetings.getValue());
                        repeatmeeting.setEndDate(null);
                        dailyDate.setEnabled(false);
                        numberOfMeetings.setEnabled(true);
                    } else {
                        repeatmeeting.setEndBy("Date");
                        // If no date was ever picked, the date shown on screen is used.
                        if (dateValue != null) {
                            repeatmeeting.setEndDate(dateValue);
                        } else {
                            repeatmeeting.setEndDate(dailyDate.getText().toString());
                        }
                        repeatmeeting.setNumberOfMeetings(null);
                        numberOfMeetings.setEnabled(false);
                        dailyDate.setEnabled(true);
                    }
                    inActiveRadio.setChecked(false);
                }
            }
        });
    }


    /**
     * Returns the live model rather than a snapshot, so its content depends on when it is called.
     */
    public MeetingValues getDataObject() {
        return repeatmeeting;
    }


    /**
     * Gives an EditText serif, 25sp, blue text; any other kind of view is left as it is.
     */
    private void updateView(View view) {
        if (view instanceof EditText) {
            EditText sampleView = (EditText) view;
            sampleView.setTypeface(Typeface.SERIF);
            sampleView.setTextSize(25.0F);
            sampleView.setTextColor(Color.BLUE);
        }
    }

    @Override
    public void onClick(View v) {
        // The date text view is the only view registered with this listener in init.
        if (v.getId() == R.id.daily_date) {
            DialogFragment startDate = DatePickerFragment.newInstance();
            // 112 is the request code that onActivityResult matches. The picker reports back to
            // this fragment as its target.
            startDate.setTargetFragment(this, 112);
            startDate.show(getFragmentManager(), "datePicker");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 112:
                // Reads the dateValue extra from the returned intent. The picked date replaces the
                // shown text and the model's end date, and is kept so that switching back to
                // end-by-date reuses it.
                dateValue = data.getStringExtra("dateValue");
                dailyDate.setText(dateValue);
                repeatmeeting.setEndDate(dateValue);
                break;

        }
    }


}
