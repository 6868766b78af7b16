/*
 * Edits the daily repetition settings of a task: an interval in days, a time of day, an end
 * condition (a date or a count of tasks) and an optional weekend rule. init first fills a
 * RepeatTaskModel with defaults. When the passed task entity already repeats daily, setValues then
 * overwrites those defaults from it. Each control updates both its label and the model, and
 * setOccursAt rebuilds a one-line summary after every change. The date picker returns through
 * onActivityResult with request code 112, and a caller reads the finished model through
 * getRepeatTaskData, which is also when the weekend choice is copied into the model.
 */
package com.norrodor.android.ui.fragments.taskdetail.options.repeattask;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.Interfaces.CallBackRepeatTaskMain;
import com.norrodor.android.R;
import com.norrodor.android.model.repeattask.RepeatTaskModel;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles its own clicks through onClick, so every clickable view bound in bindViews has to be
 * wired to this instance in init before it responds.
 */
public class RepeatTaskDetailsDailyFragment extends Fragment implements View.OnClickListener {

    private Context context;
    /**
     * Static, so all instances share it and it holds whichever callback the most recent
     * newInstance call passed in.
     */
    public static CallBackRepeatTaskMain callBackRepeatTaskMain;
    TabLayout toggleDailyDate;
    Group groupMainDatefter;
    TextView everyDay, everyWeekday;
    private TextView dailyDate, endByDate;
    private RadioButton endByMeetingNumber;
    /**
     * The model handed out by getRepeatTaskData; it is created with the fragment and changed in
     * place by init, setValues and every control handler.
     */
    RepeatTaskModel repeatTaskObj = new RepeatTaskModel();
    private int numberOfMeetingValue;
    private int numberOfdaysValue = 0;
    private List<String> companies_list;
    /**
     * Stop date for the "Date" end type, kept as yyyy-MM-dd for display conversion, while the
     * model stores its own copy as MM/dd/yyyy.
     */
    private String dateValue;
    private Entity taskDetail;
    private boolean isDate = true;
    TextView tvOccursAt;

    private SwitchCompat switchWeekendTask;
    private RadioGroup radioGroup;
    private RadioButton radioButtonBeforeWeekend, radioButtonOnWeekend, radioButtonAfterWeekend;
    /**
     * Weekend rule code set by the radio group listener and left empty when no rule is chosen; it
     * reaches the model only inside getRepeatTaskData.
     */
    String weekendtask = "";

    private FloatingActionButton fabStopByCounterDecrease, fabStopByCounterIncrease, fabDayCounterDecrease, fabDayCounterIncrease;
    private TextView tvRepetitionTime, tvStopBy, tvDayOfMonth;
    /**
     * Displayed time in "hh:mm a" form; onClick parses it back with a matching pattern to seed the
     * time picker, so it has to keep that shape.
     */
    private String selectedTime = "12:00 AM";

    /**
     * Interval in days (1 to 999) and stop-after task count (1 to 200); incrementCounter and
     * decrementCounter keep them within these bounds.
     */
    private Integer counterStopByTasks = 1, counterSelectedDay = 1;

    public RepeatTaskDetailsDailyFragment() {
    }

    /**
     * The callback goes into the static field and the task into the arguments bundle, so the task
     * is restored with the fragment while the callback belongs to the class rather than the
     * instance.
     */
    public static RepeatTaskDetailsDailyFragment newInstance(CallBackRepeatTaskMain callBackRepeatTaskMain, Entity taskDetail) {
        RepeatTaskDetailsDailyFragment.callBackRepeatTaskMain = callBackRepeatTaskMain;
        RepeatTaskDetailsDailyFragment fragment = new RepeatTaskDetailsDailyFragment();
        Bundle args = new Bundle();
        args.putSerializable("taskDetail", taskDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // taskDetail stays null when there are no arguments, and init reads it without a
            // check, so the fragment has to be created through newInstance.
            taskDetail = (Entity) getArguments().getSerializable("taskDetail");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repeat_task_details_daily, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has called bindViews, and init depends on every view field
        // already being filled.
        init();
    }

    private void bindViews(View view) {
        toggleDailyDate = view.findViewById(R.id.toggle_button_group);
        groupMainDatefter = view.findViewById(R.id.groupMainDatefter);
        tvOccursAt = view.findViewById(R.id.TextViewOccursAt);
        tvRepetitionTime = view.findViewById(R.id.TextViewRepetitionTime);
        everyDay = view.findViewById(R.id.repeat_everyday);
        everyWeekday = view.findViewById(R.id.repeat_weekday);
        dailyDate = view.findViewById(R.id.daily_date);
        endByDate = view.findViewById(R.id.repeat_end_endby);
        endByMeetingNumber = view.findViewById(R.id.repeat_after_meeting);
        switchWeekendTask = view.findViewById(R.id.switchWeekendTask);
        radioGroup = view.findViewById(R.id.radioGroup);
        radioButtonBeforeWeekend = view.findViewById(R.id.radioButtonBeforeWeekend);
        radioButtonOnWeekend = view.findViewById(R.id.radioButtonOnWeekend);
        radioButtonAfterWeekend = view.findViewById(R.id.radioButtonAfterWeekend);
        fabStopByCounterDecrease = view.findViewById(R.id.fabStopByCounterDecrease);
        fabStopByCounterIncrease = view.findViewById(R.id.fabStopByCounterIncrease);
        tvStopBy = view.findViewById(R.id.TextViewStopByNumberOfTasks);
        fabDayCounterDecrease = view.findViewById(R.id.fabDayCounterDecrease);
        fabDayCounterIncrease = view.findViewById(R.id.fabDayCounterIncrease);
        tvDayOfMonth = view.findViewById(R.id.TextViewDayOfMonth);
    }

    /**
     * Builds the summary from counterSelectedDay, the model's stop type and value, dateValue and
     * selectedTime. Because it reads the model, a handler that changes the model should do so
     * before calling it.
     */
    private void setOccursAt() {
        String percentage = "";
        String stopBy = "";

        // The ordinal suffix follows English rules. 21 gives "21st" and 22 gives "22nd", but 11,
        // 12 and 13 fall through to "th" because their remainder modulo 100 is excluded. An
        // interval of 1 reads "daily".
        if (counterSelectedDay == 1) {
            percentage = "daily";
        } else if (counterSelectedDay % 10 == 1 && counterSelectedDay % 100 != 11) {
            percentage = "after every " + counterSelectedDay + "st day";
        } else if (counterSelectedDay % 10 == 2 && counterSelectedDay % 100 != 12) {
            percentage = "after every " + counterSelectedDay + "nd day";
        } else if (counterSelectedDay % 10 == 3 && counterSelectedDay % 100 != 13) {
            percentage = "after every " + counterSelectedDay + "rd day";
        } else {
            percentage = "after every " + counterSelectedDay + "th day";
        }

        // With type "Date" and no dateValue the end clause stays empty. Any other type is shown as
        // a count; for example, value "5" gives "ends after 5 tasks.".
        if (repeatTaskObj.getRepeatDetails().getStopBy().getType().equals("Date")) {
            if (dateValue != null) {
                stopBy = "ends on " + DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy");
            }
        } else {
            stopBy = "ends after " + repeatTaskObj.getRepeatDetails().getStopBy().getValue() + " tasks.";
        }

        String occurs = "Task occurs  " + percentage + " at " + selectedTime + " and " + stopBy;
        tvOccursAt.setText(occurs);
    }

    private void init() {

        fabDayCounterDecrease.setOnClickListener(this);
        fabDayCounterIncrease.setOnClickListener(this);
        fabStopByCounterDecrease.setOnClickListener(this);
        fabStopByCounterIncrease.setOnClickListener(this);

        // Today is the first stop date. It is held as yyyy-MM-dd in dateValue, shown in "MMM dd,
        // yyyy" form, and stored in the model as MM/dd/yyyy below.
        String today = DateUtils.getTodayDate("yyyy-MM-dd");
        dateValue = today;
        dailyDate.setText(DateUtils.changeStringFormat(today, "yyyy-MM-dd", "MMM dd, yyyy"));
        dailyDate.setOnClickListener(this);
        tvRepetitionTime.setOnClickListener(this);

        //set default values
        repeatTaskObj.setRepeatType("Daily");
        // These defaults match the fields' starting values (interval 1, 12:00 AM, stop by today's
        // date, count 1), so the model is consistent for a task without daily repetition.
        // setValues may overwrite them later.
        repeatTaskObj.setTaskId(taskDetail.getTaskId());
        repeatTaskObj.getRepeatDetails().getRepeatDaily().setInterval(String.valueOf(counterSelectedDay));
        repeatTaskObj.getRepeatDetails().getRepeatAt().setHours("12");
        repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes("00");
        repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat("AM");
        repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
        repeatTaskObj.getRepeatDetails().getStopBy().setDate(DateUtils.changeStringFormat(today, "yyyy-MM-dd", "MM/dd/yyyy"));
        repeatTaskObj.getRepeatDetails().getStopBy().setValue("1");


        // Tab 0 stops the task on a date and shows the date label. Tab 1 stops it after a count
        // and shows the counter group. Each branch also sets isDate and the model's stop type.
        toggleDailyDate.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    groupMainDatefter.setVisibility(View.GONE);
                    dailyDate.setVisibility(View.VISIBLE);
                    isDate = true;
                    setOccursAt();
                    repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
                } else if (tab.getPosition() == 1) {
                    groupMainDatefter.setVisibility(View.VISIBLE);
                    dailyDate.setVisibility(View.GONE);
                    isDate = false;
                    setOccursAt();
                    repeatTaskObj.getRepeatDetails().getStopBy().setType("After");
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        companies_list = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            companies_list.add("" + i);
        }

        // Turning the switch off hides the group and empties the code, so the next
        // getRepeatTaskData call sends no weekend rule.
        switchWeekendTask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioGroup.setVisibility(View.VISIBLE);
                } else {
                    radioGroup.setVisibility(View.GONE);
                    // clearCheck makes the group listener run with -1, which matches no case, so
                    // weekendtask is reset here.
                    radioGroup.clearCheck();
                    weekendtask = "";
                }
            }
        });

        // Each case sets the code and swaps backgrounds so that only the chosen button shows the
        // selected drawable. Checking a button from code in setValues also lands here.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonAfterWeekend:
                        weekendtask = "1";
                        radioButtonBeforeWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_normal);
                        radioButtonAfterWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_selected);
                        radioButtonOnWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_normal);
                        break;
                    case R.id.radioButtonBeforeWeekend:
                        weekendtask = "3";
                        radioButtonBeforeWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_selected);
                        radioButtonAfterWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_normal);
                        radioButtonOnWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_normal);

                        break;
                    case R.id.radioButtonOnWeekend:
                        weekendtask = "2";
                        radioButtonBeforeWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_normal);
                        radioButtonAfterWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_normal);
                        radioButtonOnWeekend.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_selected);
                        break;
                }
            }
        });

        // An exception while loading the existing task, such as a non-numeric interval, is caught
        // and printed. The model then keeps the defaults and whatever values were copied before
        // the failure.
        try {
            setValues();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies an existing daily schedule from taskDetail into both the views and the model. For any
     * other repeat type only the summary is refreshed, so init's defaults stay.
     */
    private void setValues() {
        if (taskDetail.getRepeatedTaskType().equals("Daily")) {
            // Integer.valueOf throws NumberFormatException for a non-numeric interval, and the
            // catch in init ends the load at this point.
            counterSelectedDay = Integer.valueOf(taskDetail.getRepeatTask().getRepeatDaily().getInterval());
            repeatTaskObj.getRepeatDetails().getRepeatDaily().setInterval(String.valueOf(counterSelectedDay));
            tvDayOfMonth.setText(String.valueOf(counterSelectedDay));
            tvRepetitionTime.setText(taskDetail.getRepeatTask().getRepeatAt().getHours() + ":" + taskDetail.getRepeatTask().getRepeatAt().getMinutes() + " " +taskDetail.getRepeatTask().getRepeatAt().getTimeFormat());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setHours(taskDetail.getRepeatTask().getRepeatAt().getHours());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes(taskDetail.getRepeatTask().getRepeatAt().getMinutes());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat(taskDetail.getRepeatTask().getRepeatAt().getTimeFormat());
            // Rebuilt as hours:minutes plus format; for example, "09", "30" and "PM" give "09:30
            // PM", the shape the time picker parses later.
            selectedTime = taskDetail.getRepeatTask().getRepeatAt().getHours() + ":" + taskDetail.getRepeatTask().getRepeatAt().getMinutes() + " " +taskDetail.getRepeatTask().getRepeatAt().getTimeFormat();

            if (taskDetail.getRepeatTask().getStopBy().getType().equals("Date")) {
                toggleDailyDate.getTabAt(0).select();
                dailyDate.setText(DateUtils.changeStringFormat(taskDetail.getRepeatTask().getStopBy().getDate(), "dd/MM/yyyy", "MMM dd, yyyy"));
                dateValue = DateUtils.changeStringFormat(taskDetail.getRepeatTask().getStopBy().getDate(), "dd/MM/yyyy", "yyyy-MM-dd");
                repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
                repeatTaskObj.getRepeatDetails().getStopBy().setDate(taskDetail.getRepeatTask().getStopBy().getDate());
            } else {
                // Selecting tab 1 fires the tab listener, which shows the counter group and sets
                // the type to "After" before this branch sets it again.
                toggleDailyDate.getTabAt(1).select();
                tvStopBy.setText(taskDetail.getRepeatTask().getStopBy().getValue());
                repeatTaskObj.getRepeatDetails().getStopBy().setType("After");
                repeatTaskObj.getRepeatDetails().getStopBy().setValue(taskDetail.getRepeatTask().getStopBy().getValue());
                // Throws NumberFormatException for a non-numeric stop value, just as the interval
                // parse does.
                counterStopByTasks = Integer.valueOf(taskDetail.getRepeatTask().getStopBy().getValue());
            }


            // Same value mapping as the radio group listener: 1 = after, 2 = on, 3 = before the weekend
            if (taskDetail.getRepeatTask().getRepeatDaily().getWeekendTask()!=null && taskDetail.getRepeatTask().getRepeatDaily().getWeekendTask().equals("1")) {

                // setChecked on the switch fires its listener, which shows the radio group.
                // Checking a radio button then fires the group listener, which sets weekendtask
                // and the backgrounds.
                switchWeekendTask.setChecked(true);
                radioGroup.setVisibility(View.VISIBLE);
                radioButtonAfterWeekend.setChecked(true);
            }
            else if (taskDetail.getRepeatTask().getRepeatDaily().getWeekendTask()!=null && taskDetail.getRepeatTask().getRepeatDaily().getWeekendTask().equals("2")) {
                switchWeekendTask.setChecked(true);
                radioGroup.setVisibility(View.VISIBLE);
                radioButtonOnWeekend.setChecked(true);

            }
            else if (taskDetail.getRepeatTask().getRepeatDaily().getWeekendTask()!=null && taskDetail.getRepeatTask().getRepeatDaily().getWeekendTask().equals("3")) {
                switchWeekendTask.setChecked(true);
                radioGroup.setVisibility(View.VISIBLE);
                radioButtonBeforeWeekend.setChecked(true);

            }
        }
        // Runs for every repeat type, so the summary reflects the model once loading ends.
        setOccursAt();
    }

    private void updateView(View v) {
        if (v instanceof EditText) {
            EditText et = (EditText) v;
            et.setTypeface(Typeface.SERIF);
            et.setTextSize(25);
            et.setTextColor(Color.BLUE);
        }
    }

    /**
     * Each branch updates the label and the model before calling setOccursAt, so the summary
     * always reads the new value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daily_date:
                DialogFragment datePickerFragment = DatePickerFragment.newInstance();
                // 112 is the request code that onActivityResult checks for when the picked date
                // comes back.
                datePickerFragment.setTargetFragment(RepeatTaskDetailsDailyFragment.this, 112);
                datePickerFragment.show(getFragmentManager(), "datePicker");
                break;

            case R.id.fabStopByCounterDecrease:
                // decrementCounter stops at 1, so pressing decrease at 1 leaves both the label and
                // the model value at "1".
                counterStopByTasks = decrementCounter(counterStopByTasks);
                tvStopBy.setText(String.valueOf(counterStopByTasks));
                repeatTaskObj.getRepeatDetails().getStopBy().setValue(String.valueOf(counterStopByTasks));
                setOccursAt();
                break;

            case R.id.fabStopByCounterIncrease:
                counterStopByTasks = incrementCounter(counterStopByTasks, false);
                tvStopBy.setText(String.valueOf(counterStopByTasks));
                repeatTaskObj.getRepeatDetails().getStopBy().setValue(String.valueOf(counterStopByTasks));
                setOccursAt();
                break;

            case R.id.fabDayCounterDecrease:
                counterSelectedDay = decrementCounter(counterSelectedDay);
                tvDayOfMonth.setText(String.valueOf(counterSelectedDay));
                repeatTaskObj.getRepeatDetails().getRepeatDaily().setInterval(String.valueOf(counterSelectedDay));
                setOccursAt();
                break;

            case R.id.fabDayCounterIncrease:
                // incrementCounter caps the interval at 999; a further press leaves the label and
                // the model unchanged.
                counterSelectedDay = incrementCounter(counterSelectedDay, true);
                tvDayOfMonth.setText(String.valueOf(counterSelectedDay));
                repeatTaskObj.getRepeatDetails().getRepeatDaily().setInterval(String.valueOf(counterSelectedDay));
                setOccursAt();
                break;

            case R.id.TextViewRepetitionTime:
                // Fallback values for when selectedTime does not parse. Since the picker receives
                // 24-hour values, 12 opens it at noon.
                int hours = 12;
                int minutes = 0;
                try {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                    Date myDate = sdf.parse(selectedTime);
                    calendar.setTime(myDate);
                    // HOUR_OF_DAY gives 0 to 23, so "12:00 AM" parses to 0 and "01:15 PM" to 13.
                    // These are the 24-hour values TimePickerDialog expects.
                    hours = calendar.get(Calendar.HOUR_OF_DAY);
                    minutes = calendar.get(Calendar.MINUTE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar datetime = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        datetime.set(Calendar.MINUTE, minute);
                        String amPm;
                        // AM_PM follows the hour just set: hourOfDay 0 to 11 gives AM and 12 to 23
                        // gives PM.
                        if (datetime.get(Calendar.AM_PM) == Calendar.AM) {
                            amPm = "AM";
                        } else if (datetime.get(Calendar.AM_PM) == Calendar.PM) {
                            amPm = "PM";
                        } else amPm = "";

                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.US);
                        String _12HourTime = _12HourSDF.format(datetime.getTime());
                        tvRepetitionTime.setText(_12HourTime);

                        selectedTime = _12HourTime + "";
                        // For example, hourOfDay 13 and minute 5 format as "01:05 PM", giving
                        // hours "01", minutes "05" (padded from 5) and format "PM". The hh pattern
                        // makes the first two characters a two-digit hour.
                        String st = _12HourTime.substring(0, 2);
                        String m = String.valueOf(minute).length() == 1 ? "0" + minute : "" + minute;
                        repeatTaskObj.getRepeatDetails().getRepeatAt().setHours(st + "");
                        repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes(m + "");
                        repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat(amPm);
                        setOccursAt();
                    }
                }, hours, minutes, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the date picker's result is handled. Its intent carries "dateValue" as yyyy-MM-dd,
        // and choosing a date also sets the stop type to "Date".
        if (requestCode == 112) {
            String selectedDate = data.getStringExtra("dateValue");
            dateValue = selectedDate;
            dailyDate.setText(DateUtils.changeStringFormat(selectedDate, "yyyy-MM-dd", "MMM dd, yyyy"));
            repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
            repeatTaskObj.getRepeatDetails().getStopBy().setDate(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MM/dd/yyyy"));
            setOccursAt();
        }
    }


    /**
     * The weekend code is copied into the model only here. A caller therefore has to go through
     * this method to get the current weekend choice.
     */
    public RepeatTaskModel getRepeatTaskData() {

        repeatTaskObj.getRepeatDetails().getRepeatDaily().setWeekendTask(weekendtask);

        Log.e("ress",repeatTaskObj.getRepeatDetails().getRepeatDaily().getWeekendTask());
        return repeatTaskObj;
    }

    /**
     * Returns the new value and also writes it to counterSelectedDay or counterStopByTasks,
     * depending on the flag. At the cap (999 days or 200 tasks) the value comes back unchanged.
     */
    private Integer incrementCounter(Integer mulitplier, boolean isIncrementDayOfMonth) {
        if (isIncrementDayOfMonth) {
            if (mulitplier == 999) { //set a limit
                return mulitplier;
            } else {
                mulitplier++;
                counterSelectedDay = mulitplier;
                return mulitplier;
            }
        } else {
            if (mulitplier == 200) {
                return mulitplier;
            }
            mulitplier++;
            counterStopByTasks = mulitplier;
            return mulitplier;
        }

    }

    /**
     * Floors at 1 and only returns the result, so each caller must assign it back to its counter.
     */
    private int decrementCounter(Integer mulitplier) {
        if (mulitplier == 1) {
            return mulitplier;
        } else {
            mulitplier--;
            return mulitplier;
        }
    }

    private int getIndex(Spinner myspinner, String myString) {
        int index = 0;

        for (int i = 0; i < myspinner.getCount(); i++) {
            if (myspinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }


}
