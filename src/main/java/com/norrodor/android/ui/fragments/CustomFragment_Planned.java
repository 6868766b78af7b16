/*
 * Shows a dialog where the user picks a start day and an end day on a calendar and a time for
 * each, prefilled from the task held in Constants.getTaskByIdData. On creation it parses the
 * task's start and due strings (pattern yyyy-MM-dd'T'HH:mm:ss) into the four labels and into min
 * and max, then highlights the matching days. Day taps drive a small state machine over
 * startdatetext and enddatetext: the first tap sets the start, the second sets, swaps or clears
 * the end, and a later tap starts over. After each change the four label texts go to the static
 * callBack, which createInstance sets and onDestroy clears only while it still belongs to this
 * instance.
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

import androidx.annotation.Nullable;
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

public class CustomFragment_Planned extends DialogFragment {

    CalendarView calendarView;
    private String mText = "";
    /**
     * Static, so it is shared by every instance and replaced by each createInstance call; all
     * notifications in this class go through it, not through mCallBack.
     */
    public static CallBack callBack;
    /**
     * Kept only so onDestroy can tell whether the static callBack still belongs to this dialog.
     */
    private CallBack mCallBack;
    RelativeLayout endtimerel, starttime;
    /**
     * Start and due moments of the task; they bound the highlighted range and default to the
     * current moment when the task has no value.
     */
    Calendar max,min;
    /**
     * An empty string means that side is not chosen yet, which is the state the day-tap logic
     * branches on.
     */
    String startdatetext = "", enddatetext = "";

    public TextView tvEndDate ,tvEndTime,tvStartDate,tvTimeStart;

    /**
     * Must run before the view is built, because onCreateView calls callBack directly while
     * prefilling.
     */
    public static CustomFragment_Planned createInstance(String data, CallBack listener) {
        CustomFragment_Planned dialog = new CustomFragment_Planned();
        dialog.mText = data;
        dialog.mCallBack = listener;
        callBack = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.range_picker_activity, container, false);
        starttime = view.findViewById(R.id.starttime);
        endtimerel = view.findViewById(R.id.endtimerel);
        tvTimeStart = view.findViewById(R.id.timestart);
        tvStartDate = view.findViewById(R.id.startdate);
        tvEndDate = view.findViewById(R.id.enddate);
        tvEndTime = view.findViewById(R.id.endtime);
        calendarView = view.findViewById(R.id.calendarView);
        // Process-wide: formatters built without a locale further down, such as outputFormat and
        // sdf, then write and read English month names.
        Locale.setDefault(Locale.US);
        min = Calendar.getInstance();
        max = Calendar.getInstance();

        // A null entity makes the accesses below throw; every block catches Exception, so the
        // labels are left unchanged and no days are highlighted.
        Entity endList = Constants.getTaskByIdData;

            // The time part becomes 12-hour text, so 14:30:00 shows as "02:30 PM", and the date
            // part becomes a full month name.
            try {
                if(endList.getStartDate()!=null&&!endList.getStartDate().equals("")) {
                    tvTimeStart.setText(DateUtils.changeStringFormat(endList.getStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"));
                    tvStartDate.setText(DateUtils.changeStringFormat(endList.getStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy"));
                    min.setTime(DateUtils.parseStringToDate(endList.getStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss"));
                    startdatetext = DateUtils.changeStringFormat(endList.getStartDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy");
                    // Fires at once so the host gets the prefilled values even if the user changes
                    // nothing; the end labels still hold whatever they showed before.
                    callBack.calendar(tvStartDate.getText().toString(), tvEndDate.getText().toString(), tvTimeStart.getText().toString(), tvEndTime.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Same conversion for the due date; its callback carries both prefilled sides.
                if(endList.getDueDate()!=null&&!endList.getDueDate().equals("")) {
                    tvEndTime.setText(DateUtils.changeStringFormat(endList.getDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"));
                    tvEndDate.setText(DateUtils.changeStringFormat(endList.getDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy"));
                    max.setTime(DateUtils.parseStringToDate(endList.getDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss"));
                    enddatetext = DateUtils.changeStringFormat(endList.getDueDate().toString(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy");
                    callBack.calendar(tvStartDate.getText().toString(), tvEndDate.getText().toString(), tvTimeStart.getText().toString(), tvEndTime.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(format.parse(endList.getStartDate().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                List<Calendar> selectedDates = new ArrayList<>();
                // Both dates give the span min..max; only a start gives that single day; otherwise
                // the single day max, which is today when the task has no due date either.
                if ((endList.getStartDate() != null && !endList.getStartDate().equals(""))&&(endList.getDueDate() != null && !endList.getDueDate().equals(""))) {
                    selectedDates.addAll(CalendarUtils.getDatesRange(min, max));
                }else if (endList.getStartDate() != null && !endList.getStartDate().equals("")){
                    selectedDates.addAll(CalendarUtils.getDatesRange(min, min));
                }else {
                    selectedDates.addAll(CalendarUtils.getDatesRange(max, max));
                }
                calendarView.setSelectedDates(selectedDates);
            } catch (Exception e) {

            }

        calendarView.setOnDayClickListener(new OnDayClickListener() {
                @Override
                public void onDayClick(EventDay eventDay) {
                    // The tapped day goes through Date.toString() text and back. If parsing fails,
                    // the tapped day's own time is used.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
                    inputFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                    SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
                    Date date = null;
                    try {
                        if (eventDay.getCalendar() != null) {
                            date = inputFormat.parse(eventDay.getCalendar().getTime().toString());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        date = eventDay.getCalendar().getTime();
                    }
                    String output = outputFormat.format(date);
                    // No start chosen: this tap becomes the start, and the end and both times are
                    // reset to placeholders.
                    if (startdatetext.equals("")) {
                        startdatetext = output;
                        tvStartDate.setText(startdatetext);
                        tvEndDate.setText("Set End Date");
                        enddatetext = "";
                        tvTimeStart.setText("Add Time");
                        tvEndTime.setText("Add Time");
                        callBack.calendar(tvStartDate.getText().toString(), tvEndDate.getText().toString(), tvTimeStart.getText().toString(), tvEndTime.getText().toString());
                    } else if (!startdatetext.equals("") && enddatetext.equals("")) {
                        enddatetext = output;
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        try {
                            Date d1 = sdf.parse(startdatetext);
                            Date d2 = sdf.parse(enddatetext);
                            if (d1.compareTo(d2)<0){
                                tvEndDate.setText(enddatetext);
                            }else if (d1.compareTo(d2)==0) {
                                startdatetext="";
                                enddatetext="";
                                tvStartDate.setText("Set Start Date");
                                tvEndDate.setText("Set End Date");
                            }
                            else {
                                // A tapped day earlier than the start is swapped in, so with day
                                // 10 then day 3, the start becomes day 3 and the end day 10.
                                String temp=enddatetext;
                                enddatetext=startdatetext;
                                startdatetext=temp;
                                tvStartDate.setText(startdatetext);
                                tvEndDate.setText(enddatetext);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callBack.calendar(tvStartDate.getText().toString(), tvEndDate.getText().toString(), tvTimeStart.getText().toString(), tvEndTime.getText().toString());
                    } else if (!startdatetext.equals("") && !enddatetext.equals("")) {
                        startdatetext = output;
                        tvStartDate.setText(startdatetext);
                        enddatetext = "";
                        tvEndDate.setText("Set End Date");
                        tvTimeStart.setText("Add Time");
                        tvEndTime.setText("Add Time");
                        callBack.calendar(tvStartDate.getText().toString(), tvEndDate.getText().toString(), tvTimeStart.getText().toString(), tvEndTime.getText().toString());
                    }else{
                        callBack.calendar(tvStartDate.getText().toString(), tvEndDate.getText().toString(), tvTimeStart.getText().toString(), tvEndTime.getText().toString());

                    }
                }
            });
            starttime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the label text is checked, so a start day must be shown before a time
                    // can be picked.
                    if (tvStartDate.getText().toString().equals("Set Start Date")) {
                        Toast.makeText(getActivity(), "Please select the Start Date", Toast.LENGTH_SHORT).show();
                    } else {
                        final Calendar currentTime = Calendar.getInstance();
                        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = currentTime.get(Calendar.MINUTE);
                        TimePickerDialog mTimePicker;
                        // The picker opens at the current time in 12-hour mode.
                        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                // Only the hour and minute of this calendar reach the output, so
                                // choosing 18:05 shows "06:05 PM".
                                Calendar datetime = Calendar.getInstance();
                                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                                datetime.set(Calendar.MINUTE, selectedMinute);
                                if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                                    datetime.get(Calendar.AM_PM);
                                else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                                    datetime.get(Calendar.AM_PM);

                                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
                                String formatted_time = format.format(datetime.getTime());
                                Log.e("formated_time", formatted_time);
                                tvTimeStart.setText(formatted_time);
                                callBack.calendar(tvStartDate.getText().toString(), tvEndDate.getText().toString(), formatted_time, tvEndTime.getText().toString());
                            }
                        }, hour, minute, false);//24hr is set to false
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();
                    }
                }
            });
            // Same flow for the end time, gated on the end-day label.
            endtimerel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tvEndDate.getText().toString().equals("Set End Date")) {
                        Toast.makeText(getActivity(), "Please select the End Date", Toast.LENGTH_SHORT).show();
                    } else {
                        final Calendar currentTime = Calendar.getInstance();
                        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = currentTime.get(Calendar.MINUTE);
                        TimePickerDialog mTimePicker;
                        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                Calendar datetime = Calendar.getInstance();
                                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                                datetime.set(Calendar.MINUTE, selectedMinute);
                                if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                                    datetime.get(Calendar.AM_PM);
                                else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                                    datetime.get(Calendar.AM_PM);

                                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
                                String formatted_time = format.format(datetime.getTime());
                                Log.e("formated_time", formatted_time);
                                tvEndTime.setText(formatted_time);
                                callBack.calendar(tvStartDate.getText().toString(), tvEndDate.getText().toString(), tvTimeStart.getText().toString(), formatted_time);
                            }
                        }, hour, minute, false);//24hr is set to false
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();
                    }
                }
            });

        return view;
    }

    /**
     * Passes the dismissal on to the host activity when it implements OnDismissListener, so the
     * host learns the dialog closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Another dialog made later through createInstance has replaced callBack, so it is cleared
     * only if it is still this dialog's listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callBack == mCallBack) {
            callBack = null;
        }
    }

    /**
     * Receives label texts as shown, so values can be placeholders such as "Set End Date" or "Add
     * Time", and start and end dates can use different month-name styles.
     */
    public interface CallBack {
        void calendar(String startTv, String endTv ,String timestart,String timeend);
    }
}
