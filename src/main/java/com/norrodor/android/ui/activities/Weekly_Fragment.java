/*
 * Runs a weekly-repeat screen where the user picks weekdays, a time, an interval and an end rule,
 * and keeps a one-sentence meeting summary in meeting_text in step with each choice. onCreateView
 * calls bindViews to look up the views. Later, onActivityCreated calls init, which sets defaults
 * (Monday selected, today's date, the current time) and wires every listener, so it needs
 * bindViews to have run first. Selected days live in values_days and are joined into splitdays,
 * isDate picks the "till" or "ends after" wording, and the advanced checkbox appends the
 * last-meeting status. Picker dialogs opened with setTargetFragment answer through
 * onActivityResult, told apart by request code.
 */
package com.norrodor.android.ui.activities;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrodor.android.R;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment for the weekly repeat form. It is its own click listener for the day cells, the week
 * row, the end-date and count fields and the status row, and it uses anonymous listeners for the
 * date and after rows, the time row and the advanced checkbox.
 */
public class Weekly_Fragment extends NTaskBaseFragment implements View.OnClickListener {
    public Weekly_Fragment() { }

    /**
     * View references filled by bindViews. They stay null until onCreateView has run, so init and
     * every handler assume the layout is already bound.
     */
    RelativeLayout after, status;
    CheckBox advanced_checkbox;
    TextView time, week, meeting_text;
    RelativeLayout timerel, monday, tuesday, wednesday, thursday, friday, saturday, sunday, time_rel;
    TextView mon_text, tue_text, thu_text, wed_text, fri_text, sat_text, sun_text, date_text, after_text, date_end, meetings_count, status_text;

    /**
     * End-rule flags. The date and after handlers always set them as an opposite pair. isDate
     * starts true to match the end date shown by default, and every summary rebuild reads it to
     * choose between the end-date and meeting-count wording.
     */
    Boolean isDate = true;
    Boolean isAfter = false;

    /**
     * Comma-joined copy of values_days, rebuilt after each day toggle. Every name is followed by a
     * comma, so Monday then Friday gives "Monday,Friday," and the summary carries that trailing
     * comma before " at ".
     */
    String splitdays = "";
    /**
     * Selected weekday names in the order they were clicked, not in calendar order. Picking Friday
     * and then Tuesday after the default gives Monday, Friday, Tuesday. The contains checks in
     * onClick keep duplicates out, and the size guard keeps at least one entry once init has added
     * Monday.
     */
    ArrayList<String> values_days = new ArrayList<>();
    /**
     * Row that switches the end rule to a fixed end date; its listener is set in init.
     */
    RelativeLayout date;
    /**
     * Plain factory with no arguments; the fragment reads nothing from a Bundle.
     */
    public static Weekly_Fragment newInstance() {
        return new Weekly_Fragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init must run after onCreateView, because every view it touches is bound there; calling
        // it earlier would hit null fields.
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root_view = inflater.inflate(R.layout.weekly_repeat, container, false);
        bindViews(root_view);
        return root_view;
    }

    /**
     * Only looks views up; it sets no text and no listeners, so the views stay inert until init
     * runs. time_rel comes from R.id.timee and opens the time picker, while timerel (R.id.timerel)
     * opens the week-interval dialog through onClick.
     */
    @Override
    protected void bindViews(View view) {
        advanced_checkbox = view.findViewById(R.id.advanced_checkbox);
        meeting_text = view.findViewById(R.id.meeting_text);
        date = view.findViewById(R.id.date);
        after = view.findViewById(R.id.after);
        status = view.findViewById(R.id.status);
        time = view.findViewById(R.id.time);
        week = view.findViewById(R.id.week);
        timerel = view.findViewById(R.id.timerel);
        monday = view.findViewById(R.id.monday);
        tuesday = view.findViewById(R.id.tuesday);
        wednesday = view.findViewById(R.id.wednesday);
        thursday = view.findViewById(R.id.thursday);
        friday = view.findViewById(R.id.friday);
        saturday = view.findViewById(R.id.saturday);
        sunday = view.findViewById(R.id.sunday);
        mon_text = view.findViewById(R.id.mon_text);
        tue_text = view.findViewById(R.id.tue_text);
        thu_text = view.findViewById(R.id.thu_text);
        wed_text = view.findViewById(R.id.wed_text);
        fri_text = view.findViewById(R.id.fri_text);
        sat_text = view.findViewById(R.id.sat_text);
        sun_text = view.findViewById(R.id.sun_text);
        time_rel = view.findViewById(R.id.timee);
        date_text = view.findViewById(R.id.date_text);
        after_text = view.findViewById(R.id.after_text);
        date_end = view.findViewById(R.id.date_end);
        meetings_count = view.findViewById(R.id.meetings_count);
        status_text = view.findViewById(R.id.status_text);
    }

    @Override
    protected void init() {
        // These three fields route to the shared onClick switch, where each opens a dialog whose
        // answer comes back in onActivityResult.
        date_end.setOnClickListener(this);
        meetings_count.setOnClickListener(this);
        status.setOnClickListener(this);

        // Monday is the default selection: it is added to the list and styled like a selected day,
        // which the day toggles later rely on to keep at least one day chosen.
        values_days.add("Monday");
        mon_text.setTextColor(Color.parseColor("#ffffff"));
        monday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));

        // Joins the selected days with a comma after each one, the same loop onClick repeats after
        // every toggle; with only Monday this gives "Monday,".
        splitdays = "";
        for (int i = 0; i < values_days.size(); i++) {
            splitdays = splitdays + values_days.get(i) + ",";
        }

        // Shows today's date as the default end date, e.g. "Mar 05, 2024" in an English default
        // locale. Any exception is swallowed and leaves the layout's own text in place.
        try {
            SimpleDateFormat curFormater = new SimpleDateFormat("MMM dd, yyyy");
            date_end.setText(curFormater.format(new Date()));
        } catch (Exception e) { }

        try {
            // Shows the current time in 12-hour form with the device's default locale; 14:05
            // becomes "02:05 PM" in English. The time picker later formats with Locale.US instead.
            SimpleDateFormat fmtDateAndTime = new SimpleDateFormat("hh:mm a");
            time.setText(fmtDateAndTime.format(new Date()));
        } catch (Exception e) { }

        // First summary, using the end-date wording because isDate starts true, e.g. "Meeting
        // occurs every <week text> on Monday, at 02:05 PM till <today>."
        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " +
                splitdays + " at " + time.getText().toString() + " till " +
                date_end.getText().toString() + ".");

        // week shares its listener with the other fields, but onClick has no case for R.id.week,
        // so a tap on it does nothing; the week dialog opens from timerel.
        week.setOnClickListener(this);
        timerel.setOnClickListener(this);
        monday.setOnClickListener(this);
        tuesday.setOnClickListener(this);
        wednesday.setOnClickListener(this);
        thursday.setOnClickListener(this);
        friday.setOnClickListener(this);
        saturday.setOnClickListener(this);
        sunday.setOnClickListener(this);

        // Shows or hides the status row and rebuilds the summary. When checked, the sentence ends
        // with " when last meeting is <status>" and has no closing period. When unchecked, the
        // plain end-date or count form comes back.
        advanced_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state passed by CompoundButton.
                if(b){
                    status.setVisibility(View.VISIBLE);
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                                + " when last meeting is " + status_text.getText().toString());
                    }
                }else{
                    // GONE also frees the row's space in the layout, unlike INVISIBLE.
                    status.setVisibility(View.GONE);
                    if(isDate){
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + ".");
                    }else{
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + ".");
                    }
                }
            }
        });

        // Selects the end-date rule: it flips the flags, greys the after label, swaps which end
        // field is visible and rebuilds the summary.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDate = true;
                isAfter = false;
                date_text.setTextColor(getResources().getColor(R.color.black));
                after_text.setTextColor(getResources().getColor(R.color.text_repeat));

                // Only one end field shows at a time; meetings_count and date_end stay clickable
                // through onClick while visible.
                meetings_count.setVisibility(View.GONE);
                date_end.setVisibility(View.VISIBLE);

                // Writes the plain end-date sentence first; the block below overwrites it with the
                // status form when the advanced box is checked, so the final text matches the
                // checkbox.
                meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                    " at " + time.getText().toString() + " till " +
                        date_end.getText().toString() + ".");

                if(advanced_checkbox.isChecked()){
                    if(isDate){
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }else{
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
            }
        });

        // Mirror of the date row: it selects the count rule, shows meetings_count and hides
        // date_end.
        after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDate goes false here, so every later rebuild (day toggles, time, week) uses
                // the "ends after <count>" wording until the date row is tapped again.
                isDate = false;
                isAfter = true;
                date_text.setTextColor(getResources().getColor(R.color.text_repeat));
                after_text.setTextColor(getResources().getColor(R.color.black));
                meetings_count.setVisibility(View.VISIBLE);
                date_end.setVisibility(View.GONE);

                // Plain count sentence, e.g. "Meeting occurs every <week text> on Monday, at 02:05
                // PM and ends after <count text>."; replaced below if advanced is checked.
                meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                        " at " + time.getText().toString() + " and ends after " +
                        meetings_count.getText().toString() + ".");

                // Same advanced overwrite as in the date handler, adding " when last meeting is
                // <status>".
                if(advanced_checkbox.isChecked()){
                    if(isDate){
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }else{
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
            }
        });

        // Opens a time picker seeded with the current time and rewrites the time field and summary
        // when the user confirms.
        time_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the current hour and minute, not on the time already shown
                // in the field.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker;
                // The final false puts the picker in 12-hour mode with AM/PM.
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // A fresh Calendar carries today's date with the chosen hour and minute;
                        // seconds and the date are left as they are, and the pattern below shows
                        // neither.
                        Calendar date = Calendar.getInstance();
                        date.set(Calendar.HOUR_OF_DAY, selectedHour);
                        date.set(Calendar.MINUTE, selectedMinute);

                        // AM_PM is derived from HOUR_OF_DAY, so a pick of 14:05 reads PM and 09:30
                        // reads AM. Both branches keep the pattern "hh:mm a", so the string format
                        // is the same either way.
                        int amPmSelectedId = date.get(Calendar.AM_PM);

                        String timeFormat = "hh:mm a";
                        if (amPmSelectedId == Calendar.PM) {
                            timeFormat = "hh:mm a";
                        } else if (amPmSelectedId == Calendar.AM) {
                            timeFormat = "hh:mm a";
                        }
                        // Locale.US fixes the AM/PM markers in English, e.g. 14:05 gives "02:05
                        // PM" and 00:15 gives "12:15 AM".
                        String formated_time = new SimpleDateFormat(timeFormat, Locale.US).format(date.getTime());
                        // Writes the formatted time to the log at error level under the tag
                        // formated_time.
                        Log.e("formated_time", formated_time);
                        // The summary below reads time back from this TextView, so it must be set
                        // first.
                        time.setText(formated_time);

                        // Rebuilds the plain sentence for the current end rule, then the advanced
                        // block may replace it.
                        if (isDate) {
                            meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                    " at " + time.getText().toString() + " till " + date_end.getText().toString()
                                    + ".");
                        } else {
                            meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                    " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                                    + ".");
                        }

                        if (advanced_checkbox.isChecked()) {
                            if (isDate) {
                                meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                        " at " + time.getText().toString() + " till " +
                                        date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                            } else {
                                meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                        " at " + time.getText().toString() + " and ends after " +
                                        meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                            }
                        }
                    }
                }, mHour, mMinute, false);
                // show() returns at once; the work happens in onTimeSet, and cancelling the dialog
                // leaves the time unchanged.
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
    }

    /**
     * Shared click handler, switched on view id. Dialog cases open a picker aimed back at this
     * fragment. The day cases toggle a weekday in values_days, rebuild splitdays and redo the
     * summary. Ids with no case, such as week, fall through with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Meeting-count picker. Request code 321 routes its answer to the branch that reads
            // the int extra priorityValue.
            case R.id.meetings_count:
                FragmentManager fragmentManagercount = getFragmentManager();
                SelectMeetings_Count dialogFragmentcount = SelectMeetings_Count.newInstance();
                // setTargetFragment lets the dialog return its result to this fragment's
                // onActivityResult under the given request code.
                dialogFragmentcount.setTargetFragment(this, 321);
                dialogFragmentcount.show(fragmentManagercount, "fragment_status");
                break;
            // The timerel row opens the week-interval dialog; code 3321 matches the branch that
            // reads a String priorityValue into week.
            case R.id.timerel:
                FragmentManager fragmentManagertimer = getFragmentManager();
                SelectMeetings_Week dialogFragmenttimer = SelectMeetings_Week.newInstance();
                dialogFragmenttimer.setTargetFragment(this, 3321);
                dialogFragmenttimer.show(fragmentManagertimer, "fragment_status");
                break;
            // Status row, visible only while the advanced box is checked. Code 3211 matches the
            // branch that reads statusValue.
            case R.id.status:
                FragmentManager fragmentManagerstatus = getFragmentManager();
                SelectMeetings_Status dialogFragmentstatus = SelectMeetings_Status.newInstance();
                dialogFragmentstatus.setTargetFragment(this, 3211);
                dialogFragmentstatus.show(fragmentManagerstatus, "fragment_stat");
                break;
            // Day toggle. A selected day is removed unless it is the only one left; an unselected
            // day is appended and styled as selected. Every other weekday case below repeats this
            // logic with its own name and views.
            case R.id.monday:
                if (values_days.contains("Monday")) {
                    // Guard that keeps at least one day. With only Monday selected a tap changes
                    // nothing, but the summary is still rebuilt below.
                    if (values_days.size() > 1) {
                        values_days.remove("Monday");
                        mon_text.setTextColor(Color.parseColor("#BFBFBF"));
                        monday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                } else {
                    // Appended at the end, so the summary lists days in click order.
                    values_days.add("Monday");
                    mon_text.setTextColor(Color.parseColor("#ffffff"));
                    monday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                // Rebuilds the joined string from scratch, so removals are reflected. Two days
                // give something like "Monday,Tuesday,".
                splitdays = "";
                for (int i = 0; i < values_days.size(); i++) {
                    splitdays = splitdays + values_days.get(i) + ",";
                }
                // Sentence for the current end rule; the advanced block below may replace it with
                // the status form.
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " + date_end.getText().toString()
                            + ".");
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                            + ".");
                }

                // When advanced is on, this overwrite wins, so the displayed text always carries
                // the status suffix in that state.
                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
                break;
            // Same toggle as Monday, for Tuesday.
            case R.id.tuesday:
                if (values_days.contains("Tuesday")) {
                    if (values_days.size() > 1) {
                        values_days.remove("Tuesday");
                        tue_text.setTextColor(Color.parseColor("#BFBFBF"));
                        tuesday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                } else {
                    values_days.add("Tuesday");
                    tue_text.setTextColor(Color.parseColor("#ffffff"));
                    tuesday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                splitdays = "";
                for (int i = 0; i < values_days.size(); i++) {
                    splitdays = splitdays + values_days.get(i) + ",";
                }
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " + date_end.getText().toString()
                            + ".");
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                            + ".");
                }

                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
                break;
            // Same toggle as Monday, for Wednesday.
            case R.id.wednesday:
                if (values_days.contains("Wednesday")) {
                    if (values_days.size() > 1) {
                        values_days.remove("Wednesday");
                        wed_text.setTextColor(Color.parseColor("#BFBFBF"));
                        wednesday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                } else {
                    values_days.add("Wednesday");
                    wed_text.setTextColor(Color.parseColor("#ffffff"));
                    wednesday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                splitdays = "";
                for (int i = 0; i < values_days.size(); i++) {
                    splitdays = splitdays + values_days.get(i) + ",";
                }
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " + date_end.getText().toString()
                            + ".");
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                            + ".");
                }

                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
                break;
            // Same toggle as Monday, for Thursday.
            case R.id.thursday:
                if (values_days.contains("Thursday")) {
                    if (values_days.size() > 1) {
                        values_days.remove("Thursday");
                        thu_text.setTextColor(Color.parseColor("#BFBFBF"));
                        thursday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                } else {
                    values_days.add("Thursday");
                    thu_text.setTextColor(Color.parseColor("#ffffff"));
                    thursday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                splitdays = "";
                for (int i = 0; i < values_days.size(); i++) {
                    splitdays = splitdays + values_days.get(i) + ",";
                }
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " + date_end.getText().toString()
                            + ".");
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                            + ".");
                }

                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
                break;
            // Same toggle as Monday, for Friday.
            case R.id.friday:
                if (values_days.contains("Friday")) {
                    if (values_days.size() > 1) {
                        values_days.remove("Friday");
                        fri_text.setTextColor(Color.parseColor("#BFBFBF"));
                        friday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                } else {
                    values_days.add("Friday");
                    fri_text.setTextColor(Color.parseColor("#ffffff"));
                    friday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                splitdays = "";
                for (int i = 0; i < values_days.size(); i++) {
                    splitdays = splitdays + values_days.get(i) + ",";
                }
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " + date_end.getText().toString()
                            + ".");
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                            + ".");
                }

                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
                break;
            // Same toggle as Monday, for Saturday.
            case R.id.saturday:
                if (values_days.contains("Saturday")) {
                    if (values_days.size() > 1) {
                        values_days.remove("Saturday");
                        sat_text.setTextColor(Color.parseColor("#BFBFBF"));
                        saturday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                } else {
                    values_days.add("Saturday");
                    sat_text.setTextColor(Color.parseColor("#ffffff"));
                    saturday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                splitdays = "";
                for (int i = 0; i < values_days.size(); i++) {
                    splitdays = splitdays + values_days.get(i) + ",";
                }
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " + date_end.getText().toString()
                            + ".");
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                            + ".");
                }

                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
                break;
            // Same toggle as Monday, for Sunday.
            case R.id.sunday:
                if (values_days.contains("Sunday")) {
                    if (values_days.size() > 1) {
                        values_days.remove("Sunday");
                        sun_text.setTextColor(Color.parseColor("#BFBFBF"));
                        sunday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                } else {
                    values_days.add("Sunday");
                    sun_text.setTextColor(Color.parseColor("#ffffff"));
                    sunday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                splitdays = "";
                for (int i = 0; i < values_days.size(); i++) {
                    splitdays = splitdays + values_days.get(i) + ",";
                }
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " + date_end.getText().toString()
                            + ".");
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                            + ".");
                }

                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is " + status_text.getText().toString());
                    }
                }
                break;
            // End-date field. It opens DatePickerFragment with request code 112, whose answer is
            // read as the String extra dateValue.
            case R.id.date_end:
                DialogFragment dfrag = DatePickerFragment.newInstance();
                dfrag.setTargetFragment(this, 112);
                dfrag.show(getFragmentManager(), "datePicker");
                break;
        }
    }

    /**
     * Applies the answer from a picker dialog chosen by request code, writes the value into its
     * field and rebuilds the summary. Each branch wraps its work in a catch that swallows any
     * exception, so a null data Intent leaves the screen as it was. resultCode is not checked, and
     * super is called last for every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        // Week-interval answer: the String extra priorityValue replaces the week text. A missing
        // extra yields null, and setText(null) shows empty text.
        if (requestCode == 3321) {
            try {
                String selectedWeek = data.getStringExtra("priorityValue");
                week.setText(selectedWeek);
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " + date_end.getText().toString()
                            + ".");
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                            + ".");
                }

                // Same advanced overwrite as the other handlers, adding the status to the
                // sentence.
                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is "
                                + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is "
                                + status_text.getText().toString());
                    }
                }
            } catch (Exception e) { }
        } if(requestCode == 112) {
            // End-date answer, expected as a yyyy-MM-dd string and shown in the "MMM dd, yyyy"
            // pattern used by init.
            try {
                // Any failure here, including a null data Intent, is swallowed by the catch below
                // and leaves date_end and the summary unchanged.
                String new_date = data.getStringExtra("dateValue");
                date_end.setText(DateUtils.changeStringFormat(new_date, "yyyy-MM-dd", "MMM dd, yyyy"));
                // This branch writes the end-date sentence without checking isDate; the advanced
                // block below still reads isDate.
                meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                        " at " + time.getText().toString() + " till " + date_end.getText().toString()
                        + ".");

                // With advanced checked, the status form replaces the sentence, using isDate to
                // pick the end wording.
                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is "
                                + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is "
                                + status_text.getText().toString());
                    }
                }
            } catch (Exception e) { }
        } else if (requestCode == 321) {
            try {
                // A missing extra defaults to 1, so the field would read "1 meetings"; a pick of 3
                // gives "3 meetings".
                int meetingCount = data.getIntExtra("priorityValue", 1);
                meetings_count.setText(meetingCount + " meetings");
                // The count sentence is written directly here, e.g. "... and ends after 3
                // meetings.", before the advanced check may extend it.
                meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                        " at " + time.getText().toString() + " and ends after " + meetings_count.getText().toString()
                        + ".");

                if (advanced_checkbox.isChecked()) {
                    if (isDate) {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " till " +
                                date_end.getText().toString() + " when last meeting is "
                                + status_text.getText().toString());
                    } else {
                        meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                                " at " + time.getText().toString() + " and ends after " +
                                meetings_count.getText().toString() + " when last meeting is "
                                + status_text.getText().toString());
                    }
                }
            } catch (Exception e) { }
        } else if (requestCode == 3211) {
            try {
                // Status answer from the String extra statusValue; it is shown at once in
                // status_text.
                String selectedStatus = data.getStringExtra("statusValue");
                status_text.setText(selectedStatus);

                // The status dialog is reachable only through the status row, which is visible
                // only while advanced is checked, so this branch always writes the status form for
                // the current end rule.
                if (isDate) {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " till " +
                            date_end.getText().toString() + " when last meeting is "
                            + status_text.getText().toString());
                } else {
                    meeting_text.setText("Meeting occurs every " + week.getText().toString() + " on " + splitdays +
                            " at " + time.getText().toString() + " and ends after " +
                            meetings_count.getText().toString() + " when last meeting is "
                            + status_text.getText().toString());
                }
            } catch (Exception e) { }
        }
        // Called after the branches run, so the base class also sees every result, whichever
        // branch handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
