/*
 * Builds the monthly repeat settings for a meeting in a MeetingValues object that callers read
 * through getDataObject. onCreateView binds the views, and onActivityCreated then runs init, which
 * creates the model, sets the defaults and attaches the listeners. One pair of radio buttons
 * chooses between a day of the month every N months and a week number plus weekday every N months.
 * A second pair chooses between ending on a date and ending after a count of meetings. Each radio
 * listener enables its own pickers, disables the others and copies their current values into the
 * model. Picker listeners push later changes straight into the model, and the end date returns
 * from a DatePickerFragment through onActivityResult under request code 112.
 */
package com.norrodor.android.ui.fragments.meetings.repeatmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.model.MeetingValues;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

public class RepeatMeetingDetailsMonthlyFragment extends Fragment implements View.OnClickListener {
    private NumberPicker numberOfMonths;
    private int monthNumber;
    private NumberPicker daysOfMonth;
    private int dateOfMonth;
    private int numberOfMeetings;
    private RadioButton monthlyDay;
    private RadioButton endByMeeting;
    private RadioButton endByMonth;
    private NumberPicker weekDays;
    private String dayOfWeek;
    private NumberPicker weekNumber;
    private NumberPicker numberOfMonthsSec;
    private NumberPicker numberOfMeeting;
    private int weekNumberVal;
    private int monthNumberSec;
    private TextView endDate;
    /**
     * Null until init runs, so getDataObject returns null if it is called before
     * onActivityCreated.
     */
    private MeetingValues repeatTaskModel;
    private RadioButton weeklyDay;
    /**
     * Null until the date picker returns; the end-by-date branch falls back to the shown text
     * while it is null.
     */
    private String dateValue;

    public static RepeatMeetingDetailsMonthlyFragment newInstance() {
        return new RepeatMeetingDetailsMonthlyFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs the views from bindViews, which onCreateView has run before this point.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_repeat_task_details_monthly, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        daysOfMonth = rootView.findViewById(R.id.numberpicker_everydayvalue);
        numberOfMonths = rootView.findViewById(R.id.numberpicker_monthvalue);
        weekNumber = rootView.findViewById(R.id.numberpicker_weeknumber);
        numberOfMonthsSec = rootView.findViewById(R.id.numberpicker_monthnumber);
        weekDays = rootView.findViewById(R.id.numberpicker_weekdays);
        numberOfMeeting = rootView.findViewById(R.id.numberpicker_meetingvalue);
        endByMonth = rootView.findViewById(R.id.repeat_end_endby);
        endByMeeting = rootView.findViewById(R.id.repeat_after_meeting);
        endDate = rootView.findViewById(R.id.endby_date_monthly);
        monthlyDay = rootView.findViewById(R.id.repeat_monthdate);
        weeklyDay = rootView.findViewById(R.id.repeat_weekday);

    }

    private void init() {
        // A fresh model is created each time init runs, replacing any earlier one.
        repeatTaskModel = new MeetingValues();
        // Buttons are checked before their listeners are attached, so no callback fires. endBy,
        // monthlyIntervalType and the shown picker and date defaults are set directly.
        monthlyDay.setChecked(true);
        // Day-of-month mode is the default, so the week-number and weekday pickers start disabled,
        // as does their month picker below.
        weekNumber.setEnabled(false);
        weekDays.setEnabled(false);
        repeatTaskModel.setEndBy("Date");
        endByMonth.setChecked(true);
        numberOfMeeting.setEnabled(false);
        numberOfMonthsSec.setEnabled(false);
        // Ranges: day of month 1 to 30, months 1 to 12, week of month 1 to 4, meeting count 1 to
        // 30; all of them wrap at both ends.
        setNumberPickerValues(daysOfMonth,1,30);
        setNumberPickerValues(numberOfMonths,1,12);
        setNumberPickerValues(weekNumber,1,4);
        setNumberPickerValues(numberOfMonthsSec,1,12);
        setNumberPickerValues(numberOfMeeting,1,30);
        setPickerListener(numberOfMeeting);
        setPickerListener(daysOfMonth);
        setPickerListener(numberOfMonths);
        setPickerListener(numberOfMonthsSec);
        setPickerListener(weekNumber);
        setPickerListener(weekDays);
        // Listeners are attached only after endByMonth and monthlyDay were checked, so those
        // default choices do not fire them.
        radioButtonListenerDateAndMeeting(endByMonth,endByMeeting);
        radioButtonListenerDateAndMeeting(endByMeeting,endByMonth);
        radioButtonListenerDayAndMonth(monthlyDay,weeklyDay);
        radioButtonListenerDayAndMonth(weeklyDay,monthlyDay);
        // The weekday picker is indexed from 0 to n-1 for an array of n names and shows those
        // names, while its listener hands the model the raw index rather than the name.
        setNumberPickerString(weekDays,0,getResources().getStringArray(R.array.string_weekdays_names).length-1
                ,getResources().getStringArray(R.array.string_weekdays_names));
        endDate.setText(DateUtils.getTodayDate("yyyy-MM-dd"));
        // The model's end date is taken from the text just shown, so both start as the same string
        // for today.
        repeatTaskModel.setEndDate(endDate.getText().toString());
        repeatTaskModel.setMonthlyIntervalType("SelectDay");
        // setMinValue(1) raises each picker's value to at least 1, so the model starts at day 1
        // every 1 month.
        repeatTaskModel.setDayOfMonthlyInterval(daysOfMonth.getValue());
        repeatTaskModel.setMonthlyInterval(numberOfMonths.getValue());
        endDate.setOnClickListener(this);


        // These listeners replace the ones set by setPickerListener above
        daysOfMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                repeatTaskModel.setDayOfMonthlyInterval(newVal);
            }
        });
        numberOfMonths.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                repeatTaskModel.setMonthlyInterval(newVal);
            }
        });
        numberOfMeeting.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                repeatTaskModel.setNumberOfMeetings(newVal);
            }
        });
        weekNumber.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                repeatTaskModel.setWeekOfMonth(newVal);
            }
        });
        weekDays.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                repeatTaskModel.setDayOfWeek(newVal);
            }
        });
        // Both month pickers write the same monthlyInterval. Switching mode copies the newly
        // active picker's value over it.
        numberOfMonthsSec.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                repeatTaskModel.setMonthlyInterval(newVal);
            }
        });


    }

    /**
     * Picks the mirror field by comparing the picker with each view field in turn. For weekDays it
     * stores a name from getDayValue instead of the index.
     */
    private void setPickerListener(final NumberPicker numberPicker) {
         numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                 if (numberPicker == numberOfMeeting){
                    numberOfMeetings = newVal;
                }else if (numberPicker == daysOfMonth){
                    dateOfMonth = newVal;
                }else if (numberPicker == numberOfMonths){
                     monthNumber = newVal;
                 }else if (numberPicker == numberOfMonthsSec){
                    monthNumberSec = newVal;
                }else if (numberPicker == weekNumber){
                     weekNumberVal = newVal;
                }else if (numberPicker == weekDays){
                     dayOfWeek = getDayValue(newVal);
                }

            }
        });
    }

    /**
     * Sets a numeric range with wrapping. It attaches no listener, unlike the daily fragment's
     * version.
     */
    private void setNumberPickerValues(NumberPicker pickerView, int minValue,int maxValue) {
        pickerView.setMinValue(minValue);
        pickerView.setMaxValue(maxValue);
        pickerView.setWrapSelectorWheel(true);
    }
    /**
     * The displayed names must match the range in number. For example, range 0 to 6 needs seven
     * strings.
     */
    private void setNumberPickerString(NumberPicker pickerView, int minValue,int maxValue,String[] list) {
        pickerView.setMinValue(minValue);
        pickerView.setMaxValue(maxValue);
        pickerView.setDisplayedValues(list);
        pickerView.setWrapSelectorWheel(true);
    }

    /**
     * Pairs the end-condition buttons in the same way as the day and week pair: checking one
     * updates the model and the enabled states, then unchecks the other, whose listener ignores
     * the false state.
     */
    private void radioButtonListenerDateAndMeeting(final RadioButton activeRadioBtn, final RadioButton inActiveRadio) {
        activeRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only a label exactly equal to "End by " with its trailing space selects date
                    // mode; any other label selects count mode.
                    if (!activeRadioBtn.getText().equals("End by ")) {
                        repeatTaskModel.setEndBy("Count");
                        repeatTaskModel.setNumberOfMeetings(numberOfMeeting.getValue());
                        repeatTaskModel.setEndDate(null);
                        numberOfMeeting.setEnabled(true);
                        endDate.setEnabled(false);
                    } else {
                        repeatTaskModel.setEndBy("Date");
                        // Without a picked date the date shown in the text view is used.
                        if (dateValue != null) {
                            repeatTaskModel.setEndDate(dateValue);
                        } else {
                            repeatTaskModel.setEndDate(endDate.getText().toString());
                        }
                        repeatTaskModel.setNumberOfMeetings(null);
                        repeatTaskModel.setNumberOfMeetings(null);
                        numberOfMeeting.setEnabled(false);
                        endDate.setEnabled(true);
                    }
                    inActiveRadio.setChecked(false);
                }
            }
        });
    }

    /**
     * Switches between day-of-month and week-of-month modes and copies into the model the values
     * of the pickers that the mode enables.
     */
    private void radioButtonListenerDayAndMonth(final RadioButton activeRadioBtn, final RadioButton inActiveRadio) {
        activeRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only a label exactly equal to "Day  " with two trailing spaces selects day
                    // mode. Any other label selects week mode.
                    if (activeRadioBtn.getText().equals("Day  ")) {
                        repeatTaskModel.setMonthlyIntervalType("SelectDay");
                        repeatTaskModel.setDayOfMonthlyInterval(daysOfMonth.getValue());
                        repeatTaskModel.setMonthlyInterval(numberOfMonths.getValue());
                        weekNumber.setEnabled(false);
                        weekDays.setEnabled(false);
                        numberOfMonthsSec.setEnabled(false);
                        daysOfMonth.setEnabled(true);
                        numberOfMonths.setEnabled(true);
                    } else {
                        // Week mode clears the day of month in the model. Day mode leaves the week
                        // of month and day of week already stored.
                        repeatTaskModel.setMonthlyIntervalType("SelectWeek");
                        repeatTaskModel.setDayOfMonthlyInterval(null);
                        repeatTaskModel.setWeekOfMonth(weekNumber.getValue());
                        repeatTaskModel.setDayOfWeek(weekDays.getValue());
                        repeatTaskModel.setMonthlyInterval(numberOfMonthsSec.getValue());
                        weekNumber.setEnabled(true);
                        weekDays.setEnabled(true);
                        numberOfMonthsSec.setEnabled(true);
                        daysOfMonth.setEnabled(false);
                        numberOfMonths.setEnabled(false);
                    }
                    inActiveRadio.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the end-date text view opens the picker, and it is the only view given this
        // listener.
        if (v.getId() == R.id.endby_date_monthly) {
            DialogFragment startDate = DatePickerFragment.newInstance();
            startDate.setTargetFragment(this, 112);
            startDate.show(getFragmentManager(), "datePicker");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 112:
                // Reads the dateValue extra from the returned intent. The picked date is shown,
                // written to the model and kept for the end-by-date fallback.
                dateValue = data.getStringExtra("dateValue");
                endDate.setText(dateValue);
                repeatTaskModel.setEndDate(dateValue);
                break;
        }
    }


       /**
        * Returns the live model created in init rather than a copy.
        */
       public MeetingValues getDataObject() {
        return  repeatTaskModel;
    }
    /**
     * Maps 0 to Monday through 5 to Saturday; every other value, such as 6, 9 or -1, yields
     * Sunday.
     */
    private  String getDayValue(int val){
         if (val == 0){
             return "Monday";
         }else if (val == 1){
           return "Tuesday";
         }else if (val == 2){
             return "Wednesday";
         }else if (val == 3){
             return "Thursday";
         }else if (val == 4){
             return "Friday";
         }else if (val == 5){
             return "Saturday";
         }else return "Sunday";
    }

}
