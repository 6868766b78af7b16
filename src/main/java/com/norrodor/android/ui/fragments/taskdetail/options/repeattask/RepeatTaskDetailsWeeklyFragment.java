/*
 * Lets the user set up a weekly repetition for one task: which weekdays, how many weeks apart, at
 * what time, and whether it stops on a date or after a number of tasks. Every edit goes into the
 * shared repeatTaskObj model, and most edits then call setOccursAt to rebuild the summary
 * sentence. newInstance stores the callback and task, onCreate reads the task back, and
 * onCreateView binds the views. onViewCreated then runs init, which writes defaults and afterwards
 * lets setValues overwrite them from a saved weekly setting. getRepeatTaskData hands the model to
 * the caller, and the presenter callbacks show toasts and dismiss through the static callback.
 */
package com.norrodor.android.ui.fragments.taskdetail.options.repeattask;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.Interfaces.CallBackRepeatTaskMain;
import com.norrodor.android.R;
import com.norrodor.android.core.repeattask.RepeatTaskContract;
import com.norrodor.android.core.repeattask.RepeatTaskrPresenter;
import com.norrodor.android.model.repeattask.RepeatTaskModel;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RepeatTaskDetailsWeeklyFragment extends Fragment implements View.OnClickListener, RepeatTaskContract.View {

    private Context context;
    /**
     * One checkbox per weekday; checkCheckBox keeps each box's checked state, its text colour and
     * its entry in daysOfWeek in step.
     */
    private CheckBox mon, tue, wed, thu, fri, sat, sun;
    private TextView endByDateRadio, endByMeetingNumberRadio;
    private TextView endByDate;
    private List<String> companies_list;
    private List<String> numberOfWeeks;
    TextView tvRepetitionTime, tvOccursAt;
    TabLayout toggleDailyDate;
    private Group groupMainDatefter;
    /**
     * Full day names in the order they were checked; setOccursAt joins them in this order, and
     * getRepeatTaskData copies them into the model.
     */
    private List<String> daysOfWeek = new ArrayList<>();
    private FloatingActionButton fabDayCounterDecrease;
    private FloatingActionButton fabDayCounterIncrease;
    private TextView tvDayOfMonth;
    private FloatingActionButton fabStopByCounterDecrease;
    private FloatingActionButton fabStopByCounterIncrease;
    private TextView tvStopBy;
    /**
     * Kept in "hh:mm a" form, for example "09:30 PM", because onClick parses it with that pattern
     * to preset the time picker and setOccursAt prints it as is.
     */
    private String selectedTime = "12:00 AM";
    private Entity taskDetail;
    RepeatTaskModel repeatTaskObj = new RepeatTaskModel();
    /**
     * Static, so one value is shared by every instance; each newInstance call replaces it, and the
     * success callbacks dismiss through whichever callback was set last.
     */
    public static CallBackRepeatTaskMain callBackRepeatTaskMain;
    private RepeatTaskrPresenter repeatTaskrPresenter;
    private String dateValue;
    /**
     * True while the end-by-date tab is selected and false for the end-after-count tab; set only
     * in the tab listener.
     */
    private boolean isDate = true;
    /**
     * Both counters start at 1; incrementCounter caps them at 99 and 200, and decrementCounter
     * never takes them below 1.
     */
    private Integer counterSelectedWeek = 1;
    private Integer counterStopByTasks = 1;

    public RepeatTaskDetailsWeeklyFragment() {
    }

    /**
     * The task travels in the arguments Bundle under "taskDetail" and onCreate reads it back; the
     * callback does not go in the Bundle and is kept in the static field instead.
     */
    public static RepeatTaskDetailsWeeklyFragment newInstance(CallBackRepeatTaskMain callBackRepeatTask, Entity taskDetail) {
        RepeatTaskDetailsWeeklyFragment fragment = new RepeatTaskDetailsWeeklyFragment();
        callBackRepeatTaskMain = callBackRepeatTask;
        Bundle args = new Bundle();
        args.putSerializable("taskDetail", taskDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // init reads taskDetail without a null check, so the fragment must be created with
            // these arguments, as newInstance does.
            taskDetail = (Entity) getArguments().getSerializable("taskDetail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_repeat_task_details_weekly, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toast in onDeleteRepeatTaskSuccess.
        this.context = context;
    }

    private void bindViews(View rootView) {
        mon = rootView.findViewById(R.id.cb_mon);
        tue = rootView.findViewById(R.id.cb_tue);
        wed = rootView.findViewById(R.id.cb_wed);
        thu = rootView.findViewById(R.id.cb_thu);
        fri = rootView.findViewById(R.id.cb_fri);
        sat = rootView.findViewById(R.id.cb_sat);
        sun = rootView.findViewById(R.id.cb_sun);
        endByDateRadio = rootView.findViewById(R.id.repeat_weekly_endby);
        endByMeetingNumberRadio = rootView.findViewById(R.id.repeat_weekly_meeting);
        endByDate = rootView.findViewById(R.id.endby_date);
        // init replaces this raw yyyy-MM-dd text with the "MMM dd, yyyy" form before the view is
        // shown.
        endByDate.setText(DateUtils.getTodayDate("yyyy-MM-dd"));
        companies_list = new ArrayList<>();
        numberOfWeeks = new ArrayList<>();
        tvRepetitionTime = rootView.findViewById(R.id.TextViewRepetitionTime);
        tvOccursAt = rootView.findViewById(R.id.TextViewOccursAt);
        toggleDailyDate = rootView.findViewById(R.id.toggle_button_group);
        groupMainDatefter = rootView.findViewById(R.id.group2);
        fabDayCounterDecrease = rootView.findViewById(R.id.fabDayCounterDecrease);
        fabDayCounterIncrease = rootView.findViewById(R.id.fabDayCounterIncrease);
        tvDayOfMonth = rootView.findViewById(R.id.TextViewDayOfMonth);
        fabStopByCounterDecrease = rootView.findViewById(R.id.fabStopByCounterDecrease);
        fabStopByCounterIncrease = rootView.findViewById(R.id.fabStopByCounterIncrease);
        tvStopBy = rootView.findViewById(R.id.TextViewStopByNumberOfTasks);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // dateValue always holds yyyy-MM-dd text, because setOccursAt and onActivityResult both
        // convert from that pattern.
        dateValue = DateUtils.getTodayDate("yyyy-MM-dd");
        endByDate.setText(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy"));
        repeatTaskrPresenter = new RepeatTaskrPresenter(RepeatTaskDetailsWeeklyFragment.this);
        mon.setOnClickListener(this);
        tue.setOnClickListener(this);
        wed.setOnClickListener(this);
        thu.setOnClickListener(this);
        fri.setOnClickListener(this);
        sat.setOnClickListener(this);
        sun.setOnClickListener(this);
        endByDate.setOnClickListener(this);
        // Both lists are filled with the strings "1" to "30".
        for (int i = 1; i <= 30; i++) {
            companies_list.add("" + i);
        }
        for (int i = 1; i <= 30; i++) {
            numberOfWeeks.add("" + i);
        }

        tvRepetitionTime.setOnClickListener(this);
        // Tab 0 ends the repetition on a date, tab 1 after a number of tasks
        toggleDailyDate.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    groupMainDatefter.setVisibility(View.GONE);
                    endByDate.setVisibility(View.VISIBLE);
                    isDate = true;
                    setOccursAt();
                    repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
                } else if (tab.getPosition() == 1) {
                    groupMainDatefter.setVisibility(View.VISIBLE);
                    endByDate.setVisibility(View.GONE);
                    isDate = false;
                    setOccursAt();
                    repeatTaskObj.getRepeatDetails().getStopBy().setType("After");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Defaults for a new weekly setup: interval of 1 week, 12:00 AM, stop by date today, and a
        // stop count of 1. setValues below replaces them when the task already repeats weekly.
        repeatTaskObj.setRepeatType("Weekly");
        repeatTaskObj.setTaskId(taskDetail.getTaskId());
        repeatTaskObj.getRepeatDetails().getRepeatWeekly().setInterval(String.valueOf(counterSelectedWeek));
        repeatTaskObj.getRepeatDetails().getRepeatAt().setHours("12");
        repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes("00");
        repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat("AM");
        repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
        // The model stores the end date as MM/dd/yyyy, while the label shows MMM dd, yyyy and
        // dateValue keeps yyyy-MM-dd.
        repeatTaskObj.getRepeatDetails().getStopBy().setDate(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MM/dd/yyyy"));
        repeatTaskObj.getRepeatDetails().getStopBy().setValue("1");

        // daysOfWeek is still empty here, so a task that is not yet weekly starts with Monday
        // checked; for such a task setValues then changes nothing.
        if (!taskDetail.getRepeatedTaskType().equals("Weekly")) {
            checkEmptySelection();
        }

        // If restoring fails, for example because Integer.valueOf throws on a non-numeric
        // interval, the stack trace is printed. Whatever was set before the failure stays and the
        // rest keeps its default.
        try {
            setValues();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counter buttons get their listeners only after the saved values have been restored.
        fabDayCounterDecrease.setOnClickListener(this);
        fabDayCounterIncrease.setOnClickListener(this);
        fabStopByCounterDecrease.setOnClickListener(this);
        fabStopByCounterIncrease.setOnClickListener(this);

    }

    // Restores the existing weekly repeat settings of the task into the views
    private void setValues() {
        if (taskDetail.getRepeatedTaskType().equals("Weekly")) {
            // The interval is saved as text; for example "3" sets the counter to 3, and the label
            // and the model are updated from that counter.
            counterSelectedWeek = Integer.valueOf(taskDetail.getRepeatTask().getRepeatWeekly().getInterval());
            repeatTaskObj.getRepeatDetails().getRepeatWeekly().setInterval(String.valueOf(counterSelectedWeek));
            // An exception while copying the saved day list is ignored, and daysOfWeek keeps
            // whatever it held before.
            try {
                repeatTaskObj.getRepeatDetails().getRepeatWeekly().setDayInitial(taskDetail.getRepeatTask().getRepeatWeekly().getDayInitial());
                daysOfWeek.addAll(taskDetail.getRepeatTask().getRepeatWeekly().getDayInitial());
            } catch (Exception e) {

            }
            tvDayOfMonth.setText(String.valueOf(counterSelectedWeek));
            // setChecked does not fire the OnClickListener, so checkCheckBox is not run here and
            // the days already added to daysOfWeek are not added a second time.
            for (int i = 0; i < taskDetail.getRepeatTask().getRepeatWeekly().getDayInitial().size(); i++) {
                switch (taskDetail.getRepeatTask().getRepeatWeekly().getDayInitial().get(i)) {
                    case "Monday":
                        if (!mon.isChecked()) {
                            mon.setChecked(true);
                            changeViewColor(R.color.colorPrimaryNew, mon);
                        }
                        break;
                    case "Tuesday":
                        tue.setChecked(true);
                        changeViewColor(R.color.colorPrimaryNew, tue);
                        break;
                    case "Wednesday":
                        wed.setChecked(true);
                        changeViewColor(R.color.colorPrimaryNew, wed);
                        break;
                    case "Thursday":
                        changeViewColor(R.color.colorPrimaryNew, thu);
                        thu.setChecked(true);
                        break;
                    case "Friday":
                        fri.setChecked(true);
                        changeViewColor(R.color.colorPrimaryNew, fri);
                        break;
                    case "Saturday":
                        sat.setChecked(true);
                        changeViewColor(R.color.colorPrimaryNew, sat);
                        break;
                    case "Sunday":
                        sun.setChecked(true);
                        changeViewColor(R.color.colorPrimaryNew, sun);
                        break;
                }
            }
            // The time is rebuilt as hours:minutes followed by the AM/PM marker, the same shape
            // that onClick parses with "hh:mm aaa".
            tvRepetitionTime.setText(taskDetail.getRepeatTask().getRepeatAt().getHours() + ":"
                    + taskDetail.getRepeatTask().getRepeatAt().getMinutes() + " "
                    + taskDetail.getRepeatTask().getRepeatAt().getTimeFormat());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setHours(taskDetail.getRepeatTask().getRepeatAt().getHours());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes(taskDetail.getRepeatTask().getRepeatAt().getMinutes());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat(taskDetail.getRepeatTask().getRepeatAt().getTimeFormat());
            selectedTime = taskDetail.getRepeatTask().getRepeatAt().getHours() +
                    ":" + taskDetail.getRepeatTask().getRepeatAt().getMinutes()
                    + " "
                    + taskDetail.getRepeatTask().getRepeatAt().getTimeFormat();
            if (taskDetail.getRepeatTask().getStopBy().getType().equals("Date")) {
                // select() runs the tab listener only when that tab was not already selected, and
                // the listener sets visibility, isDate and the stop type.
                toggleDailyDate.getTabAt(0).select();
                endByDate.setText(taskDetail.getRepeatTask().getStopBy().getDate());
                // This second setText replaces the raw text from the line above; the saved date is
                // read as dd/MM/yyyy and converted both for display and into dateValue.
                endByDate.setText(DateUtils.changeStringFormat(taskDetail.getRepeatTask().getStopBy().getDate(), "dd/MM/yyyy", "MMM dd, yyyy"));
                dateValue = DateUtils.changeStringFormat(taskDetail.getRepeatTask().getStopBy().getDate(), "dd/MM/yyyy", "yyyy-MM-dd");
                repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
                repeatTaskObj.getRepeatDetails().getStopBy().setDate(taskDetail.getRepeatTask().getStopBy().getDate());
            } else {
                toggleDailyDate.getTabAt(1).select();
                tvStopBy.setText(taskDetail.getRepeatTask().getStopBy().getValue());
                repeatTaskObj.getRepeatDetails().getStopBy().setType("After");
                repeatTaskObj.getRepeatDetails().getStopBy().setValue(taskDetail.getRepeatTask().getStopBy().getValue());
                // Keeps the stop-by counter in step with the saved count, so the +/- buttons
                // continue from it.
                counterStopByTasks = Integer.valueOf(taskDetail.getRepeatTask().getStopBy().getValue());
                setOccursAt();
            }
        }
    }

    // Falls back to Monday when no day is selected
    private void checkEmptySelection() {
        // Keeps at least one day selected. For example, unchecking Friday when it is the only day
        // empties the list, so Monday is checked and added; the nested checkEmptySelection call
        // then sees one entry and stops.
        if (daysOfWeek.size() == 0) {
            mon.setChecked(true);
            checkCheckBox(mon);
        }
    }


    /**
     * The current day list is attached on every call, and the same model object is returned each
     * time, so the caller sees any later edits as well.
     */
    public RepeatTaskModel getRepeatTaskData() {
        repeatTaskObj.getRepeatDetails().getRepeatWeekly().setDayInitial(daysOfWeek);
        return repeatTaskObj;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id to the weekday boxes, the end-date label, the time label and the
        // four counter buttons.
        switch (v.getId()) {
            case R.id.cb_mon:
                checkCheckBox(mon);
                break;
            case R.id.cb_tue:
                checkCheckBox(tue);
                break;
            case R.id.cb_wed:
                checkCheckBox(wed);
                break;
            case R.id.cb_thu:
                checkCheckBox(thu);
                break;
            case R.id.cb_fri:
                checkCheckBox(fri);
                break;
            case R.id.cb_sat:
                checkCheckBox(sat);
                break;
            case R.id.cb_sun:
                checkCheckBox(sun);
                break;
            case R.id.endby_date:
                // The picker's result comes back through onActivityResult with request code 112.
                DialogFragment newFragment = DatePickerFragment.newInstance();
                newFragment.setTargetFragment(RepeatTaskDetailsWeeklyFragment.this, 112);
                newFragment.show(getFragmentManager(), "datePicker");
                break;
            case R.id.TextViewRepetitionTime:
                // The picker is preset from selectedTime, falling back to 12:00 if parsing fails.
                // For example, "09:30 PM" gives an hour of 21 and a minute of 30, and the default
                // "12:00 AM" gives hour 0.
                int selectedHour = 12;
                int selectedMinute = 0;
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH).parse(selectedTime));
                    selectedHour = cal.get(Calendar.HOUR_OF_DAY);
                    selectedMinute = cal.get(Calendar.MINUTE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // hourOfDay arrives in 24-hour form; the final false argument makes the dialog
                // show a 12-hour clock.
                TimePickerDialog mTimePicker = new android.app.TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
                    Calendar mcurrentTime = Calendar.getInstance();
                    mcurrentTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    mcurrentTime.set(Calendar.MINUTE, minute);
                    String am_pm = "";
                    if (mcurrentTime.get(Calendar.AM_PM) == Calendar.AM)
                        am_pm = "AM";
                    else if (mcurrentTime.get(Calendar.AM_PM) == Calendar.PM)
                        am_pm = "PM";

                    // This label text becomes the new selectedTime, so the next time the dialog
                    // opens it is preset to the time just picked.
                    String strHrsToShow = new SimpleDateFormat("hh:mm a", Locale.US).format(mcurrentTime.getTime());
                    tvRepetitionTime.setText(strHrsToShow);
                    selectedTime = strHrsToShow;
                    // Calendar.HOUR runs 0 to 11, so 0 is shown as 12. Hours are padded to two
                    // digits, e.g. 9 gives "09".
                    int hour = mcurrentTime.get(Calendar.HOUR) == 0 ? 12 : mcurrentTime.get(Calendar.HOUR);
                    String shour = (hour < 10) ? "0" + hour : hour + "";
                    // The minute is padded to two digits, so 5 becomes "05". A pick of 21:05 is
                    // stored in the model as "09", "05" and "PM".
                    String sminute = String.valueOf(minute).length() == 1 ? "0" + String.valueOf(minute) : minute + "";
                    repeatTaskObj.getRepeatDetails().getRepeatAt().setHours(shour + "");
                    repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes(sminute + "");
                    repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat(am_pm);
                    setOccursAt();
                }, selectedHour, selectedMinute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
                break;
            case R.id.fabDayCounterIncrease:
                // incrementCounter also writes counterSelectedWeek itself; this assignment stores
                // the same value.
                counterSelectedWeek = incrementCounter(counterSelectedWeek, true);
                tvDayOfMonth.setText(String.valueOf(counterSelectedWeek));
                repeatTaskObj.getRepeatDetails().getRepeatWeekly().setInterval(String.valueOf(counterSelectedWeek));
                setOccursAt();
                break;
            case R.id.fabDayCounterDecrease:
                // decrementCounter returns the new value without storing it, so the assignment
                // here is what changes the field.
                counterSelectedWeek = decrementCounter(counterSelectedWeek);
                tvDayOfMonth.setText(String.valueOf(counterSelectedWeek));
                repeatTaskObj.getRepeatDetails().getRepeatWeekly().setInterval(String.valueOf(counterSelectedWeek));
                setOccursAt();
                break;
            case R.id.fabStopByCounterIncrease:
                counterStopByTasks = incrementCounter(counterStopByTasks, false);
                tvStopBy.setText(String.valueOf(counterStopByTasks));
                repeatTaskObj.getRepeatDetails().getStopBy().setValue(String.valueOf(counterStopByTasks));
                setOccursAt();
                break;
            case R.id.fabStopByCounterDecrease:
                counterStopByTasks = decrementCounter(counterStopByTasks);
                tvStopBy.setText(String.valueOf(counterStopByTasks));
                repeatTaskObj.getRepeatDetails().getStopBy().setValue(String.valueOf(counterStopByTasks));
                setOccursAt();
                break;
        }
    }

    // Week interval is capped at 99, number of tasks at 200
    private Integer incrementCounter(Integer counter, boolean isSelectedWeek) {
        // At the cap the value is returned unchanged, so 99 stays 99; otherwise the incremented
        // value is also stored in the field chosen by the flag.
        if (isSelectedWeek) {
            if (counter == 99) {
                return counter;
            } else {
                counter = counter + 1;
                return counterSelectedWeek = counter;
            }
        } else {
            if (counter == 200) {
                return counter;
            } else {
                counter = counter + 1;
                return counterStopByTasks = counter;
            }
        }

    }

    /**
     * Returns the value one lower, or 1 when it is already 1; for example 5 gives 4. The caller
     * must assign the result.
     */
    private int decrementCounter(Integer counter) {
        if (counter == 1) {
            return counter;
        } else {
            counter = counter - 1;
            return counter;
        }
    }

    /**
     * The click has already toggled the box, so isChecked gives its new state: checked adds the
     * day name and uses the primary colour, and unchecked removes the first match and uses the
     * text colour.
     */
    private void checkCheckBox(CompoundButton checkBox) {
        if (checkBox == mon) {
                if (checkBox.isChecked()) {
                    daysOfWeek.add("Monday");
                    changeViewColor(R.color.colorPrimaryNew, mon);
                } else {
                    daysOfWeek.remove("Monday");
                    changeViewColor(R.color.text_color, mon);
                }
        } else if (checkBox == tue) {
            if (checkBox.isChecked()) {
                daysOfWeek.add("Tuesday");
                changeViewColor(R.color.colorPrimaryNew, tue);
            } else {
                daysOfWeek.remove("Tuesday");
                changeViewColor(R.color.text_color, tue);
            }

        } else if (checkBox == wed) {
            if (checkBox.isChecked()) {
                daysOfWeek.add("Wednesday");
                changeViewColor(R.color.colorPrimaryNew, wed);
            } else {
                daysOfWeek.remove("Wednesday");
                changeViewColor(R.color.text_color, wed);
            }
        } else if (checkBox == thu) {
            if (checkBox.isChecked()) {
                daysOfWeek.add("Thursday");
                changeViewColor(R.color.colorPrimaryNew, thu);
            } else {
                daysOfWeek.remove("Thursday");
                changeViewColor(R.color.text_color, thu);
            }
        } else if (checkBox == fri) {
            if (checkBox.isChecked()) {
                daysOfWeek.add("Friday");
                changeViewColor(R.color.colorPrimaryNew, fri);
            } else {
                daysOfWeek.remove("Friday");
                changeViewColor(R.color.text_color, fri);
            }

        } else if (checkBox == sat) {
            if (checkBox.isChecked()) {
                daysOfWeek.add("Saturday");
                changeViewColor(R.color.colorPrimaryNew, sat);
            } else {
                daysOfWeek.remove("Saturday");
                changeViewColor(R.color.text_color, sat);
            }
        } else if (checkBox == sun) {
            if (checkBox.isChecked()) {
                daysOfWeek.add("Sunday");
                changeViewColor(R.color.colorPrimaryNew, sun);
            } else {
                daysOfWeek.remove("Sunday");
                changeViewColor(R.color.text_color, sun);
            }
        }
        // The empty check runs before the summary, so a forced Monday is already part of the
        // sentence.
        checkEmptySelection();
        setOccursAt();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 112 is the request code set when the date picker is shown; the extra "dateValue"
            // must be yyyy-MM-dd text.
            case 112:
                dateValue = data.getStringExtra("dateValue");
                endByDate.setText(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy"));
                // Picking a date sets the stop type back to "Date" and stores the end date as
                // MM/dd/yyyy.
                repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
                repeatTaskObj.getRepeatDetails().getStopBy().setDate(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MM/dd/yyyy"));
                setOccursAt();
                break;
        }
    }

    private void changeViewColor(int color, CheckBox view) {
        // Resolves the colour resource through the activity, so this needs the fragment to be
        // attached.
        view.setTextColor(ContextCompat.getColor(getActivity(), color));
    }

    // Builds the summary sentence describing the weekly repetition
    private void setOccursAt() {
        // Rebuilds the whole sentence from the week counter, daysOfWeek, selectedTime and the
        // model's stop settings each time it is called.
        String occursAt = "";
        String date = "";
        String selectedDaysOfMonth = "";
        String selectedDaysOfWeek = "";

        // 1 reads "every"; otherwise the suffix follows the last digit, with 11 to 13 taking "th".
        // For example, 4 gives "after every 4th week " and 22 gives "after every 22nd week ".
        if (counterSelectedWeek == 1) {
            selectedDaysOfMonth = "every";
        } else if (counterSelectedWeek % 10 == 1 && counterSelectedWeek % 100 != 11) {
            selectedDaysOfMonth = "after every " + counterSelectedWeek + "st week ";
        } else if (counterSelectedWeek % 10 == 2 && counterSelectedWeek % 100 != 12) {
            selectedDaysOfMonth = "after every " + counterSelectedWeek + "nd week ";
        } else if (counterSelectedWeek % 10 == 3 && counterSelectedWeek % 100 != 13) {
            selectedDaysOfMonth = "after every " + counterSelectedWeek + "rd week ";
        } else {
            selectedDaysOfMonth = "after every " + counterSelectedWeek + "th week ";
        }
        // Joins the days in list order with ", "; for example Monday then Friday gives "Monday,
        // Friday", and an empty list gives "".
        for (int i = 0; i < daysOfWeek.size(); i++) {
            if (i == 0) {
                selectedDaysOfWeek = daysOfWeek.get(i);
            } else {
                selectedDaysOfWeek = selectedDaysOfWeek + ", " + daysOfWeek.get(i);
            }
        }
        // The end clause follows the model's stop type, not the selected tab. The date form is
        // used only when dateValue is set, and the count form reads the stored value.
        if (repeatTaskObj.getRepeatDetails().getStopBy().getType().equals("Date")) {
            if (dateValue != null) {
                date = "ends on " + DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy");
            }
        } else {
            date = "ends after " + repeatTaskObj.getRepeatDetails().getStopBy().getValue() + " tasks.";
        }

        // For example, an interval of 1, Monday only, "12:00 AM" and a stop count of 3 give "Task
        // occurs  every on Monday at 12:00 AM and ends after 3 tasks."
        occursAt = "Task occurs  " + selectedDaysOfMonth + " on " + selectedDaysOfWeek + " at " + selectedTime + " and " + date ;
        tvOccursAt.setText(occursAt);
    }

    @Override
    public void onRepeatTaskSuccess(Entity taskDetail) {
        // Called by the presenter when saving succeeds; it dismisses through the static callback
        // with the entity the presenter returned.
        Toast.makeText(getContext(), "Repeat Task Added", Toast.LENGTH_LONG).show();
        callBackRepeatTaskMain.dismiss(taskDetail);
    }

    @Override
    public void onRepeatTaskFailure(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteRepeatTaskSuccess(Entity taskDetail) {
        // Clears the repeat type on the held task and then dismisses with the entity the presenter
        // passed in.
        this.taskDetail.setRepeatedTaskType("");
        Toast.makeText(context, "Repeat Task Deleted", Toast.LENGTH_SHORT).show();
        callBackRepeatTaskMain.dismiss(taskDetail);
    }

    /**
     * A failed delete shows nothing.
     */
    @Override
    public void onDeleteRepeatTaskFailure(String message) {

    }

    /**
     * Returns the first position whose item text matches, ignoring case, or 0 when none does,
     * including for an empty spinner.
     */
    private int getIndex(Spinner spinner, String myString) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }
}
