/*
 * Shows up to two date and time picker tabs, Actual and Planned, chosen by boolean intent extras,
 * and keeps what the user picks in eight string fields that the tab fragments fill through their
 * callbacks. A tap on the root layout or a back press closes the screen. In add-task mode the
 * eight values go to the static CallBack and the activity finishes at once. Otherwise saveCalendar
 * reformats them into the shared Constants.getTaskByIdData entity and asks CalendarPresenter to
 * save. The screen then closes only when the presenter reports success through
 * onGettingCalendarupdateSuccess.
 */
package com.norrodor.android.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.core.calendar_set.CalendarContract;
import com.norrodor.android.core.calendar_set.CalendarPresenter;
import com.norrodor.android.model.TaskDetail;
import com.norrodor.android.ui.adapters.CustomAdapter;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;
import com.norrodor.android.ui.fragments.CustomFragment;
import com.norrodor.android.ui.fragments.CustomFragment_Planned;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;

public class CalendarTabActivity extends AppCompatActivity implements CalendarContract.View, DialogInterface.OnDismissListener {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Actual-range picks; an empty string means nothing was chosen, because the fragment callback
     * turns its placeholder labels into "".
     */
    String startdate="",enddate="",starttime="",endtime="";
    /**
     * Planned-range picks, filled the same way as the actual fields by the Planned tab callback.
     */
    String startdate_planned="",enddate_planned="",starttime_planned="",endtime_planned="";
    RelativeLayout mainrel;

    private ViewPagerAdapter adapter;
    private ProgressDialog loadingDialog;
    private CalendarPresenter calendarPresenter;
    /**
     * Read once in onCreate; the first two decide which tabs init adds, and isAddTask decides
     * whether closing hands the values back or saves them.
     */
    boolean taskActualStartEndDate;
    boolean taskPlannedStartEndDate;
    boolean isAddTask;
    /**
     * Static, so a value set through the one-argument constructor is still seen by the instance
     * the platform creates with the no-argument constructor; both closing paths and the success
     * handler call it without a null check.
     */
    public static CallBack callBack;

    public CalendarTabActivity() {
    }

    public CalendarTabActivity(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_tabs);

        // Each missing extra defaults to false; with both tab flags false no tab is added and the
        // pager is empty.
        taskActualStartEndDate = getIntent().getBooleanExtra("taskActualStartEndDate",false);
        taskPlannedStartEndDate = getIntent().getBooleanExtra("taskPlannedStartEndDate",false);
        isAddTask = getIntent().getBooleanExtra("isAddTask",false);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.masterViewPager);
        mainrel = findViewById(R.id.mainrel);

        // Only getAdapter returns this field; init builds and attaches its own CustomAdapter, so
        // this adapter never holds the tabs.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());


        init();

    }


    /**
     * Actual tab callback: "Set Start Date", "Set End Date" and "Add Time" are the unset labels
     * and become "", while any other text is stored as is; for example a date plus "Add Time"
     * leaves startdate set and starttime "".
     */
    CustomFragment.CallBack callback=new CustomFragment.CallBack()
    {

        @Override
        public void calendar(String selectedstartdate, String selectedenddate, String selecteedstartime, String selectedendtime)
        {
            if (selectedstartdate.equals("Set Start Date"))
            {
                startdate = "";
            }
            else
            {
                startdate = selectedstartdate;
            }

            if (selectedenddate.equals("Set End Date"))
            {
                enddate = "";
            }
            else
            {
                enddate = selectedenddate;
            }

            if (selecteedstartime.equals("Add Time"))
            {
                starttime = "";
            }
            else
            {
                starttime = selecteedstartime;
            }

            if (selectedendtime.equals("Add Time"))
            {
                endtime = "";
            }
            else
            {
                endtime = selectedendtime;
            }
        }
    };

    /**
     * Planned tab callback, with the same label-to-empty rule, writing only the *_planned fields.
     */
    CustomFragment_Planned.CallBack callbackk =new CustomFragment_Planned.CallBack()
    {

        @Override
        public void calendar(String selecteedstartdate, String selectedenddate, String selectedstarttime, String selectedendtime)
        {

            if (selecteedstartdate.equals("Set Start Date"))
            {
                startdate_planned = "";
            }
            else
            {
                startdate_planned = selecteedstartdate;
            }

            if (selectedenddate.equals("Set End Date"))
            {
                enddate_planned = "";
            }
            else
            {
                enddate_planned = selectedenddate;
            }

            if (selectedstarttime.equals("Add Time"))
            {
                starttime_planned = "";
            }
            else
            {
                starttime_planned = selectedstarttime;
            }

            if (selectedendtime.equals("Add Time"))
            {
                endtime_planned = "";
            }
            else
            {
                endtime_planned = selectedendtime;
            }
        }
    };
    /**
     * Method to init Tabs
     */
    protected void init()
    {
        // This local shadows the adapter field, so the pager uses this instance.
        CustomAdapter adapter = new CustomAdapter(getSupportFragmentManager());

        // Actual is added before Planned, so with both flags set Actual is tab 0 and Planned is
        // tab 1.
        if (taskActualStartEndDate){
            adapter.addFragment("Actual", CustomFragment.createInstance("Actual",callback));

        }

        if (taskPlannedStartEndDate){
            adapter.addFragment("Planned", CustomFragment_Planned.createInstance("Planned",callbackk));
        }


        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        loadingDialog = new ProgressDialog(this);
        calendarPresenter = new CalendarPresenter(this);


        // The root layout works as the confirm control, taking the same path as onBackPressed.
        mainrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddTask){
                    callBack.setDates(startdate,starttime,enddate,endtime,startdate_planned,starttime_planned,enddate_planned,endtime_planned);
                    finish();
                }else {
                    saveCalendar();

                }
            }
        });

    }


    /**
     * Converts each date and time from the picker form "MMMM d, yyyy" or "MMMM d, yyyy hh:mm a"
     * into "M/dd/yyyy hh:mm:ss a" on the shared task entity and writes it back to Constants. It
     * then calls the presenter with the "taskID" stored in shared preferences and shows a blocking
     * dialog. It needs Constants.getTaskByIdData to be non-null.
     */
    private void saveCalendar() {

        TaskDetail getTaskByIdData = Constants.getTaskByIdData;

        Log.e("starttime",starttime+" ....");
        Log.e("endtime",endtime+" ....");

        // With no time chosen, the date is parsed with the date-only pattern; otherwise the
        // combined pattern is used and the separate time field is set as well.
        if (starttime.equals(""))
        {
            getTaskByIdData.getEntity().setActualStartDateString(DateUtils.changeStringFormat(startdate + " " +starttime, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
        }
        else
        {
            getTaskByIdData.getEntity().setActualStartDateString(DateUtils.changeStringFormat(startdate + " " +starttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
            // Only the time part is reformatted here, for example "09:30 AM" becomes "09:30:00
            // AM"; when no time was picked the entity's time field is left as it was.
            getTaskByIdData.getEntity().setActualStartTime(DateUtils.changeStringFormat(starttime, "hh:mm a", "hh:mm:ss a"));
        }

        Log.e("getActualStartDateStrin",getTaskByIdData.getEntity().getActualStartDateString());
        if (endtime.equals(""))
        {
            getTaskByIdData.getEntity().setActualDueDateString(DateUtils.changeStringFormat(enddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
        }
        else
        {
            getTaskByIdData.getEntity().setActualDueDateString(DateUtils.changeStringFormat(enddate + " " +endtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
            getTaskByIdData.getEntity().setActualDueTime(DateUtils.changeStringFormat(endtime, "hh:mm a", "hh:mm:ss a"));
        }
        Log.e("getActualDueDateString",getTaskByIdData.getEntity().getActualDueDateString());


        // The planned values go to the start and due fields that have no Actual prefix, using the
        // same time and no-time split.
        if (starttime_planned.equals(""))
        {
            getTaskByIdData.getEntity().setStartDateString(DateUtils.changeStringFormat(startdate_planned, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
        }
        else
        {
            getTaskByIdData.getEntity().setStartDateString(DateUtils.changeStringFormat(startdate_planned + " " + starttime_planned, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
            getTaskByIdData.getEntity().setStartTime(DateUtils.changeStringFormat(starttime_planned, "hh:mm a", "hh:mm:ss a"));
        }

        if (endtime_planned.equals(""))
        {
            getTaskByIdData.getEntity().setDueDateString(DateUtils.changeStringFormat(enddate_planned, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
        }
        else
        {
            getTaskByIdData.getEntity().setDueDateString(DateUtils.changeStringFormat(enddate_planned + " " + endtime_planned, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
            getTaskByIdData.getEntity().setDueTime(DateUtils.changeStringFormat(endtime_planned, "hh:mm a", "hh:mm:ss a"));
        }
        Constants.getTaskByIdData = getTaskByIdData;

        if (getTaskByIdData.getEntity() != null) {
            calendarPresenter.CalendarSet(this, new SharedPrefUtils(this).getString("taskID"));

            // Replaces the dialog made in init; the last argument makes it non-cancelable, so it
            // stays up until a presenter result handler dismisses it.
            loadingDialog = ProgressDialog.show(this, "", "Please wait...", false, false);
        }
    }

    /**
     * Shows a short toast whenever a dialog this activity is registered on is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        Toast.makeText(CalendarTabActivity.this, "dismissed", Toast.LENGTH_SHORT).show();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * On failure the activity stays open, so the user can close it again to retry the save.
     */
    @Override
    public void onGettingCalendarupdateFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(CalendarTabActivity.this,message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingCalendarupdateSuccess(String message)
    {
        // The caller is told about the save before the dialog is dismissed and the activity
        // finishes.
        callBack.callbackk("done");
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Toast.makeText(CalendarTabActivity.this,message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isAddTask){
            callBack.setDates(startdate,starttime,enddate,endtime,startdate_planned,starttime_planned,enddate_planned,endtime_planned);
            finish();

        }else {
            saveCalendar();

        }
    }


    /**
     * setDates gets the values in start date, start time, finish date, finish time order for
     * actual and then planned, and an unset value arrives as "".
     */
    public interface CallBack {
        void callbackk(String done);
        void setDates(String startdate,String starttime,String finishdate,String finishtime,String startdate_planned,String starttime_planned,String finishdate_planned,String finishtime_planned);
    }
}
