/*
 * Presents a dialog with a calendar for picking a date range, seeded from two static strings in
 * "MMM dd, yyyy" form, and reports every tap through a static callback. createInstance has to be
 * called before the dialog is shown, because onCreateView reads the static strings it sets. Those
 * strings label the start and end views and mark the days between min and max. Each tap advances a
 * small state held in startdatetext and enddatetext: choose a start, choose an end with the pair
 * put in order, then start over. The callback always receives the current text of the start, end
 * and two time labels.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.applandeo.materialcalendarview.CalendarUtils;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.norrodor.android.R;
import com.norrodor.android.util.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CustomFragment_Filter_Planned extends DialogFragment {
    private String mText = "";
    CalendarView calendarView;

    RelativeLayout endtimerel;
    Calendar min,max;
    List<Calendar> selectedDates = new ArrayList<>();
    ArrayList<Date> dates = new ArrayList<>();

    RelativeLayout starttime;
    public TextView timestart;
    /**
     * Kept static, so all instances share it and see whatever the most recent createInstance
     * stored; without a comma it counts as absent.
     */
    static String PlannedStartDate = "";
    static String PlannedEndDate = "";

    public TextView enddate, startdate, endtime;

    String startdatetext = "";
    String enddatetext = "";

    String date = "";
    String time = "";

    /**
     * Shared across instances and invoked from the day-click listener without a null check, so it
     * must be set through createInstance before any tap.
     */
    public static CallBack callBack;

    public interface CallBack{
        public void calendar( String startdate, String enddate, String starttime, String endtime);
    }

    /**
     * Only writes the shared statics and the instance text; the parameters named ActualStartDate1
     * and ActualEndDate1 land in PlannedStartDate and PlannedEndDate.
     */
    public static CustomFragment_Filter_Planned createInstance(String text, CallBack callBack1, String ActualStartDate1, String ActualEndDate1) {
        CustomFragment_Filter_Planned customFragment = new CustomFragment_Filter_Planned();
        customFragment.mText = text;
        callBack = callBack1;
        PlannedStartDate = ActualStartDate1;
        PlannedEndDate = ActualEndDate1;
        android.util.Log.e("Actual",PlannedStartDate);
        android.util.Log.e("ActualE",PlannedEndDate);
        return customFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.range_picker_activity_filter, container, false);

        starttime = view.findViewById(R.id.starttime);
        endtimerel = view.findViewById(R.id.endtimerel);

        timestart = view.findViewById(R.id.timestart);
        startdate = view.findViewById(R.id.startdate);
        enddate = view.findViewById(R.id.enddate);
        endtime = view.findViewById(R.id.endtime);

        calendarView = view.findViewById(R.id.calendarView);

        // Both start at now and later steps replace only the date fields, so the current time of
        // day remains; if no start date is given, the marked range is the present day.
        min = Calendar.getInstance();
        max = Calendar.getInstance();

        android.util.Log.e("Actual",PlannedStartDate);
        android.util.Log.e("ActualE",PlannedEndDate);

        try {
            // A comma is all that marks the string as a date. Each part is reformatted out of it,
            // e.g. month "Dec" becomes "12", and less one is 11, Calendar.DECEMBER, since Calendar
            // months start at zero. An exception partway through is caught and leaves fields
            // already changed as they are.
            if (PlannedStartDate.contains(",")) {
                startdate.setText(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "MMMM d, yyyy"));

                min.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "dd")));
                android.util.Log.e("MinD", String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "dd"))));

                min.set(Calendar.MONTH, (Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "MM")) - 1));
                android.util.Log.e("MinM", String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "MM")) - 1));

                min.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "yyyy")));
                android.util.Log.e("MinY", String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "yyyy"))));

                // Setting max to the start day as well means a missing end date still yields a
                // one-day selection.
                max.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "dd")));
                max.set(Calendar.MONTH, (Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "MM")) - 1));
                max.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "yyyy")));

                android.util.Log.e("Max", (String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "dd")) + " " + String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "MM")) - 1) + " " + Integer.valueOf(DateUtils.changeStringFormat(PlannedStartDate, "MMM dd, yyyy", "yyyy")))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (PlannedEndDate.contains(",")) {
                enddate.setText(DateUtils.changeStringFormat(PlannedEndDate, "MMM dd, yyyy", "MMMM d, yyyy"));

                // max is moved to the end date with no check that it falls after min.
                max.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(PlannedEndDate, "MMM dd, yyyy", "dd")));
                max.set(Calendar.MONTH, (Integer.valueOf(DateUtils.changeStringFormat(PlannedEndDate, "MMM dd, yyyy", "MM")) - 1));
                max.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(PlannedEndDate, "MMM dd, yyyy", "yyyy")));
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateFormat srcDf = new SimpleDateFormat("MMM dd, yyyy");
        Calendar startCalendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        try {
            startCalendar.setTime(srcDf.parse(PlannedStartDate)); //from
        } catch (ParseException e) {
            e.printStackTrace();
        }


        try
        {
            // The list is min, then the library's range between the two, then max; an exception is
            // logged under "CalError" and the view is returned anyway.
            List<Calendar> calendars = new ArrayList<>();
            calendars.add(min);
            calendars.addAll(CalendarUtils.getDatesRange(min,max));
            Date datemin = min.getTime();
            Date datemax = max.getTime();
            calendars.add(max);

            calendarView.setSelectedDates(calendars);
        }
        catch (Exception e)
        {
            android.util.Log.e("CalError",e.toString());
        }
        calendarView.setOnDayClickListener( new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {

                // Re-reads the tapped Date's toString output in UTC and falls back to the tapped
                // Date itself if that parse throws. It then formats the day as "MMM dd, yyyy" with
                // the device's zone and locale.
                SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
                inputFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");

                Date date = null;
                try {
                    date = inputFormat.parse(eventDay.getCalendar().getTime().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = eventDay.getCalendar().getTime();
                }

                String outputText = outputFormat.format(date);

                // The state fields begin empty whatever was preloaded, so the first tap replaces
                // the shown start and resets the end to "Set End Date" and both times to "Add
                // Time".
                if (startdatetext.equals("")) {
                    startdatetext = outputText;

                    startdate.setText(startdatetext);
                    enddate.setText("Set End Date");

                    enddatetext = "";

                    timestart.setText("Add Time");
                    endtime.setText("Add Time");

                    callBack.calendar( startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                } else if (!startdatetext.equals("") && enddatetext.equals("")) {
                    enddatetext = outputText;

                    try {
                        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
                        if (sdf2.parse(startdatetext).compareTo(sdf2.parse(enddatetext)) < 0) {
                            enddate.setText(enddatetext);
                        }
                        else{
                            String temp = enddatetext;
                            enddatetext = startdatetext;
                            startdatetext = temp;

                            startdate.setText(startdatetext);
                            enddate.setText(enddatetext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    callBack.calendar( startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                } else if (!startdatetext.equals("") && !enddatetext.equals("")) {
                    startdatetext = outputText;
                    startdate.setText(startdatetext);

                    enddatetext = "";
                    enddate.setText("Set End Date");

                    timestart.setText("Add Time");
                    endtime.setText("Add Time");

                    callBack.calendar( startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                }
            }
        });


        return view;
    }

    /**
     * Treats the input "MM/dd/yyyy H:mm:ss a" as UTC and renders its day as "MMMM d, yyyy" in the
     * device zone, which can shift the day when that zone is not UTC. The output is also stored in
     * the date field, and both become "" on failure.
     */
    private String getDate(String input){

        String output = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy H:mm:ss a");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date = dateFormat.parse(input);
            SimpleDateFormat outFormat = new SimpleDateFormat("MMMM d, yyyy");
            outFormat.setTimeZone(TimeZone.getDefault());
            output = outFormat.format(date);
            this.date = output;
        }catch (Exception e) {
            output = "";
            this.date = "";
        }
        return output;
    }

    /**
     * Parses the same pattern in the device zone, with no UTC setting, and outputs "HH:mm a" in
     * that zone. The result is copied to the time field, and on failure both are "".
     */
    private String getTime(String input){

        String output = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy H:mm:ss a");

        try {
            Date date = dateFormat.parse(input);
            SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm a");
            outFormat.setTimeZone(TimeZone.getDefault());
            output = outFormat.format(date);
            time = output;
        }catch (Exception e) {
            output = "";
            time = "";
        }
        return output;
    }
}
