/*
 * Shows a dialog for choosing a date range and a start and end time for the issue held in
 * Constants.issuesDetail, and reports every change to a host callback. onCreateView binds the
 * views, fills the labels and the highlighted calendar range from the issue's actual start and due
 * dates, then installs listeners. Day taps step through setting the start, setting the end and
 * starting over. The two time rows open time pickers. Each change passes the current texts of the
 * four labels to the static callBack, which createInstance sets and onDestroy clears only while it
 * still holds this instance's callback.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.app.TimePickerDialog;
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

import com.applandeo.materialcalendarview.CalendarUtils;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.norrodor.android.R;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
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

public class CustomFragment_Issue extends DialogFragment {
    private String mText = "";
    CalendarView calendarView;
    public TextView startdate,enddate,timestart, endtime;
    /**
     * The first and last days highlighted on the calendar; onCreateView fills them from the
     * issue's start and due dates.
     */
    Calendar max,min;
    List<Calendar> selectedDates = new ArrayList<>();
    ArrayList<Date> dates = new ArrayList<>();
    RelativeLayout starttime,endtimerel;
    /**
     * Every listener and prefill step calls through this shared field rather than mCallBack, so
     * the callback passed to the most recent createInstance receives the events.
     */
    public static CallBack callBack;
    /**
     * The per-instance copy of the callback, kept so onDestroy can tell whether the shared field
     * still belongs to this fragment.
     */
    private CallBack mCallBack;
    /**
     * startdatetext and enddatetext drive the day-tap state machine and use the "MMM dd, yyyy"
     * form; an empty string means unset. Prefilling from the issue sets only the labels, not these
     * fields, so the first tap after opening always begins a new range.
     */
    String startdatetext="",enddatetext="",date = "",time = "";
    /**
     * Stores the callback both on the instance and in the static field, overwriting whatever an
     * earlier instance left there.
     */
    public static CustomFragment_Issue createInstance(String text,CallBack callBacks) {
        CustomFragment_Issue fragment = new CustomFragment_Issue();
        fragment.mText = text;
        fragment.mCallBack = callBacks;
        callBack=callBacks;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Identity check: if a newer instance has already replaced the static callback, it is left
        // in place so that instance keeps receiving events.
        if (callBack == mCallBack) {
            callBack = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.range_picker_activity, container, false);
        // Changes the process-wide default locale, so the SimpleDateFormat objects below that take
        // no locale read and write English month names and AM/PM markers.
        Locale.setDefault(Locale.US);
        starttime = v.findViewById(R.id.starttime);
        endtimerel = v.findViewById(R.id.endtimerel);
        timestart = v.findViewById(R.id.timestart);
        startdate = v.findViewById(R.id.startdate);
        enddate = v.findViewById(R.id.enddate);
        endtime = v.findViewById(R.id.endtime);
        calendarView = v.findViewById(R.id.calendarView);
        // Both bounds start at the current moment; if neither issue date parses, the highlighted
        // range is just today.
        min = Calendar.getInstance();
        max = Calendar.getInstance();

        // A null issue or a null date makes toString throw, which the surrounding catch blocks
        // absorb, leaving the labels as the layout set them.
        final IssuesDetail issuesDetail = Constants.issuesDetail;
        try {
            // Only a start date containing "/" is treated as the "MM/dd/yyyy hh:mm:ss a" form; the
            // same string is reformatted once for each label and each calendar field.
            if(issuesDetail.getActualStartDate().toString().contains("/") && !issuesDetail.getActualStartDate().toString().equals(null)){
                timestart.setText(DateUtils.changeStringFormat(issuesDetail.getActualStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a"));
                startdate.setText(DateUtils.changeStringFormat(issuesDetail.getActualStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "MMMM d, yyyy"));
                min.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "dd")));
                // Calendar months are zero-based, so a parsed month of "03" becomes MONTH 2.
                min.set(Calendar.MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "MM"))-1);
                min.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "yyyy")));
                // max is also set to the start day, so if the due date is missing or unparseable
                // the range collapses to that one day.
                max.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "dd")));
                max.set(Calendar.MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "MM"))-1);
                max.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "yyyy")));
                // Pushes the prefilled labels to the host; the end fields still hold their layout
                // text at this point.
                callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // A valid due date moves only max; min stays on the start day.
            if(issuesDetail.getActualDueDate().toString().contains("/") && !issuesDetail.getActualDueDate().equals(null)){
                endtime.setText(DateUtils.changeStringFormat(issuesDetail.getActualDueDate().toString(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a"));
                enddate.setText(DateUtils.changeStringFormat(issuesDetail.getActualDueDate().toString(), "MM/dd/yyyy hh:mm:ss a", "MMMM d, yyyy"));
                max.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualDueDate().toString(), "MM/dd/yyyy hh:mm:ss a", "dd")));
                max.set(Calendar.MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualDueDate().toString(), "MM/dd/yyyy hh:mm:ss a", "MM"))-1);
                max.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getActualDueDate().toString(), "MM/dd/yyyy hh:mm:ss a", "yyyy")));
                callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        try {
            c1.setTime(formatter.parse(issuesDetail.getActualStartDate().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The list is min, then the days CalendarUtils.getDatesRange returns between min and
            // max, then max. Any exception is swallowed, leaving the calendar with no preselected
            // days.
            List<Calendar> selectedRange = new ArrayList<>();
            selectedRange.add(min);
            selectedRange.addAll(CalendarUtils.getDatesRange(min, max));
            Date dateadd=min.getTime();
            Date datemax=max.getTime();
            selectedRange.add(max);
            calendarView.setSelectedDates(selectedRange);
        } catch (Exception e){}

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override

            public void onDayClick(EventDay eventDay) {
               // The tapped day goes to its Date.toString() form and is parsed back with a
               // matching pattern; if that parse fails, the catch uses the tapped Date directly.
               String selectedDateTime =  eventDay.getCalendar().getTime().toString();
                SimpleDateFormat postFormater = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
                postFormater.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

                SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
                Date newDate = null;
                try {
                    newDate = postFormater.parse(selectedDateTime);
                }catch (ParseException e){
                    e.printStackTrace();
                    newDate = eventDay.getCalendar().getTime();
                }
                // Produces the "MMM dd, yyyy" text that the labels show and that the end-date
                // branch parses back for comparison.
                String newDateStr = formatter.format(newDate);

                // first tap sets the start, second the end, a third starts a new range
                if(startdatetext.equals("")){
                    startdatetext = newDateStr;
                    startdate.setText(startdatetext);
                    enddate.setText("Set End Date");
                    enddatetext = "";
                    timestart.setText("Add Time");
                    endtime.setText("Add Time");
                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                }else if(!startdatetext.equals("") && enddatetext.equals("")){
                    enddatetext = newDateStr;
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        Date startDate = sdf.parse(startdatetext);

                        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
                        Date endDate = sdf2.parse(enddatetext);

                        if (startDate.compareTo(endDate)   < 0)
                        {
                            enddate.setText(enddatetext);
                        }else {
                            String temp = enddatetext;
                            enddatetext = startdatetext;
                            startdatetext = temp;
                            startdate.setText(startdatetext);
                            enddate.setText(enddatetext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                }else if(!startdatetext.equals("") && !enddatetext.equals("")){
                    startdatetext = newDateStr;
                    startdate.setText(startdatetext);
                    enddatetext = "";
                    enddate.setText("Set End Date");
                    timestart.setText("Add Time");
                    endtime.setText("Add Time");
                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                }else {
                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                }
            }
        });

        starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact placeholder text blocks the picker, so a start date filled in
                // from the issue already allows choosing a time.
                if (startdate.getText().toString().equals("Set Start Date")){
                    Toast.makeText(getActivity(), "Please select the Start Date", Toast.LENGTH_SHORT).show();
                }else {
                    // The picker opens at the current time rather than the time already shown; the
                    // final false argument selects 12-hour mode.
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // Only the time part of this calendar is used. It is today with the
                            // chosen hour and minute, so 14:05 formats as "02:05 PM".
                            Calendar datetime = Calendar.getInstance();
                            datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                            datetime.set(Calendar.MINUTE, selectedMinute);
                            if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                                datetime.get(Calendar.AM_PM);
                            else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                                datetime.get(Calendar.AM_PM);

                            // The explicit US locale keeps the AM/PM marker in the same form as
                            // the issue dates' "hh:mm a" parsing.
                            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                            String formatted = displayFormat.format(datetime.getTime());
                            Log.e("formated_time", formatted);
                            timestart.setText(formatted);
                            // The new time is passed directly, together with the other three
                            // labels as they currently read.
                            callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), formatted, endtime.getText().toString());
                        }
                    }, mHour, mMinute, false);

                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }

            }
        });
        endtimerel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Blocked only while the end label holds the placeholder that the first and third
               // tap branches set.
               if (enddate.getText().toString().equals("Set End Date")){
                   Toast.makeText(getActivity(), "Please select the End Date", Toast.LENGTH_SHORT).show();
               }else {
                   final Calendar c = Calendar.getInstance();
                   int mHour = c.get(Calendar.HOUR_OF_DAY);
                   int mMinute = c.get(Calendar.MINUTE);
                   TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                       @Override
                       public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                           // Builds the displayed end time the same way as the start time: today
                           // with the chosen hour and minute, formatted "hh:mm a".
                           Calendar datetime = Calendar.getInstance();
                           datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                           datetime.set(Calendar.MINUTE, selectedMinute);
                           if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                               datetime.get(Calendar.AM_PM);
                           else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                               datetime.get(Calendar.AM_PM);

                           SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                           String formatted = displayFormat.format(datetime.getTime());
                           Log.e("formated_time", formatted);
                           endtime.setText(formatted);
                           // Reports the updated end time together with the other three current
                           // label texts.
                           callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), formatted);
                       }
                   }, mHour, mMinute, false);

                   mTimePicker.setTitle("Select Time");
                   mTimePicker.show();
               }

            }
        });
        return v;

    }

    /**
     * Reads the input as UTC in "MM/dd/yyyy H:mm:ss a" form and formats it in the device time zone
     * as "MMMM d, yyyy". The result is also stored in the date field, and both are set to an empty
     * string when parsing fails.
     */
    private String getDate(String time2) {
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat("MM/dd/yyyy H:mm:ss a");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date gpsUTCDate = utcFormat.parse(time2);

            SimpleDateFormat localFormat = new SimpleDateFormat("MMMM d, yyyy");
            localFormat.setTimeZone(TimeZone.getDefault());
            String localDateTime = localFormat.format(gpsUTCDate);
            date = localDateTime;
            return localDateTime;
        }catch (Exception e){
            date = "";
            return "";
        }

    }

    /**
     * Parses in the default time zone and reformats as "HH:mm a", keeping a copy in the time
     * field. Any failure yields an empty string in both.
     */
    private String getTime(String time2) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy H:mm:ss a");
            Date d = dateFormat.parse(time2);

            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm a");

            format2.setTimeZone(TimeZone.getDefault());
            String changeeDate = format2.format(d);
            time = changeeDate;
            return changeeDate;
        }catch (Exception e){
            time = "";
            return "";
        }


    }

    /**
     * Receives the four label texts in the order start date, end date, start time, end time,
     * including placeholder texts such as "Set End Date" and "Add Time" exactly as shown.
     */
    public interface CallBack {

        void calendar(String startDate, String enddate, String startTime, String endTime);

    }
}
