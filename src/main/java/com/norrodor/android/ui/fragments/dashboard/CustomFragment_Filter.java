/*
 * Shows a date-range picker dialog over a calendar view, preloaded from two static "MMM dd, yyyy"
 * strings, and reports each tap through a static callback. createInstance must run first, because
 * it stores the callback and the two strings that onCreateView later reads. onCreateView uses
 * those strings to fill the start and end labels and to preselect the days from min to max. Taps
 * then cycle through three states held in startdatetext and enddatetext: pick a start, pick an end
 * (swapping the two if needed), then begin again. After each tap the callback receives the current
 * texts of the start, end and two time labels.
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

public class CustomFragment_Filter extends DialogFragment {
    private String mText = "";
    CalendarView calendarView;

    RelativeLayout endtimerel;
    Calendar min,max;
    List<Calendar> selectedDates = new ArrayList<>();
    ArrayList<Date> dates = new ArrayList<>();

    RelativeLayout starttime;
    public TextView timestart;
    /**
     * Static, so every instance reads the value from the latest createInstance call, not one of
     * its own; a value without a comma is treated as no date.
     */
    static String ActualStartDate = "";
    static String ActualEndDate = "";

    public TextView enddate, startdate, endtime;

    String startdatetext = "";
    String enddatetext = "";

    String date = "";
    String time = "";

    /**
     * Static and shared like the date strings; the click listener calls it without a null check,
     * so createInstance must have set it before the user taps a day.
     */
    public static CallBack callBack;

    public interface CallBack{
        public void calendar( String startdate, String enddate, String starttime, String endtime);
    }

    /**
     * Fills the static fields before the fragment is shown; calling it again for another dialog
     * replaces the callback and the dates seen by any instance still open.
     */
    public static CustomFragment_Filter createInstance(String text,CallBack callBack1,String ActualStartDate1,String ActualEndDate1) {
        CustomFragment_Filter customFragment = new CustomFragment_Filter();
        customFragment.mText = text;
        callBack = callBack1;
        ActualStartDate = ActualStartDate1;
        ActualEndDate = ActualEndDate1;
        android.util.Log.e("Actual",ActualStartDate);
        android.util.Log.e("ActualE",ActualEndDate);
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

        // Both bounds start at the current moment, and only day, month and year are overwritten
        // below, so the time of day stays the current one; with no usable start date the range is
        // just today.
        min = Calendar.getInstance();
        max = Calendar.getInstance();

        android.util.Log.e("Actual",ActualStartDate);
        android.util.Log.e("ActualE",ActualEndDate);

        try {
            // The comma is the only check that the string looks like "MMM dd, yyyy"; a parse or
            // number failure inside jumps to the catch and leaves any fields already set in place.
            // Each part is reformatted separately, e.g. "Mar" gives "03", and one is subtracted
            // because Calendar months count from zero, giving 2, Calendar.MARCH.
            if (ActualStartDate.contains(",")) {
                startdate.setText(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "MMMM d, yyyy"));

                min.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "dd")));
                android.util.Log.e("MinD", String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "dd"))));

                min.set(Calendar.MONTH, (Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "MM")) - 1));
                android.util.Log.e("MinM", String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "MM")) - 1));

                min.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "yyyy")));
                android.util.Log.e("MinY", String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "yyyy"))));

                // max starts equal to the start date so that, when no end date is supplied, the
                // preselection covers that single day.
                max.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "dd")));
                max.set(Calendar.MONTH, (Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "MM")) - 1));
                max.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "yyyy")));

                android.util.Log.e("Max", (String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "dd")) + " " + String.valueOf(Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "MM")) - 1) + " " + Integer.valueOf(DateUtils.changeStringFormat(ActualStartDate, "MMM dd, yyyy", "yyyy")))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (ActualEndDate.contains(",")) {
                enddate.setText(DateUtils.changeStringFormat(ActualEndDate, "MMM dd, yyyy", "MMMM d, yyyy"));

                // A valid end date moves max; nothing here checks that it lies after min.
                max.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(ActualEndDate, "MMM dd, yyyy", "dd")));
                max.set(Calendar.MONTH, (Integer.valueOf(DateUtils.changeStringFormat(ActualEndDate, "MMM dd, yyyy", "MM")) - 1));
                max.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(ActualEndDate, "MMM dd, yyyy", "yyyy")));
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateFormat srcDf = new SimpleDateFormat("MMM dd, yyyy");
        Calendar startCalendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        try {
            startCalendar.setTime(srcDf.parse(ActualStartDate)); //from
        } catch (ParseException e) {
            e.printStackTrace();
        }


        try
        {
            // min and max are added explicitly at both ends around the library's range list; any
            // failure here is logged and the view is still returned.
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

                // The tapped Date's toString text is re-read with a UTC zone, and if that parse
                // fails the tapped Date is used as is. Either way the day is then written as "MMM
                // dd, yyyy" in the device zone and locale.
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

                // startdatetext starts empty even when a start date was preloaded, so the first
                // tap always begins a new range and resets the end label and both time labels.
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
     * Reads "MM/dd/yyyy H:mm:ss a" as UTC and writes the day as "MMMM d, yyyy" in the device zone,
     * so the day shown can differ from the input's day when the device is not on UTC. The result
     * is also kept in the date field, and any parse failure gives "" for both.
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
     * Same input pattern, but parsed in the device zone instead of UTC, then written as "HH:mm a"
     * in that zone; the result is also kept in the time field, and a failure gives "" for both.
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
