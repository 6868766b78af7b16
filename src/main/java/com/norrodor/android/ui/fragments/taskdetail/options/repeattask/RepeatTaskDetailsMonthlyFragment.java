/*
 * Lets the user build a monthly repeat rule for one task and keeps it in a RepeatTaskModel that
 * the host reads through getRepeatTaskData. The task entity arrives through the argument Bundle.
 * Views are bound in onCreateView, and init then registers listeners and fills the model with
 * defaults; when the task already repeats monthly, setValues overwrites those defaults from the
 * entity. Most controls write their label and the model directly, then call setOccursAt to rebuild
 * the summary line from the model and the counter fields, while the weekend choice waits in a
 * field until getRepeatTaskData copies it in. Dialog results come back through onActivityResult,
 * and presenter callbacks report to a static callback shared by all instances.
 */
package com.norrodor.android.ui.fragments.taskdetail.options.repeattask;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.Interfaces.CallBackRepeatTaskMain;
import com.norrodor.android.R;
import com.norrodor.android.core.repeattask.RepeatTaskContract;
import com.norrodor.android.core.repeattask.RepeatTaskrPresenter;
import com.norrodor.android.model.onboarding.IdValue;
import com.norrodor.android.model.repeattask.RepeatTaskModel;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.dialogs.DaysAndWeekDialogue;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RepeatTaskDetailsMonthlyFragment extends Fragment implements View.OnClickListener, RepeatTaskContract.View {


    private TextView dailyDate;

    /**
     * Static, so each newInstance call overwrites it for every instance, and the success callbacks
     * hand their entity to whichever callback was set last.
     */
    public static CallBackRepeatTaskMain callBackRepeatTaskMain;
    private RadioButton radioButtonAfterWeekend, radioButtonBeforeWeekend, radioButtonDay, radioButtonOnWeekend, radioButtonThe;
    private RadioGroup rgDateDay, radioGroup;
    private FloatingActionButton fabDayCounterDecrease, fabDayCounterIncrease, fabMonthCounterDecrease, fabMonthCounterIncrease, fabStopByCounterDecrease, fabStopByCounterIncrease;
    private TextView tvDayOfMonth, tvMonthValue, tvRepetitionTime;
    private RepeatTaskrPresenter repeatTaskrPresenter;
    /**
     * The rule being edited: init fills in defaults, the controls edit it in place, and
     * getRepeatTaskData returns this same object.
     */
    private RepeatTaskModel repeatTaskObj = new RepeatTaskModel();
    TextView tvOccursAt;
    TabLayout toggleDailyDate;
    private Entity taskDetail;
    private Context context;
    private List<String> companies_list;
    private RelativeLayout rlDay, llTasks;
    private LinearLayout llThe;
    private View separatorWeekendTask;
    /**
     * These counters mirror the day and month shown in the labels and the model; setOccursAt reads
     * these fields rather than the model for the two numbers.
     */
    private Integer counterDay = 1;
    private Integer counterMonth = 1;
    /**
     * Display form of the repeat time, such as "09:05 PM". The time picker parses it with "hh:mm
     * aaa" to preset itself, and setOccursAt prints it as it is.
     */
    private String selectedTime = "12:00 AM";
    /**
     * weekendtask holds the weekend radio code: "1" after, "2" on, "3" before, and empty until one
     * is picked. DayInitial and WeekNo keep the names picked in the dialogs, such as "Tuesday" or
     * "Last", not ids.
     */
    private String selectedWeek = "1", weekendtask = "", DayInitial = "", WeekNo = "";
    /**
     * Stop date in yyyy-MM-dd form; it starts as today and is replaced by setValues and by the
     * date picker result.
     */
    private String dateValue;
    private TextView tvDropDownFieldWeek, tvDropDownField2Days, tvStopBy;
    private SwitchCompat switchWeekendTask;
    /**
     * True while the first tab (stop by date) is selected, false on the second tab (stop after a
     * number of tasks).
     */
    private boolean isDate = true;
    /**
     * Week choices keyed "1" to "5", with "5" labelled Last; setOccursAt turns the model's week id
     * back into its entry through getWeekObjById.
     */
    private List<IdValue> weeklList = new ArrayList<>();
    private List<IdValue> daylList = new ArrayList<>();
    /**
     * Number of tasks after which the repeat stops; the counter helpers keep it between 1 and 12.
     */
    private Integer counterStopByTasks = 1;

    public RepeatTaskDetailsMonthlyFragment() {
    }

    /**
     * Stores the callback in the static field and puts the entity into the arguments as a
     * Serializable, which onCreate reads back under the same "taskDetail" key.
     */
    public static RepeatTaskDetailsMonthlyFragment newInstance(CallBackRepeatTaskMain callBackAddListFiles, Entity taskDtetail) {

        callBackRepeatTaskMain = callBackAddListFiles;

        RepeatTaskDetailsMonthlyFragment fragment = new RepeatTaskDetailsMonthlyFragment();
        Bundle args = new Bundle();
        args.putSerializable("taskDetail", taskDtetail);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            taskDetail = (Entity) getArguments().getSerializable("taskDetail");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onDeleteRepeatTaskSuccess, which shows its toast with this context instead of
        // getContext().
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so every view field that init touches has already
        // been filled by bindViews.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repeat_task_details_monthly, container, false);
        bindViews(view);
        return view;

    }

    /**
     * Looks up each view once from the inflated layout; later code uses these fields directly,
     * with no null checks.
     */
    private void bindViews(View view) {
        rgDateDay = view.findViewById(R.id.radioGroupDateDay);
        llThe = view.findViewById(R.id.LinearLayoutThe);
        rlDay = view.findViewById(R.id.RelativeLayoutDay);
        fabDayCounterDecrease = view.findViewById(R.id.fabDayCounterDecrease);
        fabDayCounterIncrease = view.findViewById(R.id.fabDayCounterIncrease);
        fabMonthCounterDecrease = view.findViewById(R.id.fabMonthCounterDecrease);
        fabMonthCounterIncrease = view.findViewById(R.id.fabMonthCounterIncrease);
        tvDayOfMonth = view.findViewById(R.id.TextViewDayOfMonth);
        tvMonthValue = view.findViewById(R.id.TextViewMonthValue);
        tvRepetitionTime = view.findViewById(R.id.TextViewRepetitionTime);
        toggleDailyDate = view.findViewById(R.id.toggle_button_group);
        dailyDate = view.findViewById(R.id.daily_date);
        llTasks = view.findViewById(R.id.relativeLayout72);
        tvOccursAt = view.findViewById(R.id.TextViewOccursAt);
        switchWeekendTask = view.findViewById(R.id.switchWeekendTask);
        radioGroup = view.findViewById(R.id.radioGroup);
        tvDropDownFieldWeek = view.findViewById(R.id.TextViewDropDownFieldWeek);
        tvDropDownField2Days = view.findViewById(R.id.TextViewDropDownField2Days);
        separatorWeekendTask = view.findViewById(R.id.separator_13);
        radioButtonDay = view.findViewById(R.id.radioButtonDay);
        radioButtonThe = view.findViewById(R.id.radioButtonThe);
        radioButtonBeforeWeekend = view.findViewById(R.id.radioButtonBeforeWeekend);
        radioButtonOnWeekend = view.findViewById(R.id.radioButtonOnWeekend);
        radioButtonAfterWeekend = view.findViewById(R.id.radioButtonAfterWeekend);
        fabStopByCounterDecrease = view.findViewById(R.id.fabStopByCounterDecrease);
        fabStopByCounterIncrease = view.findViewById(R.id.fabStopByCounterIncrease);
        tvStopBy = view.findViewById(R.id.TextViewStopByNumberOfTasks);
    }

    /**
     * Order matters here: the listeners are registered before setValues runs, so its setChecked
     * and tab select calls fire them and update the model and weekendtask just as a tap would. The
     * defaults are written first, so a task without a monthly rule, or one whose stored fields
     * make setValues throw, still yields a complete Monthly rule.
     */
    private void init() {
        // Today in yyyy-MM-dd serves as the default stop date, and the label shows it in the MMM
        // dd, yyyy pattern.
        dateValue = DateUtils.getTodayDate("yyyy-MM-dd");
        dailyDate.setText(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy"));
        repeatTaskrPresenter = new RepeatTaskrPresenter(this);
        // Switches between a day of the month (Day) and a week plus weekday (The). Each case shows
        // one block of controls, hides the weekend options for The, stores the choice as the
        // model's time period, redraws the summary and highlights the chosen button.
        rgDateDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonDay:

                        rlDay.setVisibility(View.VISIBLE);
                        llThe.setVisibility(View.GONE);
                        switchWeekendTask.setVisibility(View.VISIBLE);
                        separatorWeekendTask.setVisibility(View.VISIBLE);
                        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setTimePeriod("Day");
                        setOccursAt();
                        radioButtonDay.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_selected);
                        radioButtonThe.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_normal);
                        break;
                    case R.id.radioButtonThe:

                        rlDay.setVisibility(View.GONE);
                        llThe.setVisibility(View.VISIBLE);
                        switchWeekendTask.setVisibility(View.GONE);
                        separatorWeekendTask.setVisibility(View.GONE);
                        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setTimePeriod("The");
                        setOccursAt();
                        radioButtonDay.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_normal);
                        radioButtonThe.setBackgroundResource(R.drawable.repeat_task_bg_radio_button_selected);
                        break;
                }
            }
        });
        // Maps each weekend radio button to its code in weekendtask and highlights only that
        // button; the code reaches the model only in getRepeatTaskData.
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

        // All counter buttons, both dropdown labels, the time label and the date label go to
        // onClick, which tells them apart by view id.
        fabDayCounterDecrease.setOnClickListener(this);
        fabDayCounterIncrease.setOnClickListener(this);
        fabMonthCounterDecrease.setOnClickListener(this);
        fabMonthCounterIncrease.setOnClickListener(this);
        tvDropDownFieldWeek.setOnClickListener(this);
        tvDropDownField2Days.setOnClickListener(this);
        tvRepetitionTime.setOnClickListener(this);
        dailyDate.setOnClickListener(this);
        fabStopByCounterDecrease.setOnClickListener(this);
        fabStopByCounterIncrease.setOnClickListener(this);


        // Tab 0 stops the repeat by a date and tab 1 stops it after a count of tasks. Each swaps
        // the date label for the counter block and writes the stop type "Date" or "After" to the
        // model; reselecting a tab does nothing.
        toggleDailyDate.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    llTasks.setVisibility(View.GONE);
                    dailyDate.setVisibility(View.VISIBLE);
                    isDate = true;
                    setOccursAt();
                    repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
                } else if (tab.getPosition() == 1) {
                    llTasks.setVisibility(View.VISIBLE);
                    dailyDate.setVisibility(View.GONE);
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
        // The switch only shows or hides the weekend radio group; turning it off also clears the
        // radio check.
        switchWeekendTask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioGroup.setVisibility(View.VISIBLE);
                }
                else
                {
                    radioGroup.setVisibility(View.GONE);
                    radioGroup.clearCheck();
                }
            }
        });
        companies_list = new ArrayList<>();
        for (Integer i = 1; i <= 30; i++) {
            companies_list.add(i + "");
        }


        weeklList.add(new IdValue("1", "First"));
        weeklList.add(new IdValue("2", "Second"));
        weeklList.add(new IdValue("3", "Third"));
        weeklList.add(new IdValue("4", "Fourth"));
        weeklList.add(new IdValue("5", "Last"));


        // Weekday choices run from Monday "1" to Sunday "7" and feed the day dialog; the model
        // keeps the weekday's name, not its id.
        daylList.add(new IdValue("1", "Monday"));
        daylList.add(new IdValue("2", "Tuesday"));
        daylList.add(new IdValue("3", "Wednesday"));
        daylList.add(new IdValue("4", "Thursday"));
        daylList.add(new IdValue("5", "Friday"));
        daylList.add(new IdValue("6", "Saturday"));
        daylList.add(new IdValue("7", "Sunday"));

        // Defaults: 12:00 AM on day 1 of every month, the first Monday for the The form, no
        // weekend rule, and a stop by today's date written as MM/dd/yyyy, with a task count of
        // "1".
        repeatTaskObj.setRepeatType("Monthly");
        repeatTaskObj.setTaskId(taskDetail.getTaskId());
        repeatTaskObj.getRepeatDetails().getRepeatAt().setHours("12");
        repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes("00");
        repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat("AM");
        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setDayInitial("Monday");
        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setDayNo(1);
        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setMonthNo(1);
        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setTimePeriod("Day");
        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setWeekNo("1");
        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setWeekendTask("");
        repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
        repeatTaskObj.getRepeatDetails().getStopBy().setDate(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MM/dd/yyyy"));
        repeatTaskObj.getRepeatDetails().getStopBy().setValue("1");

        // Any exception from setValues is only printed. Whatever it had not yet overwritten keeps
        // the defaults above, and its closing setOccursAt call is skipped.
        try {
            setValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a stored monthly rule from the entity into the views, counters and model; for any
     * other repeat type only the summary is drawn from the defaults. Its setChecked and select
     * calls fire the listeners from init, so they also set the time period, stop type and
     * weekendtask.
     */
    private void setValues() {
        if (taskDetail.getRepeatedTaskType().equals("Monthly")) {


            // The form: shows the week and weekday controls and restores their labels. The week is
            // matched by getWeekObj, and its label is left unchanged when nothing matches.
            if (taskDetail.getRepeatTask().getRepeatMonthly().getTimePeriod().equals("The")) {
                rlDay.setVisibility(View.GONE);
                llThe.setVisibility(View.VISIBLE);
                switchWeekendTask.setVisibility(View.GONE);
                separatorWeekendTask.setVisibility(View.GONE);
                radioButtonThe.setChecked(true);

                IdValue selectedWeekObj = getWeekObj(taskDetail.getRepeatTask().getRepeatMonthly().getWeekNo());
                if (selectedWeekObj != null) {
                    tvDropDownFieldWeek.setText(selectedWeekObj.getValue());
                    WeekNo = selectedWeekObj.getValue();
                }

                tvDropDownField2Days.setText(taskDetail.getRepeatTask().getRepeatMonthly().getDayInitial());
                DayInitial = taskDetail.getRepeatTask().getRepeatMonthly().getDayInitial();
            } else {
                radioButtonDay.setChecked(true);
                rlDay.setVisibility(View.VISIBLE);
                llThe.setVisibility(View.GONE);
                switchWeekendTask.setVisibility(View.VISIBLE);
                separatorWeekendTask.setVisibility(View.VISIBLE);

                // Weekend codes map back to buttons as in the radio listener: "1" after, "2" on,
                // "3" before. Any other value, or null, leaves the switch as it was.
                if (taskDetail.getRepeatTask().getRepeatMonthly().getWeekendTask() != null && taskDetail.getRepeatTask().getRepeatMonthly().getWeekendTask().equals("1")) {
                    switchWeekendTask.setChecked(true);
                    radioGroup.setVisibility(View.VISIBLE);
                    radioButtonAfterWeekend.setChecked(true);
                } else if (taskDetail.getRepeatTask().getRepeatMonthly().getWeekendTask() != null && taskDetail.getRepeatTask().getRepeatMonthly().getWeekendTask().equals("2")) {
                    switchWeekendTask.setChecked(true);
                    radioGroup.setVisibility(View.VISIBLE);
                    radioButtonOnWeekend.setChecked(true);
                } else if (taskDetail.getRepeatTask().getRepeatMonthly().getWeekendTask() != null && taskDetail.getRepeatTask().getRepeatMonthly().getWeekendTask().equals("3")) {
                    switchWeekendTask.setChecked(true);
                    radioGroup.setVisibility(View.VISIBLE);
                    radioButtonBeforeWeekend.setChecked(true);
                }
            }

            // The stored day and month numbers become the counters, labels and model values
            // directly.
            counterDay = taskDetail.getRepeatTask().getRepeatMonthly().getDayNo();

            tvDayOfMonth.setText(String.valueOf(counterDay));
            repeatTaskObj.getRepeatDetails().getRepeatMonthly().setDayNo(counterDay);

            counterMonth = taskDetail.getRepeatTask().getRepeatMonthly().getMonthNo();
            tvMonthValue.setText(String.valueOf(counterMonth));
            repeatTaskObj.getRepeatDetails().getRepeatMonthly().setMonthNo(counterMonth);

            // A stored stop date is read with the dd/MM/yyyy pattern, shown as MMM dd, yyyy and
            // kept in dateValue as yyyy-MM-dd, while the model receives the stored string
            // unchanged.
            if (taskDetail.getRepeatTask().getStopBy().getType().equals("Date")) {
                toggleDailyDate.getTabAt(0).select();
                dailyDate.setText(DateUtils.changeStringFormat(taskDetail.getRepeatTask().getStopBy().getDate(), "dd/MM/yyyy", "MMM dd, yyyy"));
                dateValue = DateUtils.changeStringFormat(taskDetail.getRepeatTask().getStopBy().getDate(), "dd/MM/yyyy", "yyyy-MM-dd");
                repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
                repeatTaskObj.getRepeatDetails().getStopBy().setDate(taskDetail.getRepeatTask().getStopBy().getDate());

            } else {
                // Any stop type other than "Date" selects the task-count tab. The stored count
                // must parse as an integer, or Integer.valueOf throws and the catch in init takes
                // over.
                toggleDailyDate.getTabAt(1).select();
                tvStopBy.setText(taskDetail.getRepeatTask().getStopBy().getValue());
                repeatTaskObj.getRepeatDetails().getStopBy().setType("After");
                repeatTaskObj.getRepeatDetails().getStopBy().setValue(taskDetail.getRepeatTask().getStopBy().getValue());
                counterStopByTasks = Integer.valueOf(taskDetail.getRepeatTask().getStopBy().getValue());
            }

            // The time is rebuilt from hours, minutes and marker; "09", "05" and "PM" give "09:05
            // PM", the same form that the time picker later parses from selectedTime.
            tvRepetitionTime.setText(taskDetail.getRepeatTask().getRepeatAt().getHours() + ":" + taskDetail.getRepeatTask().getRepeatAt().getMinutes() + " " + taskDetail.getRepeatTask().getRepeatAt().getTimeFormat());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setHours(taskDetail.getRepeatTask().getRepeatAt().getHours());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes(taskDetail.getRepeatTask().getRepeatAt().getMinutes());
            repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat(taskDetail.getRepeatTask().getRepeatAt().getTimeFormat());
            selectedTime = taskDetail.getRepeatTask().getRepeatAt().getHours() + ":" + taskDetail.getRepeatTask().getRepeatAt().getMinutes() + " " + taskDetail.getRepeatTask().getRepeatAt().getTimeFormat();

        }
        setOccursAt();
    }


    /**
     * Copies the weekend code into the model just before handing it out, because the radio
     * listener only updates weekendtask. The returned reference is the fragment's own model, so
     * later edits here change the same object.
     */
    public RepeatTaskModel getRepeatTaskData() {

        repeatTaskObj.getRepeatDetails().getRepeatMonthly().setWeekendTask(weekendtask);

        Log.e("ress", repeatTaskObj.getRepeatDetails().getRepeatAt().getHours() + "");
        return repeatTaskObj;
    }

    /**
     * Dispatches by view id. Counter buttons step a counter, echo it to its label and the model,
     * then redraw the summary; the dropdowns and the date label open dialogs aimed back at this
     * fragment, and the time label opens a time picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        getActivity().getSupportFragmentManager().beginTransaction();
        DialogFragment dialogFragment = null;
        FragmentManager fragmentManager = getParentFragmentManager();

        switch (id) {
            case R.id.fabDayCounterDecrease:
                counterDay = decrementCounter(counterDay);
                tvDayOfMonth.setText(String.valueOf(counterDay));
                repeatTaskObj.getRepeatDetails().getRepeatMonthly().setDayNo(counterDay);
                setOccursAt();
                break;
            // Passing true caps the day at 30; the month and stop-by counters pass false and cap
            // at 12.
            case R.id.fabDayCounterIncrease:
                counterDay = incrementCounter(counterDay, true);
                tvDayOfMonth.setText(String.valueOf(counterDay));
                repeatTaskObj.getRepeatDetails().getRepeatMonthly().setDayNo(counterDay);
                setOccursAt();
                break;
            case R.id.fabMonthCounterDecrease:
                counterMonth = decrementCounter(counterMonth);
                tvMonthValue.setText(String.valueOf(counterMonth));
                repeatTaskObj.getRepeatDetails().getRepeatMonthly().setMonthNo(counterMonth);
                setOccursAt();
                break;
            case R.id.fabMonthCounterIncrease:
                counterMonth = incrementCounter(counterMonth, false);
                tvMonthValue.setText(String.valueOf(counterMonth));
                repeatTaskObj.getRepeatDetails().getRepeatMonthly().setMonthNo(counterMonth);
                setOccursAt();
                break;
            // The stop-by count is stored in the model as a string.
            case R.id.fabStopByCounterDecrease:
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
            // Both dropdowns open the same dialog class with request code 111. The third argument
            // marks the week list, and onActivityResult tells the two results apart by the isWeek
            // extra.
            case R.id.TextViewDropDownField2Days:
                dialogFragment = DaysAndWeekDialogue.newInstance("Select Day", daylList, false);
                dialogFragment.setTargetFragment(this, 111);
                dialogFragment.show(fragmentManager, "fragment_status");
                break;
            case R.id.TextViewDropDownFieldWeek:
                dialogFragment = DaysAndWeekDialogue.newInstance("Select Week", weeklList, true);
                dialogFragment.setTargetFragment(this, 111);
                dialogFragment.show(fragmentManager, "fragment_status");
                break;
            case R.id.TextViewRepetitionTime:
                // Initialize
                int hours = 12, min = 0;
                // Presets the picker from selectedTime: "12:00 AM" parses to hour 0, and "09:30
                // PM" to 21 and 30. If parsing fails, the picker opens at hour 12 of the day,
                // which is noon.
                Date date = null;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                    date = sdf.parse(selectedTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    hours = calendar.get(Calendar.HOUR_OF_DAY);
                    min = calendar.get(Calendar.MINUTE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The final false opens a 12-hour picker, while the chosen hour still comes back
                // as 0 to 23.
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // The picked time is set on a calendar only to format it: AM_PM
                                // gives the marker and "hh:mm a" gives the label, so 21:05 becomes
                                // "09:05 PM", which is also kept in selectedTime.
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                cal.set(Calendar.MINUTE, minute);


                                String amPm = cal.get(Calendar.AM_PM) == Calendar.AM ? "AM" : cal.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "";
                                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                String strTime = timeFormat.format(cal.getTime());

                                tvRepetitionTime.setText(strTime);

                                selectedTime = strTime;

                                // Calendar.HOUR runs 0–11, so 0 is sent as 12, and is padded to two
                                // digits: 9 becomes "09", and both noon and midnight become "12".
                                String hrs = cal.get(Calendar.HOUR) == 0 ? "12" : String.valueOf(cal.get(Calendar.HOUR)).length() == 1 ? "0" + cal.get(Calendar.HOUR) : "" + cal.get(Calendar.HOUR);

                                // Minutes are padded the same way, so 5 becomes "05".
                                String min = String.valueOf(minute).length() == 1 ? "0" + String.valueOf(minute) : "" + minute;

                                // The model keeps hours, minutes and marker as separate strings,
                                // the same form that setValues reads back.
                                repeatTaskObj.getRepeatDetails().getRepeatAt().setHours("" + hrs);
                                repeatTaskObj.getRepeatDetails().getRepeatAt().setMinutes("" + min);
                                repeatTaskObj.getRepeatDetails().getRepeatAt().setTimeFormat(amPm);
                                setOccursAt();
                            }
                        }, hours, min, false);
                // Set Title
                timePickerDialog.setTitle("Select Time");

                // Show
                timePickerDialog.show();
                break;
            // The date picker uses request code 112, which onActivityResult handles apart from the
            // two list dialogs.
            case R.id.daily_date:
                dialogFragment = DatePickerFragment.newInstance();
                dialogFragment.setTargetFragment(RepeatTaskDetailsMonthlyFragment.this, 112);
                dialogFragment.show(getFragmentManager(), "datePicker");
                break;
        }
    }

    /**
     * Adds one unless the cap is reached: 30 for days and 12 otherwise, so 30 stays 30 and 11
     * becomes 12. The day branch also assigns the new value to counterDay itself, and the caller
     * then stores the same value again.
     */
    private Integer incrementCounter(Integer counter, boolean isDay) {
        if (isDay) {
            if (counter == 30) {
                return counter;
            } else {
                return counterDay = counter + 1;
            }
        } else {
            if (counter == 12) {
                return counter;
            } else {
                return counter + 1;
            }
        }
    }

    /**
     * Subtracts one down to a floor of 1, so 5 returns 4 and 1 returns 1; every counter therefore
     * stays at 1 or above.
     */
    private int decrementCounter(Integer counter) {
        if (counter == 1) {
            return counter;
        }
        return counter - 1;
    }

    /**
     * Request code 112 carries the chosen stop date in yyyy-MM-dd form under "dateValue". It is
     * shown as MMM dd, yyyy and written to the model as MM/dd/yyyy, with the stop type set to
     * Date. Otherwise, a result code of 111 carries the id and name picked in the day or week
     * dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 112) {
            dateValue = data.getStringExtra("dateValue");
            dailyDate.setText(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy"));
            repeatTaskObj.getRepeatDetails().getStopBy().setType("Date");
            repeatTaskObj.getRepeatDetails().getStopBy().setDate(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MM/dd/yyyy"));
            setOccursAt();
        } else if (resultCode == 111) {
            String id = data.getStringExtra("id");
            String value = data.getStringExtra("value");
            boolean isWeek = data.getBooleanExtra("isWeek", false);
            // A weekday is stored in the model by name, while a week is stored by id and shown by
            // name; setOccursAt later maps that id back to its entry.
            if (!isWeek) {
                DayInitial = value;
                repeatTaskObj.getRepeatDetails().getRepeatMonthly().setDayInitial(value);
                tvDropDownField2Days.setText(value);
            } else {
                repeatTaskObj.getRepeatDetails().getRepeatMonthly().setWeekNo(id);
                tvDropDownFieldWeek.setText(value);
                WeekNo = value;
            }

            setOccursAt();
        }
    }


    /**
     * Builds the summary line from the model and the counters. Month 1 reads "every month". Days
     * take "st", "nd" and "rd" after a last digit of 1, 2 and 3 (but 11 to 13 take "th"), day 1
     * reads "1st", months 2 and 3 take "nd" and "rd", and the rest take "th".
     */
    private void setOccursAt() {
        String occursAt = "";
        if (repeatTaskObj.getRepeatDetails().getRepeatMonthly().getTimePeriod().equals("Day")) {
            String Day = counterDay == 1 ? "1st" : counterDay % 10 == 1 && counterDay != 11 ? counterDay + "st " : counterDay % 10 == 2 && counterDay != 12 ? counterDay + "nd " : counterDay % 10 == 3 && counterDay != 13 ? counterDay + "rd " : counterDay + "th ";
            String Month = counterMonth == 1 ? "every month" : counterMonth == 2 ? counterMonth + "nd month " : counterMonth == 3 ? counterMonth + "rd month " : counterMonth + "th month ";

            // The stop clause is "ends on" plus dateValue in MMM dd, yyyy form when the model's
            // stop type is Date, empty when dateValue is null, and "ends after N tasks." for any
            // other type, where N is the model's stored count.
            String Stoping =
                    repeatTaskObj.getRepeatDetails().getStopBy().getType()
                            .equals("Date") ? dateValue != null ? "ends on " + DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy") : "" : "ends after " + repeatTaskObj.getRepeatDetails().getStopBy().getValue() + " tasks.";
            // With day 22, month 1, time "09:05 PM" and a count of 4, the text reads, spacing
            // aside, Task repeats on 22nd of every month at 09:05 PM and ends after 4 tasks.
            occursAt = "Task repeats on " + Day + " of " + Month + " at " + selectedTime + " and " + Stoping;
        } else {
            // The The branch reads the weekday and week id from the model and names the week
            // through weeklList, so id "5" prints that entry's value; the month and stop phrases
            // are built as in the Day branch.
            String dayInitial = repeatTaskObj.getRepeatDetails().getRepeatMonthly().getDayInitial();

            IdValue weekObj = getWeekObjById(repeatTaskObj.getRepeatDetails().getRepeatMonthly().getWeekNo());
            String weekNo = weekObj.getValue();

            String Month = counterMonth == 1 ? "every month" : counterMonth == 2 ? counterMonth + "nd month " : counterMonth == 3 ? counterMonth + "rd month " : counterMonth + "th month ";

            String Stoping =
                    repeatTaskObj.getRepeatDetails().getStopBy().getType()
                            .equals("Date") ? dateValue != null ? "ends on " + DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy") : "" : "ends after " + repeatTaskObj.getRepeatDetails().getStopBy().getValue() + " tasks.";
            occursAt = "Task repeats on " + weekNo + " " + dayInitial + " of " + Month + " at " + selectedTime + " and " + Stoping;
        }
        tvOccursAt.setText(occursAt);
    }


    //Helping Method
    private int getIndex(Spinner spinner, String myString) {
        // Returns the position of the first spinner item whose text equals myString, ignoring
        // case, or 0 when none does, which looks the same as a match at the top.
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Linear search of weeklList by id, ignoring case; returns null when no entry has that id.
     */
    private IdValue getWeekObjById(String id) {
        for (int i = 0; i < weeklList.size(); i++) {
            if (weeklList.get(i).getId().equalsIgnoreCase(id)) {
                return weeklList.get(i);
            }
        }
        return null;
    }

    /**
     * Compares each entry's toString() with the given text, ignoring case, and returns the first
     * match or null; setValues passes it the stored week number.
     */
    private IdValue getWeekObj(String getValue) {
        for (int i = 0; i < weeklList.size(); i++) {
            if (weeklList.get(i).toString().equalsIgnoreCase(getValue)) {
                return weeklList.get(i);
            }
        }
        return null;
    }

    @Override
    public void onRepeatTaskSuccess(Entity taskEntitty) {
        // On a saved rule, shows a toast and passes the returned entity to the static callback.
        Toast.makeText(getContext(), "Repeat Task Added", Toast.LENGTH_LONG).show();
        callBackRepeatTaskMain.dismiss(taskEntitty);

    }

    @Override
    public void onRepeatTaskFailure(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteRepeatTaskSuccess(Entity taskEntitty) {
        // Clears the repeat type on the held entity, so setValues would no longer take its monthly
        // branch, then passes the returned entity to the static callback.
        Toast.makeText(context, "Repeat Task Deleted", Toast.LENGTH_SHORT).show();
        taskDetail.setRepeatedTaskType("");
        callBackRepeatTaskMain.dismiss(taskEntitty);
    }

    @Override
    public void onDeleteRepeatTaskFailure(String message) {

    }
}
