/*
 * Shows a dialog for choosing an issue's planned date range and its start and end times, and
 * reports each change through a CallBack. When the view is built, it reads the shared
 * Constants.issuesDetail, fills the date and time labels from the start and due strings, and
 * highlights the days between them on the calendar. After that, day taps cycle between choosing
 * the start and the end, and the two time rows open time pickers. Each path passes the four
 * current label texts to the callback. The callback sits in a static field that the listeners
 * call, and also in a per-instance field so onDestroy can tell whether the static one still
 * belongs to this dialog.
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

public class CustomFragment_Planned_Issue extends DialogFragment {
    /**
     * Receives the label texts as shown. Dates read "MMMM d, yyyy" when loaded from the issue and
     * "MMM dd, yyyy" after a tap. Times read "hh:mm a". Any of them may instead be placeholder
     * text such as "Set End Date" or "Add Time".
     */
    public interface CallBack {
        void calendar(String startingDate,   String endingDate,String startTime,String endTime);
    }

    private String mText = "";
    public TextView startdate;
    public TextView enddate;
    public TextView timestart;
    public TextView endtime;
    RelativeLayout starttime;
    RelativeLayout endtimerel;
    List<Calendar> selectedDates = new ArrayList<>();
    ArrayList<java.util.Date> dates = new ArrayList<>();
    /**
     * Bounds of the highlighted range. Both start as the current moment, and only their day, month
     * and year are overwritten from the issue, so their time of day stays at dialog creation.
     */
    Calendar min;
    Calendar max;
    /**
     * These two drive the day-tap cycle. With both empty, the next tap sets the start. With only
     * the start set, it sets the end. With both set, it starts over. They begin empty even when
     * the labels were filled from the issue, so the first tap always begins a new range.
     */
    String startdatetext = "";
    String enddatetext = "";
    /**
     * Shared by every instance. createInstance overwrites it, so the listeners of any open dialog
     * report to the callback of the most recently created one.
     */
    public static CallBack callBack;
    /**
     * Records which callback this instance installed in the static field, for the ownership check
     * in onDestroy.
     */
    private CallBack ownCallBack;
    /**
     * Hold the last results of getDate and getTime, or empty strings after a parse failure.
     */
    String date = "";
    String time = "";
    CalendarView calendarView;

    public CustomFragment_Planned_Issue() {
    }

    /**
     * Stores the start string and callback on the new instance and installs the callback in the
     * static field, replacing any earlier dialog's callback.
     */
    public static CustomFragment_Planned_Issue createInstance(String startDate, CallBack planned_issue) {
        CustomFragment_Planned_Issue fragment_planned_issue = new CustomFragment_Planned_Issue();
        fragment_planned_issue.mText = startDate;
        fragment_planned_issue.ownCallBack = planned_issue;
        callBack = planned_issue;
        return fragment_planned_issue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view;
        view = inflater.inflate(R.layout.range_picker_activity, container, false);
        // Changes the process-wide default locale. Formatters built without a locale (the "MMMM"
        // and "MMM" patterns below) then write and read English month names consistently, which
        // lets the swap step parse back what the tap handler formatted.
        Locale.setDefault(Locale.US);

        starttime = view.findViewById(R.id.starttime);
        endtimerel = view.findViewById(R.id.endtimerel);
        timestart = view.findViewById(R.id.timestart);
        startdate = view.findViewById(R.id.startdate);
        enddate = view.findViewById(R.id.enddate);
        endtime = view.findViewById(R.id.endtime);
        calendarView = view.findViewById(R.id.calendarView);
        min = Calendar.getInstance();
        max = Calendar.getInstance();
        // If this shared value is null, the getter calls below throw inside their try blocks, and
        // the labels keep their layout text.
        IssuesDetail issuesDetail = Constants.issuesDetail;
        // set the data to text views
        try {

            // Only a string containing "/" is read as "MM/dd/yyyy hh:mm:ss a". A day of "05" sets
            // DAY_OF_MONTH to 5, and a month of "07" becomes MONTH 6, because Calendar months
            // count from 0.
            if (issuesDetail.getStartDate().toString().contains("/") && !issuesDetail.getStartDate().toString().equals(null)) {
                timestart.setText(DateUtils.changeStringFormat(issuesDetail.getStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a"));
                startdate.setText(DateUtils.changeStringFormat(issuesDetail.getStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "MMMM d, yyyy"));
                min.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "dd")));
                min.set(Calendar.MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "MM")) - 1);
                min.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getStartDate().toString(), "MM/dd/yyyy hh:mm:ss a", "yyyy")));
                // Fires once the start labels are set, so at this point the end labels still hold
                // their layout text.
                callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Mirrors the start block for the due date: it fills the end labels and max, then
            // fires again so this notification carries both ends.
            if (issuesDetail.getDueDateString().toString().contains("/") && !issuesDetail.getDueDateString().equals(null)) {
                endtime.setText(DateUtils.changeStringFormat(issuesDetail.getDueDateString().toString(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a"));
                enddate.setText(DateUtils.changeStringFormat(issuesDetail.getDueDateString().toString(), "MM/dd/yyyy hh:mm:ss a", "MMMM d, yyyy"));
                max.set(Calendar.DAY_OF_MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getDueDateString().toString(), "MM/dd/yyyy hh:mm:ss a", "dd")));
                max.set(Calendar.MONTH, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getDueDateString().toString(), "MM/dd/yyyy hh:mm:ss a", "MM")) - 1);
                max.set(Calendar.YEAR, Integer.valueOf(DateUtils.changeStringFormat(issuesDetail.getDueDateString().toString(), "MM/dd/yyyy hh:mm:ss a", "yyyy")));
                callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        Calendar currentDate = Calendar.getInstance();
        Calendar.getInstance();

        Date ids = null;
        try {
            ids = formatter.parse(issuesDetail.getStartDate().toString());
            currentDate.setTime(ids);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // mark the range from start date to due date on the calendar
        try {
            // The endpoints are added explicitly around the getDatesRange result. Any failure is
            // swallowed, which leaves the calendar with no highlighted days.
            List<Calendar> rangeDatesSelected = new ArrayList<>();

            rangeDatesSelected.add(min);
            rangeDatesSelected.addAll(CalendarUtils.getDatesRange(min,max));
            rangeDatesSelected.add(max);
            calendarView.setSelectedDates(rangeDatesSelected);
        }
        catch (Exception e){

        }

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {

                // The tapped day's Date.toString() is parsed back with this pattern. If parsing
                // fails, the Date is used directly. Either way it is displayed as "MMM dd, yyyy"
                // in the default zone.
                SimpleDateFormat parseFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
                parseFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

                SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy");
                Date date = null;
                try {
                    date = parseFormat.parse(eventDay.getCalendar().getTime().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = eventDay.getCalendar().getTime();
                }
                String format = displayFormat.format(date);

                // First tap of a cycle. The end date and both times are reset, because any earlier
                // time choices belonged to the old range.
                if (startdatetext.equals("")) {
                    startdatetext = format;
                    startdate.setText(startdatetext);
                    enddate.setText("Set End Date");
                    enddatetext = "";
                    timestart.setText("Add Time");
                    endtime.setText("Add Time");
                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());

                } else if (!startdatetext.equals("") && enddatetext.equals("")) {
                    // Second tap. Both strings are parsed with the same pattern and compared. If
                    // the tapped day is not after the start, the two are swapped so the start
                    // label always shows the earlier day. Tapping the same day twice gives a
                    // compareTo of 0 and takes the swap branch, which leaves both equal. If
                    // parsing fails, the end label is not updated, but enddatetext is already set,
                    // so the next tap starts over.
                    enddatetext = format;
                    try {
                        // swap the dates if the end date was picked before the start date
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        Date d1 = sdf.parse(startdatetext);
                        Date d2 = sdf.parse(enddatetext);

                        if (d1.compareTo(d2) < 0) {
                            enddate.setText(enddatetext);
                        } else {
                            String s = enddatetext;
                            enddatetext = startdatetext;
                            startdatetext = s;
                            startdate.setText(startdatetext);
                            enddate.setText(enddatetext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Fires whether or not a swap happened.
                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                } else if (!startdatetext.equals("") && !enddatetext.equals("")) {
                    // Third tap. The tapped day becomes the new start, with the same resets as the
                    // first tap.
                    startdatetext = format;
                    startdate.setText(startdatetext);
                    enddatetext = "";
                    enddate.setText("Set End Date");
                    timestart.setText("Add Time");
                    endtime.setText("Add Time");
                    callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), endtime.getText().toString());
                }
            }
        });





        starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard compares the label with the placeholder text, so a start date loaded
                // from the issue lets the picker open.
                if (startdate.getText().toString().equals("Set Start Date")) {
                    Toast.makeText(getActivity(), "Please select the Start Date", Toast.LENGTH_SHORT).show();
                } else {
                    // The picker opens at the current time in 12-hour mode, as set by the false
                    // argument below.
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // The chosen hour and minute are applied to today's Calendar only so
                            // they can be formatted. For example, 14 and 5 give "02:05 PM".
                            Calendar datetime = Calendar.getInstance();
                            datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                            datetime.set(Calendar.MINUTE, selectedMinute);
                            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);

                            String formattedTime = sdf.format(datetime.getTime());
                            Log.e("formated_time", formattedTime);
                            timestart.setText(formattedTime);
                            // Passes formattedTime, which is the text just put in timestart.
                            callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), formattedTime, endtime.getText().toString());
                        }
                    }, hour, minute, false);
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }

            }
        });
        endtimerel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the start-time row but is gated on the end-date placeholder and
                // writes to the end-time label.
                if (enddate.getText().toString().equals("Set End Date")) {
                    Toast.makeText(getActivity(), "Please select the End Date", Toast.LENGTH_SHORT).show();
                } else {
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            Calendar datetime = Calendar.getInstance();
                            datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                            datetime.set(Calendar.MINUTE, selectedMinute);
                            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                            String formattedTime = sdf.format(datetime.getTime());
                            Log.e("formated_time", formattedTime);
                            endtime.setText(formattedTime);
                            // Passes formattedTime, which is the text just put in endtime.
                            callBack.calendar(startdate.getText().toString(), enddate.getText().toString(), timestart.getText().toString(), formattedTime);
                        }
                    }, hour, minute, false);
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }

            }
        });


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static callback only if it is still the one this instance installed, so a
        // newer dialog's callback survives.
        if (callBack == ownCallBack) {
            callBack = null;
        }
        ownCallBack = null;
    }

    /**
     * Parses a "MM/dd/yyyy H:mm:ss a" string as UTC and formats it as "MMMM d, yyyy" in the device
     * zone, so the day can differ from the day in the input string. The result is cached in the
     * date field. Any failure yields an empty string.
     */
    private String getDate(String dates) {
        String newDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy H:mm:ss a");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = dateFormat.parse(dates);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMMM d, yyyy");
            dateFormatter.setTimeZone(TimeZone.getDefault());
            newDate = dateFormatter.format(date);
            this.date = newDate;
        } catch (Exception e) {
            this.date = "";
            newDate = "";
        }
        return newDate;
    }

    /**
     * Parses in the default zone and formats with "HH:mm a", which puts a 24-hour hour next to the
     * marker. For example, 14:00 becomes "14:00 PM". The result is cached in the time field, and
     * any failure yields an empty string.
     */
    private String getTime(String dates) {
        String time = "";
        try {
            SimpleDateFormat ft = new SimpleDateFormat("MM/dd/yyyy H:mm:ss a");
            Date date = ft.parse(dates);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm a");
            dateFormatter.setTimeZone(TimeZone.getDefault());
            time = dateFormatter.format(date);
            this.time = time;
        } catch (Exception e) {
            this.time = "";
            time = "";
        }
        return time;
    }

}
