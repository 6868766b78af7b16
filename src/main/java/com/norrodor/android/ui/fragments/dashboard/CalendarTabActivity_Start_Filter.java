/*
 * Hosts two tabs, Actual and Planned, each holding a date filter fragment prefilled from the
 * intent's start and end extras. Each fragment reports its choices through one of the callback
 * fields. The callback turns placeholder labels into empty strings, stores the values and forwards
 * all four dates to the static callBack. The same four dates are also forwarded when the outer
 * layout is tapped or back is pressed, and both of those close the activity.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.core.calendar_set.CalendarPresenter;
import com.norrodor.android.ui.adapters.CustomAdapter;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;

public class CalendarTabActivity_Start_Filter extends AppCompatActivity {
    private ProgressDialog loadingDialog;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Start and end of the Actual range; an empty string means nothing has been chosen.
     */
    String startdate = "";
    String enddate = "";
    String starttime = "";
    String endtime = "";

    String startdate_planned = "";
    String enddate_planned = "";
    String starttime_planned = "";
    String endtime_planned = "";
    RelativeLayout mainrel;

    private CalendarPresenter calendarPresenter;
    private ViewPagerAdapter adapter;

    /**
     * The system creates activities with the no-argument constructor, so the static callBack must
     * be assigned, here or directly, before any date change, outer tap or back press reaches it.
     */
    public CalendarTabActivity_Start_Filter(CallBack callBack) {
        CalendarTabActivity_Start_Filter.callBack = callBack;
    }

    public CalendarTabActivity_Start_Filter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_tabs_old);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.masterViewPager);
        mainrel = findViewById(R.id.mainrel);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());


        // Extras are optional. A missing key keeps the "" default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startdate = bundle.getString("ActualStart", "");
            enddate = bundle.getString("ActualEnd", "");

            startdate_planned = bundle.getString("PlannedStart", "");
            enddate_planned = bundle.getString("PlannedEnd", "");

        }

        init();
    }

    protected void init() {
        CustomAdapter adapter = new CustomAdapter(getSupportFragmentManager());
        // The callback fields passed here are already set, because field initializers run at
        // construction, before onCreate.
        adapter.addFragment("Actual",
                CustomFragment_Filter.createInstance("Actual", callback, startdate, enddate));
        adapter.addFragment("Planned",
                CustomFragment_Filter_Planned.createInstance("Planned", callbackk, startdate_planned, enddate_planned));

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        mainrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callbackk(startdate, enddate, startdate_planned, enddate_planned);
                finish();
            }
        });
    }

    public interface CallBack {
        void callbackk(String startDate, String endDate, String startDate_planned, String endDate_planned);
    }

    /**
     * Shared by every instance of the activity; invoking it while null throws
     * NullPointerException.
     */
    public static CallBack callBack;

    CustomFragment_Filter.CallBack callback = new CustomFragment_Filter.CallBack() {
        @Override
        public void calendar(String startDate, String endDate, String startTime, String endTime) {

            // The fragment's placeholder labels mean nothing was picked, so they are stored as
            // empty strings. Times are kept, but callbackk forwards only the four dates.
            if (startDate.equals("Set Start Date")) {
                startdate = "";

            } else {
                startdate = startDate;

            }
            if (endDate.equals("Set End Date")) {
                enddate = "";

            } else {
                enddate = endDate;

            }
            if (startTime.equals("Add Time")) {
                starttime = "";

            } else {
                starttime = startTime;

            }
            if (endTime.equals("Add Time")) {
                endtime = "";

            } else {
                endtime = endTime;

            }


            // The Planned values last stored are sent too, so the receiver always gets all four
            // dates together.
            callBack.callbackk(startdate, enddate, startdate_planned, enddate_planned);

        }
    };
    CustomFragment_Filter_Planned.CallBack callbackk = new CustomFragment_Filter_Planned.CallBack() {
        @Override
        public void calendar(String startDate, String endDate, String startTime, String endTime) {
            if (startDate.equals("Set Start Date")) {
                startdate_planned = "";

            } else {
                startdate_planned = startDate;

            }
            if (endDate.equals("Set End Date")) {
                enddate_planned = "";

            } else {
                enddate_planned = endDate;

            }
            if (startTime.equals("Add Time")) {
                starttime_planned = "";

            } else {
                starttime_planned = startTime;

            }
            if (endTime.equals("Add Time")) {
                endtime_planned = "";
            } else {
                endtime_planned = endTime;

            }
            callBack.callbackk(startdate, enddate, startdate_planned, enddate_planned);

        }
    };

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Returns the ViewPagerAdapter built in onCreate; the pager itself shows the CustomAdapter
     * created in init.
     */
    public ViewPagerAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onBackPressed() {
        // Reports the current dates before leaving, so a back press keeps the choices the same way
        // a tap on the outer layout does.
        callBack.callbackk(startdate, enddate, startdate_planned, enddate_planned);
        finish();
        super.onBackPressed();
    }
}
