/*
 * A dialog for a task's date range and times that reports every change through CallBack as four
 * display strings: start date, end date, start time and end time. onCreateView fills the labels
 * and the min and max calendars from the task in Constants.getTaskByIdData and marks the days
 * between them. It then wires the day clicks, which pick a start and an end in turn, and two time
 * rows that open only after the matching date is set. The callback is kept both per instance and
 * in a static field. The listeners call the static one, and onDestroy clears it only when it still
 * belongs to this dialog.
 */
package com.norrodor.android.ui.fragments;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.applandeo.materialcalendarview.CalendarUtils;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.norrodor.android.R;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CustomFragment extends DialogFragment {


    private String mText = "";

    private CallBack mCallBack;

    /**
     * Shared by all instances, and the last createInstance overwrites it. Every report in
     * onCreateView goes through this field, not mCallBack.
     */
    public static CallBack callBack;

    public TextView timestart, startdate, enddate, endtime;

    RelativeLayout starttime, endtimerel;

    CalendarView calendarView;
    /**
     * Both start as now. Only day, month and year are moved to the task dates, so the time of day
     * stays the current one.
     */
    Calendar min, max;

    List<Calendar> selectedDates = new ArrayList<>();
    ArrayList<Date> dates = new ArrayList<Date>();

    /**
     * The range being picked, in "MMM dd, yyyy" form, where empty means not picked. They start
     * empty even when the labels are seeded from the task, so the first day click always starts a
     * new range.
     */
    String startdatetext = "", enddatetext = "";
    String date = "", time = "";


    /**
     * Values are set on fields rather than in arguments. The static callBack is the one the
     * listeners below call.
     */
    public static CustomFragment createInstance(String text, CallBack callBackArg) {
        CustomFragment fragment = new CustomFragment();
        fragment.mText = text;
        fragment.mCallBack = callBackArg;
        callBack = callBackArg;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.range_picker_activity, container, false);
        starttime = rootView.findViewById(R.id.starttime);
        endtimerel = rootView.findViewById(R.id.endtimerel);
        timestart = rootView.findViewById(R.id.timestart);
        startdate = rootView.findViewById(R.id.startdate);
        enddate = rootView.findViewById(R.id.enddate);
        endtime = rootView.findViewById(R.id.endtime);
        calendarView = rootView.findViewById(R.id.calendarView);
        // This changes the default locale of the whole process, so the SimpleDateFormat instances
        // built below without a locale read and write English month names.
        Locale.setDefault(Locale.US);
        min = Calendar.getInstance();
        max = Calendar.getInstance();


        // If no task was stored here, the first getter throws inside the try below. The labels
        // then keep their layout text, and min and max stay at now.
        Entity obj = Constants.getTaskByIdData;
        try {
            // Each field is cut out of the "yyyy-MM-dd'T'HH:mm:ss" string by reformatting it. The
            // month has 1 taken off because Calendar months count from zero, so "07" becomes 6.
            if (obj.getActualStartDate() != null) {
                if (!obj.getActualStartDate().equals("")) {
                    Log.e("timestart", obj.getActualStartDate());
                    timestart.setText(DateUtils.changeStringFormat(obj.getActualStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"));
                    startdate.setText(DateUtils.changeStringFormat(obj.getActualStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy"));
                    Log.e("startdate", obj.getActualStartDate());
                    min.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(obj.getActualStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "dd")));
                    min.set(Calendar.MONTH, Integer.valueOf(DateUtils.changeStringFormat(obj.getActualStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MM")) - 1);
                    min.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(obj.getActualStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy")));


                    // Reports the seeded start values at once, so the caller has them before any
                    // click. No null check is made here; if the callback is null, the exception
                    // lands in the catch below.
                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("crash getActualStartDate", e.toString());

        }
        // Same steps as for the start, applied to the due date, max and the end labels.
        try {
            if (obj.getActualDueDate() != null) {
                if (!obj.getActualDueDate().equals("")) {
                    endtime.setText(DateUtils.changeStringFormat(obj.getActualDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"));
                    Log.e("enddate", DateUtils.changeStringFormat(obj.getActualDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy"));
                    enddate.setText(DateUtils.changeStringFormat(obj.getActualDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy"));


                    max.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(obj.getActualDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "dd")));
                    max.set(Calendar.MONTH, Integer.valueOf(DateUtils.changeStringFormat(obj.getActualDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MM")) - 1);
                    max.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(obj.getActualDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy")));

                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("crash getActualDueDate", e.toString());

        }

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        try {

            calendar1.setTime(sdf2.parse(obj.getActualStartDate().toString()));

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("crash", e.toString());
        }

        try {

            // The selection is min, then the days from getDatesRange, then max. With no task
            // dates, min and max are both today.
            List<Calendar> listOfAllDays = new ArrayList<>();
            listOfAllDays.add(min);
            listOfAllDays.addAll(CalendarUtils.getDatesRange(min, max));
            min.getTime();
            max.getTime();
            listOfAllDays.add(max);

            calendarView.setSelectedDates(listOfAllDays);

        } catch (Exception e) {

            Log.e("crash", e.toString());

        }

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {

                // The clicked day's Date.toString() text is parsed back with this pattern and
                // written as "MMM dd, yyyy". On ParseException, dateString stays empty.
                SimpleDateFormat sdf2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
                sdf2.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                String dateString = "";
                try {

                    dateString = sdf.format(sdf2.parse(eventDay.getCalendar().getTime().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The clicks form a cycle: the first sets the start and resets the end and both
                // times; the second sets the end; the third starts over. For example, picking a
                // day and then an earlier one swaps them, so the earlier day becomes the start.
                if (startdatetext.equals("")) {
                    startdatetext = dateString;
                    startdate.setText(startdatetext);

                    enddate.setText("Set End Date");
                    enddatetext = "";
                    timestart.setText("Add Time");
                    endtime.setText("Add Time");

                    if (callBack != null) callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());

                } else if (!startdatetext.equals("") && enddatetext.equals("")) {

                    enddatetext = dateString;
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                        Date date1 = dateFormat.parse(startdatetext);
                        Date date2 = dateFormat.parse(enddatetext);
                        Log.e("compare", "" + date1.compareTo(date2));

                        // compareTo below zero means the start day comes before the end day, so
                        // the pick is kept as it is.
                        if (date1.compareTo(date2) < 0) {
                            enddate.setText(enddatetext);
                        } else if (date1.compareTo(date2) == 0) {
                            // Clicking the start day again clears both picks, and the next click
                            // begins a new start.
                            startdatetext = "";
                            enddatetext = "";
                            startdate.setText("Set Start Date");
                            enddate.setText("Set End Date");
                        } else {

                            // End picked before start: swap them
                            String swap = enddatetext;
                            enddatetext = startdatetext;
                            startdatetext = swap;


                            startdate.setText(startdatetext);
                            enddate.setText(enddatetext);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Also fires after a clear, in which case it reports the placeholder texts.
                    if (callBack != null) callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());


                } else if ((!startdatetext.equals("")) && (!enddatetext.equals(""))) {
                    // A third click drops the finished range and uses the clicked day as the new
                    // start.
                    startdatetext = dateString;
                    startdate.setText(startdatetext);
                    enddatetext = "";
                    enddate.setText("Set End Date");
                    timestart.setText("Add Time");
                    endtime.setText("Add Time");
                    if (callBack != null) callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                } else {

                    if (callBack != null) callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());

                }

            }

        });

        starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check matches the exact placeholder the day-click handler writes. Any other
                // text, including a date seeded from the task, lets the picker open.
                if (startdate.getText().toString().equals("Set Start Date")) {
                    Toast.makeText(getActivity(), "Please select the Start Date", Toast.LENGTH_SHORT).show();
                } else {

                    final Calendar c = Calendar.getInstance();
                    // The picker opens at the current time in 12-hour mode, because the last
                    // argument is false.
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Create a new instance of TimePickerDialog
                    TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            cal.set(Calendar.MINUTE, minute);
                            int amPm = cal.get(Calendar.AM_PM);

                            switch (amPm) {
                                case Calendar.AM:

                                    break;
                                case Calendar.PM:

                                    break;
                            }

                            // For example, hourOfDay 14 and minute 5 become "02:05 PM".
                            String strDate = new SimpleDateFormat("hh:mm a", Locale.US).format(cal.getTime());
                            Log.e("formated_time", strDate);
                            timestart.setText(strDate);

                            // strDate is passed directly as the start time, together with the
                            // current texts of the other three labels.
                            if (callBack != null) callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), strDate, endtime.getText().toString());


                        }
                    }, mHour, mMinute, false);

                    dialog.setTitle("Select Time");

                    dialog.show();

                }

            }
        });
        endtimerel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same gate as the start time, but it checks the end-date placeholder.
                if (enddate.getText().toString().equals("Set End Date")) {
                    Toast.makeText(getActivity(), "Please select the End Date", Toast.LENGTH_SHORT).show();
                } else {

                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Create a new instance of TimePickerDialog
                    TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            cal.set(Calendar.MINUTE, minute);
                            int amPm = cal.get(Calendar.AM_PM);

                            switch (amPm) {
                                case Calendar.AM:

                                    break;
                                case Calendar.PM:

                                    break;
                            }

                            String strDate = new SimpleDateFormat("hh:mm a", Locale.US).format(cal.getTime());
                            Log.e("formated_time", strDate);
                            endtime.setText(strDate);

                            // Only the end time is new. The other three values are read back from
                            // their labels.
                            if (callBack != null) callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), strDate);


                        }
                    }, mHour, mMinute, false);

                    dialog.setTitle("Select Time");

                    dialog.show();

                }

            }
        });
        return rootView;

    }


    /**
     * The values are label texts, so they can be placeholders such as "Set End Date" or "Add Time"
     * rather than dates.
     */
    public interface CallBack {
        void calendar(String start_date, String end_date, String start_time, String end_time);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        // Dismissal is forwarded to the host only when the host listens for it.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer dialog may have replaced the static callback. Clearing it only when it is still
        // this instance's keeps the newer one working.
        if (callBack == mCallBack) {
            callBack = null;
        }
    }


}
