/*
 * Shows an issue's calendar editor with an Actual tab and a Planned tab, each included only when
 * its intent flag is set. The tab fragments report picked values through the two callback fields,
 * which store them as strings. `saveCalendar` copies the non-empty values into the shared
 * `Constants.issuesDetail` and asks `CalendarPresenter` to save them for `issueId`. The
 * presenter's answer arrives in the two `onGettingCalendarupdate` methods, which close the wait
 * dialog, show a toast and finish. On success they also tell the static `callBack`, which only the
 * two-argument constructor sets.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.calendar_set.CalendarContract;
import com.norrodor.android.core.calendar_set.CalendarPresenter;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.ui.adapters.CustomAdapter;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;

public class CalendarTabActivity_Issue extends AppCompatActivity implements CalendarContract.View{

    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    RelativeLayout mainrel;
    private ProgressDialog loadingDialog;
    /**
     * An empty string means "not set", so `saveCalendar` leaves that field of the issue as it was.
     */
    String startdate = "", enddate = "",starttime = "", endtime = "";
    String startdate_planned = "", enddate_planned = "",starttime_planned = "", endtime_planned = "";
    /**
     * Static, so the listener and id stored by the two-argument constructor stay visible to
     * whichever instance actually runs, since Android builds activities with the no-argument
     * constructor.
     */
    public static CallBack callBack;
    static String issueId;
    private boolean issuePlanndStartEndDate, issueActualstartEndDate;

    private CalendarPresenter calendarPresenter;
    public interface CallBack
    {
        void callbackk(String status);
    }
    /**
     * Only stores the listener and id in the static fields; `onCreate` and the rest of the
     * activity lifecycle do not run on an instance built this way.
     */
    public CalendarTabActivity_Issue(CallBack callBack, String todoId) {
        this.callBack = callBack;
        this.issueId = todoId;
    }
    public CalendarTabActivity_Issue() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_tabs);
        // These two flags decide which tabs exist; if both are false the pager gets an adapter
        // with no tabs.
        issuePlanndStartEndDate = getIntent().getBooleanExtra("issuePlanndStartEndDate", false);
        issueActualstartEndDate = getIntent().getBooleanExtra("issueActualstartEndDate", false);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.masterViewPager);
        mainrel = findViewById(R.id.mainrel);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        init();
    }

    protected void init() {
        CustomAdapter adapter1 = new CustomAdapter(getSupportFragmentManager());
        // The Actual tab is added first, so when both flags are set it comes before Planned.
        if (issueActualstartEndDate) {
            adapter1.addFragment("Actual", CustomFragment_Issue.createInstance("Actual", callback));
        }
        if (issuePlanndStartEndDate) {
            adapter1.addFragment("Planned", CustomFragment_Planned_Issue.createInstance("Planned", callbackk));
        }
        viewPager.setAdapter(adapter1);
        tabLayout.setupWithViewPager(viewPager);

        // Gives `loadingDialog` a value before any presenter result can arrive, so the `isShowing`
        // checks in the result methods have an object to test.
        loadingDialog = new ProgressDialog(this);
        calendarPresenter = new CalendarPresenter(this);
        // Tapping the root layout saves the dates.
        mainrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCalendar();
            }
        });
    }

    /**
     * Turns the fragment's placeholder labels into empty strings, for example "Set Start Date"
     * becomes "" and "Add Time" becomes "", while real picked text is kept unchanged.
     */
    CustomFragment_Issue.CallBack callback = new CustomFragment_Issue.CallBack() {
        @Override
        public void calendar(String startdateStr, String enddateStr, String starttimeStr, String endtimeStr) {
            if (startdateStr.equals("Set Start Date")) {
                startdate = "";
            } else
                startdate = startdateStr;
            if (enddateStr.equals("Set End Date")) {
                enddate = "";
            } else
                enddate = enddateStr;
            if (starttimeStr.equals("Add Time")) {
                starttime = "";
            } else
                starttime = starttimeStr;

            if (endtimeStr.equals("Add Time")) {
                endtime = "";
            } else
                endtime = endtimeStr;

            Log.e("Actual: ", "start: " + startdate + " " + starttime + "  End: " + enddate + " " + endtime);
        }
    };
    /**
     * Does the same conversion as the Actual callback, but fills the `_planned` fields read by the
     * second half of `saveCalendar`.
     */
    CustomFragment_Planned_Issue.CallBack callbackk = new CustomFragment_Planned_Issue.CallBack() {
        @Override
        public void calendar(String startdateStr, String enddateStr, String starttimeStr, String endtimeStr) {
            if (startdateStr.equals("Set Start Date")) {
                startdate_planned = "";
            } else
                startdate_planned = startdateStr;
            if (enddateStr.equals("Set End Date")) {
                enddate_planned = "";
            } else
                enddate_planned = enddateStr;
            if (starttimeStr.equals("Add Time")) {
                starttime_planned = "";
            } else
                starttime_planned = starttimeStr;

            if (endtimeStr.equals("Add Time")) {
                endtime_planned = "";
            } else
                endtime_planned = endtimeStr;
            Log.e("Planned: ", "start: " + startdate_planned + " " + starttime_planned + "  End: " + enddate_planned + " " + endtime_planned);
        }
    };
    /**
     * For each of the four dates, picks the input pattern by whether a time was also chosen: a
     * date only is parsed with "MMMM d, yyyy", and a date with time with "MMMM d, yyyy hh:mm a".
     * The result is rewritten as "M/dd/yyyy hh:mm:ss a". For example, "... 09:30 AM" takes the
     * second pattern.
     */
    private void saveCalendar() {
        // A reference to the shared object, so the setters below change `Constants.issuesDetail`
        // itself.
        IssuesDetail issuesDetail = Constants.issuesDetail;
        if (!startdate.equals("")) {
            if (starttime.equals(""))
                issuesDetail.setActualStartDate(DateUtils.changeStringFormat
                        (startdate + " " + starttime, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a" ));
            else
                issuesDetail.setActualStartDate(DateUtils.changeStringFormat
                        (startdate + " " + starttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a" ));

            Log.e("getActualStartDateStrin", issuesDetail.getActualStartDate());
        }
        if (!enddate.equals("")) {
            if (endtime.equals(""))
                issuesDetail.setActualDueDate(DateUtils.changeStringFormat
                        (enddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a" ));

            else
                issuesDetail.setActualDueDate(DateUtils.changeStringFormat
                        (enddate + " " + endtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a" ));
            Log.e("getActualDueDate", issuesDetail.getActualDueDate());
        }

        // Planned values go to `setStartDate` and `setDueDate`, while actual values go to the
        // `Actual` setters.
        if (!startdate_planned.equals("")) {
            if (starttime_planned.equals(""))
                issuesDetail.setStartDate(DateUtils.changeStringFormat
                        (startdate_planned, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a" ));
            else
                issuesDetail.setStartDate(DateUtils.changeStringFormat
                        (startdate_planned + " " + starttime_planned, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a" ));
        }
        if (!enddate_planned.equals("")) {
            if (endtime_planned.equals(""))
                issuesDetail.setDueDate(DateUtils.changeStringFormat
                        (enddate_planned, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a" ));
            else
                issuesDetail.setDueDate(DateUtils.changeStringFormat
                        (enddate_planned + " " + endtime_planned, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a" ));
        }
        Gson gson = new Gson();
        gson.toJson(Constants.issuesDetail);
        // The request is sent for the static `issueId` whether or not any date was set.
        calendarPresenter.CalendarSet_Issue(this, issueId);
        // Replaces the dialog made in `init`; the result methods dismiss this one, and it cannot
        // be cancelled by the user.
        loadingDialog = ProgressDialog.show(this, "", "Please wait...", false, false);
    }
    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }
    @Override
    public void onGettingCalendarupdateFailure(String msg) {
        // Dismisses only a visible dialog before leaving, so no window stays attached to the
        // finished activity.
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // On failure the activity closes without calling `callBack`, so the caller gets no "done".
        finish();

    }

    @Override
    public void onGettingCalendarupdateSuccess(String msg) {
        // Uses the static listener from the two-argument constructor; if that constructor was
        // never called, `callBack` is null here.
        callBack.callbackk("done");
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly: it starts a save, and the activity finishes
        // only when the presenter reports success or failure.
        saveCalendar();
    }
}
