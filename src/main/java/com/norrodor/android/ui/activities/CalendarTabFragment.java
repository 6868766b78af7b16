/*
 * Shows a dialog with an "Actual" tab, a "Planned" tab or both, where the user picks start and end
 * dates and times for a task. newInstance stores the caller's CallBack and three flags; onCreate
 * reads the flags, onCreateView binds the views, and onViewCreated runs init, which builds the
 * tabs and prefills eight date and time strings from Constants.getTaskByIdData. The tab fragments
 * push each change into those strings through callbackActual and callbackkPlanned. A tap on Done
 * or on the background hands the strings to CallBack.setDates when isAddTask is set, and the
 * presenter's success and failure methods close a loading dialog and show a message.
 */
package com.norrodor.android.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.core.calendar_set.CalendarContract;
import com.norrodor.android.core.calendar_set.CalendarPresenter;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.adapters.CustomAdapter;
import com.norrodor.android.ui.fragments.CustomFragment;
import com.norrodor.android.ui.fragments.CustomFragment_Planned;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;

public class CalendarTabFragment extends DialogFragment implements CalendarContract.View, DialogInterface.OnDismissListener {
    /**
     * Set in onAttach, which runs before onCreate and init, so the ProgressDialog and the Toasts
     * have a context once the view exists.
     */
    Context context;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    Button btDone;
    private ProgressDialog loadingDialog;
    private CalendarPresenter calendarPresenter;
    /**
     * Actual-tab values, shared by callbackActual, init's prefill and done(). They start empty,
     * and init replaces both times with "12:00 AM".
     */
    String startdate = "";
    String enddate = "";
    String starttime = "";
    String endtime = "";
    /**
     * The same four values for the Planned tab, written by callbackkPlanned and by init.
     */
    String startdate_planned = "";
    String enddate_planned = "";
    String starttime_planned = "";
    String endtime_planned = "";

    boolean isActualStartEndDate;
    boolean isPlannedStartEndDate;
    boolean isAddTask;
    RelativeLayout mainrel;
    /**
     * Static, so every instance shares it and each newInstance call overwrites it; an instance
     * created any other way uses whichever callback was set last.
     */
    public static CallBack callBack;
    public interface CallBack {
        void setDates(String actualStartDate, String actualStartTime, String actualEndDate, String actualEndTime, String plannedStartDate, String plannedStartTime, String plannedEndDate, String plannedEndTime, boolean isActualDatesSet, boolean isPlannedDatesSet);
        void callbackk(String someData);
    }

    /**
     * The flags go into the arguments Bundle so that onCreate can read them back, while the
     * callback is kept in the static field.
     */
    public static CalendarTabFragment newInstance(boolean isActualStartEndDate, boolean isPlannedStartEndDate, boolean isAddTask, CallBack callBack) {
        CalendarTabFragment.callBack = callBack;
        CalendarTabFragment fragment = new CalendarTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("taskActualStartEndDate", isActualStartEndDate);
        args.putBoolean("taskPlannedStartEndDate", isPlannedStartEndDate);
        args.putBoolean("isAddTask", isAddTask);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns the tab's placeholder labels into stored values: "Set Start Date" and "Set End Date"
     * become an empty date, and "Add Time" becomes "12:00 AM". A start date with no chosen time is
     * therefore stored with midnight.
     */
    CustomFragment.CallBack callbackActual = new CustomFragment.CallBack() {
        @Override
        public void calendar(String startDate, String endDate, String startTime, String endTime) {
            if (startDate.equals("Set Start Date")){
                CalendarTabFragment.this.startdate = "";
            }else{
                CalendarTabFragment.this.startdate = startDate;
            }
            if (endDate.equals("Set End Date")){
                CalendarTabFragment.this.enddate = "";
            }else{
                CalendarTabFragment.this.enddate = endDate;
            }
            if (startTime.equals("Add Time")){
                CalendarTabFragment.this.starttime = "12:00 AM";
            }else{
                CalendarTabFragment.this.starttime = startTime;
            }
            if (endTime.equals("Add Time")){
                CalendarTabFragment.this.endtime = "12:00 AM";
            }else {
                CalendarTabFragment.this.endtime = endTime;
            }


        }
    };

    /**
     * Applies the same placeholder rules as callbackActual, but only to the planned fields.
     */
    CustomFragment_Planned.CallBack callbackkPlanned = new CustomFragment_Planned.CallBack() {
        @Override
        public void calendar(String startDate, String endDate, String startTime, String endTime) {
            if (startDate.equals("Set Start Date")){
                CalendarTabFragment.this.startdate_planned = "";
            }else{
                CalendarTabFragment.this.startdate_planned = startDate;
            }
            if (endDate.equals("Set End Date")){
                CalendarTabFragment.this.enddate_planned = "";
            }else{
                CalendarTabFragment.this.enddate_planned = endDate;
            }
            if (startTime.equals("Add Time")){
                CalendarTabFragment.this.starttime_planned = "12:00 AM";
            }else{
                CalendarTabFragment.this.starttime_planned = startTime;
            }
            if (endTime.equals("Add Time")){
                CalendarTabFragment.this.endtime_planned = "12:00 AM";
            }else {
                CalendarTabFragment.this.endtime_planned = endTime;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_tabs, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each flag defaults to false when missing, so with no arguments init adds no tabs and
            // done() does nothing.
            isActualStartEndDate = getArguments().getBoolean("taskActualStartEndDate", false);
            isPlannedStartEndDate = getArguments().getBoolean("taskPlannedStartEndDate", false);
            isAddTask = getArguments().getBoolean("isAddTask", false);
        }
    }

    private void bindView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.masterViewPager);
        mainrel = view.findViewById(R.id.mainrel);
        btDone = view.findViewById(R.id.ButtonDone);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Must run after bindView, because it uses viewPager, tabLayout, mainrel and btDone.
     */
    protected void init() {
        CustomAdapter adapter = new CustomAdapter(getChildFragmentManager());
        // Tabs are added in this order, so when both flags are true "Actual" is the first page and
        // "Planned" the second.
        if (isActualStartEndDate)
        adapter.addFragment("Actual", CustomFragment.createInstance("Actual", callbackActual));
        if (isPlannedStartEndDate)
        adapter.addFragment("Planned", CustomFragment_Planned.createInstance("Planned", callbackkPlanned));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Created before the presenter, so loadingDialog is not null when a presenter callback
        // checks isShowing().
        loadingDialog = new ProgressDialog(context);
        calendarPresenter = new CalendarPresenter(this);

        // Tapping the background does the same as Done: with isAddTask set, it sends all eight
        // strings and both flags and then closes the dialog; otherwise the tap is ignored.
        mainrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddTask) {
                    callBack.setDates(startdate, starttime, enddate, endtime, startdate_planned, starttime_planned, enddate_planned, endtime_planned, isActualStartEndDate, isPlannedStartEndDate);
                    getDialog().dismiss();
                }
            }
        });

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });
        // Each prefill sets the time before converting the date. When the task is null or a date
        // fails to parse, the exception is swallowed, the time is still "12:00 AM" and the date
        // keeps its previous value, which is empty on the first run.
        Entity getTaskByIdData = Constants.getTaskByIdData;
        try {
        starttime_planned = "12:00 AM";
        // Converts from the "yyyy-MM-dd'T'HH:mm:ss" form to the "MMMM d, yyyy" form used by the
        // date fields, dropping the time of day. The task's start and due dates fill the planned
        // fields, while its actual dates fill the others.
        startdate_planned = DateUtils.changeStringFormat(getTaskByIdData.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy");
        }catch (Exception e){
        }

        try {
        endtime_planned = "12:00 AM";
        enddate_planned = DateUtils.changeStringFormat(getTaskByIdData.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy");
        }catch (Exception e){
        }

        try {
        starttime = "12:00 AM";
        startdate = DateUtils.changeStringFormat(getTaskByIdData.getActualStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy");
        }catch (Exception e){

        }

        try {
        endtime = "12:00 AM";
        enddate = DateUtils.changeStringFormat(getTaskByIdData.getActualDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy");
        }catch (Exception e){

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized after super.onStart() has shown the dialog, so the full-width, content-height
        // layout applies to the window on screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void saveCalendar() {
            Entity getTaskByIdData = Constants.getTaskByIdData;
            Log.e("starttime",starttime + " ....");
            Log.e("endtime",endtime + " ....");
            if (starttime.equals("")){
                getTaskByIdData.setActualStartDate(DateUtils.changeStringFormat(startdate + " "  + starttime, "MMMM d, yyyy", "M/dd/yyyy  hh:mm:ss a"));
            }else {
                getTaskByIdData.setActualStartDate(DateUtils.changeStringFormat(startdate + " " + starttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                getTaskByIdData.setActualStartTime(DateUtils.changeStringFormat(starttime, "hh:mm a", "hh:mm:ss a"));
            }
            Log.e("getActualStartDateStrin",getTaskByIdData.getActualStartDate());
            if (endtime.equals("")) {
                getTaskByIdData.setActualDueDate(DateUtils.changeStringFormat(enddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
            }else {
                getTaskByIdData.setActualDueDate(DateUtils.changeStringFormat(enddate + " " + endtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                getTaskByIdData.setActualDueTime(DateUtils.changeStringFormat(endtime, "hh:mm a", "hh:mm:ss a"));
            }

            Log.e("getActualDueDate",getTaskByIdData.getActualDueDate());
        if (starttime_planned.equals("")){
            getTaskByIdData.setStartDate(DateUtils.changeStringFormat(startdate_planned, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
        }else {
            getTaskByIdData.setStartDate(DateUtils.changeStringFormat(startdate_planned + " " + starttime_planned, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
            getTaskByIdData.setStartTime(DateUtils.changeStringFormat(starttime_planned, "hh:mm a", "hh:mm:ss a"));
        }
        if (endtime_planned.equals("")) {
            getTaskByIdData.setDueDate(DateUtils.changeStringFormat(enddate_planned, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
        }else {
            getTaskByIdData.setDueDate(DateUtils.changeStringFormat(enddate_planned + " " + endtime_planned, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
            getTaskByIdData.setDueTime(DateUtils.changeStringFormat(endtime_planned, "hh:mm a", "hh:mm:ss a"));
        }

            Constants.getTaskByIdData = getTaskByIdData;
            if (getTaskByIdData != null) {
                calendarPresenter.CalendarSet(getActivity(), new SharedPrefUtils(context).getString("taskID"));
                loadingDialog = ProgressDialog.show(context, "", "Please wait...", false, false);
            }

    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Leaves the date dialog open; it only hides the loading dialog and shows the message.
     */
    @Override
    public void onGettingCalendarupdateFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingCalendarupdateSuccess(String message) {
        // The caller is told "done" before the loading dialog and this dialog close.
        callBack.callbackk("done");
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        getDialog().dismiss();
    }

    /**
     * Sends the current strings unchanged, so a date that was never picked or prefilled arrives as
     * an empty string. Its time arrives as "12:00 AM" unless a tab reported another value.
     */
    private void done(){
        if (isAddTask) {
            callBack.setDates(startdate, starttime, enddate, endtime, startdate_planned, starttime_planned, enddate_planned, endtime_planned, isActualStartEndDate, isPlannedStartEndDate);
            getDialog().dismiss();
        }
    }
}
