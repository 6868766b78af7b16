/*
 * Lets the user pick a start and an end time of day, shows the gap between them and today's date,
 * and saves that gap as hours and minutes against the task entity held in
 * Constants.getTaskByIdData. onCreateView binds the views first, and onActivityCreated then runs
 * init, which needs those views. The pickers and onActivityResult fill the startTime and endTime
 * strings, and calculateTimDiff turns them into selectedHour and selectedMin. The add button saves
 * through the presenter, which reports back through onSaveEntrySuccess, and that passes the saved
 * effort list to the static callback.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.usertaskeffort.UserTaskEffortContract;
import com.norrodor.android.core.usertaskeffort.UserTaskEffortPresenter;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.RangeTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeIntervalFragment extends NTaskBaseFragment implements UserTaskEffortContract.View, View.OnClickListener {

    TextView tvStartTime, tvEndTime, tvTotalHours, tvCurrentDate;
    RelativeLayout RelativeLayoutMainTotalHours;
    Button addEntryBtn;

    private Context context;
    private ProgressDialog loadingDialog;
    private UserTaskEffortPresenter taskEffortPresenter;

    /**
     * The last picked start time, kept as numbers so the end picker can open at it and use it as
     * its minimum.
     */
    int startHour = 0;
    int startMin = 0;

    /**
     * The duration computed by calculateTimDiff and passed to saveEntry; both at zero means there
     * is nothing to save, and the add button is disabled.
     */
    private Integer selectedHour = 0;
    private Integer selectedMin = 0;

    /**
     * This is static, so each newInstance call replaces the callback for every instance of this
     * fragment. The instance that set it clears it when destroyed.
     */
    public static CallBack callBackk;
    /**
     * This instance's own callback, compared in onDestroy so a newer instance's static callback is
     * not cleared.
     */
    private CallBack mCallBack;
    /**
     * Times are stored as "hour:minute" without zero padding, for example "9:5"; an empty string
     * means not chosen yet.
     */
    String startTime ="";
    String endTime = "";

    /**
     * The framework recreates fragments through this no-argument constructor, and in that case
     * neither callback field is set by it.
     */
    public TimeIntervalFragment() {

    }

    public static TimeIntervalFragment newInstance(CallBack callback) {
        TimeIntervalFragment fragment = new TimeIntervalFragment();
        fragment.mCallBack = callback;
        callBackk = callback;
        return fragment;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the views it uses.
        init();

    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // Kept for the Toasts shown by onClick and onSaveEntrySuccess.
        this.context = context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_time_interval, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews( View view) {

        addEntryBtn           = view.findViewById(R.id.addtime);
        tvStartTime           = view.findViewById(R.id.TextViewStartTime);
        tvEndTime             = view.findViewById(R.id.TextViewEndTime);
        tvTotalHours          = view.findViewById(R.id.TextViewTotalHours);
        tvCurrentDate         = view.findViewById(R.id.TextViewCurrentDate);
        RelativeLayoutMainTotalHours = view.findViewById(R.id.RelativeLayoutMainTotalHours);

    }

    @Override
    protected void init() {

        // The presenter receives this fragment as its view, so save results arrive in
        // onSaveEntrySuccess or onSaveEntryFailure.
        taskEffortPresenter = new UserTaskEffortPresenter(this);
        loadingDialog = new ProgressDialog(getActivity());

        getDate();

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);

        addEntryBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A zero duration does nothing, even though enableDisableButton should already
                // keep the button disabled in that case.
                if ((selectedHour == 0) && (selectedMin == 0)) {

                }
                else {

                    // The labels and the total row are reset here; startTime, endTime and the
                    // selected duration are cleared once the entry has been passed on.
                    tvStartTime.setText("Start Time");
                    tvEndTime.setText("End Time");
                    RelativeLayoutMainTotalHours.setVisibility(View.GONE);
                    // The entity comes from a shared static field, so it must be set before this
                    // button is tapped.
                    Entity entity = Constants.getTaskByIdData;
                    taskEffortPresenter.saveEntry(getActivity(), entity, selectedHour, selectedMin);
                    startTime = "";
                    endTime = "";
                    selectedHour = 0;
                    selectedMin = 0;
                    enableDisableButton();
                }

            }
        });

        // The button starts disabled and is only enabled once calculateTimDiff produces a non-zero
        // duration.
        setEnabledButton(addEntryBtn, false);

    }

    private void enableDisableButton() {

        if ((selectedHour == 0) && (selectedMin == 0)) {
            setEnabledButton(addEntryBtn, false);
        }
        else {
            setEnabledButton(addEntryBtn, true);
        }

    }

    /**
     * The date is formatted with the full month name, the day without padding and a four-digit
     * year, in the device time zone. If formatting throws, the label keeps its layout text.
     */
    private String getDate() {

        String strdate = "";
        try {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat dateformat =  new SimpleDateFormat("MMMM d, yyyy");
            dateformat.setTimeZone(TimeZone.getDefault());
            strdate = dateformat.format(c.getTime());
            tvCurrentDate.setText(strdate);

        } catch (Exception e) {
            strdate = "";
        }


        return strdate;
    }

    @Override
    public void onClick(View view) {

      switch (view.getId()) {

          case R.id.TextViewStartTime:

              // The start picker always opens at 0:00 in 24-hour mode. Choosing a new start does
              // not clear a previously chosen end time.
              RangeTimePickerDialog timePickerDialog = new RangeTimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                  @Override
                  public void onTimeSet(TimePicker timePicker, int selectedhours, int selectedminutes) {
                      Log.d("TAG" , "inside OnTimeSetListener");
                      startMin = selectedminutes;
                      startHour = selectedhours;
                      startTime = startHour+":"+startMin;
                      tvStartTime.setText(startTime);

                      // Picking a new start time recomputes the total when an end time exists.
                      if(!startTime.equals("") && !endTime.equals("")) {
                          calculateTimDiff();
                      } else {
                          RelativeLayoutMainTotalHours.setVisibility(View.GONE);
                      }
                  }
              }, 0, 0, true);

              timePickerDialog.setTitle("Select Time");
              timePickerDialog.setMin(0,0);
              timePickerDialog.show();

              break;
          case R.id.TextViewEndTime:

              // The end picker is only offered once a start time exists, because it opens at
              // startHour and startMin.
              if (!startTime.equals("")) {

                  // The end time cannot be earlier than the chosen start time
                  RangeTimePickerDialog timePickerDialog2 = new RangeTimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                      @Override
                      public void onTimeSet(TimePicker timePicker, int selectedhours, int selectedminutes) {

                          // Only the end string changes; startHour and startMin keep the values
                          // from the start picker.
                          endTime = selectedhours+":"+selectedminutes;
                          tvEndTime.setText(endTime);

                          if(!startTime.equals("") && !endTime.equals("")) {
                              calculateTimDiff();
                          } else {
                              RelativeLayoutMainTotalHours.setVisibility(View.GONE);
                          }
                      }
                  }, startHour, startMin, true);

                  timePickerDialog2.setTitle("Select Time");
                  timePickerDialog2.setMin(startHour,startMin);
                  timePickerDialog2.show();

              } else {
                  Toast.makeText(context, "Select start time", Toast.LENGTH_SHORT).show();
              }

              break;
      }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 118 replaces the start time and 119 replaces the end time, each from
            // the "timeValue" extra. Both use the same "show total or hide it" rule as the
            // pickers.
            case 118:

                startTime = data.getStringExtra("timeValue");
                tvStartTime.setText(startTime);

                if(!startTime.equals("") && !endTime.equals("")) {
                    calculateTimDiff();
                } else {
                    RelativeLayoutMainTotalHours.setVisibility(View.GONE);
                }
                break;

            case 119:

                endTime = data.getStringExtra("timeValue");
                tvEndTime.setText(endTime);

                if(!startTime.equals("") && !endTime.equals("")) {
                    calculateTimDiff();
                } else {
                    RelativeLayoutMainTotalHours.setVisibility(View.GONE);
                }

                break;
        }
    }



    /**
     * Parses both strings as times on the same day and splits their difference into whole hours
     * and remaining minutes. For example, 9:15 to 11:40 gives 8,700,000 ms, which is 2 hours and
     * 25 minutes, shown as "2 hrs 25 mins". The total row is made visible before parsing.
     */
    private void calculateTimDiff() {

        int hours   = 0;
        int minutes = 0;
        RelativeLayoutMainTotalHours.setVisibility(View.VISIBLE);

        // The lenient parser also accepts unpadded values such as "9:5".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {

            Date startDate = simpleDateFormat.parse(startTime);
            Date endDate = simpleDateFormat.parse(endTime);

            long difference = endDate.getTime() - startDate.getTime();
            // Any whole days are taken out first, so at most 23 hours remain.
            long days = difference / (24 * 60 * 60 * 1000);
            long daysInMilli = days * 24 * 60 * 60 * 1000;
            difference = difference - daysInMilli;
            hours = (int) (difference / (60 * 60 * 1000));

            // This product is computed in int; with at most 23 hours it stays below the int limit.
            long hourInMilli = hours * 60 * 60 * 1000;
            difference = difference - hourInMilli;

            minutes = (int) (difference / (60 * 1000));

            // Only the hour count is made positive; the minutes keep the sign they got from the
            // subtraction.
            if (hours < 0) {
                hours = 0 - (hours);
            }

            Log.i("======= Hours"," :: "+hours);

            // Storing the result here is what lets the add button save it.
            selectedHour = hours;
            selectedMin = minutes;
            enableDisableButton();

          tvTotalHours.setText(hours+ " hrs "+minutes + " mins");

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveEntrySuccess(Entity entity) {

        Toast.makeText(context, "Time entry added.", Toast.LENGTH_SHORT).show();
        // The listener receives the saved entity's effort list together with the fixed result
        // "success", when one is set.
        if (callBackk != null) {
            // callBackk is static, so this notifies whichever listener was registered most
            // recently.
            callBackk.AddCallBack("success", entity.getUserTaskEffort());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing only its own callback keeps a newer instance's listener in place.
        if (callBackk == mCallBack) {
            callBackk = null;
        }
    }

    @Override
    public void onSaveEntryFailure(String message) {

    }

    /**
     * Implemented by the host to receive the result text and the saved entity's effort list after
     * a successful save.
     */
    public interface CallBack {

        void AddCallBack(String result, List<UserTaskEffort> data);

    }

}
