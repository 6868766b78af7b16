/*
 * Bottom sheet for picking a date range, with optional start and end times, on a calendar view; it
 * returns the result through a static callback. newInstance packs the initial values into
 * arguments. onCreateView binds the views, and onViewCreated then calls init, which needs those
 * views. init shows the incoming dates, preselects them on the calendar and sets up the day, time
 * and button listeners. Day taps set isDateRangeChanged and, after a short delay, rebuild
 * startDate and endDate from the calendar's first and last selected days. Done passes the combined
 * date and time strings to the callback only if the range changed, then dismisses.
 */
package com.norrodor.android.ui.fragments;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.applandeo.materialcalendarview.CalendarUtils;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {


    public TextView tvTimeStart, tvStartDate, tvEndDate, tvEndTime, tvTitle;
    RelativeLayout rlStartTime, rlEndTime;
    CalendarView calendarView;
    /**
     * Static, so it is shared by all instances and holds whichever callback the latest newInstance
     * call set; onClick reads it when Done is tapped.
     */
    public static CalendarFragment.CallBack callBack;
    private Context context;
    Button btDone, btCancel;
    /**
     * Hold either the incoming "yyyy-MM-dd" text or, after a day tap, text in "MMM dd, yyyy" form;
     * "" means no date is chosen.
     */
    String startDate = "", endDate = "";
    /**
     * Hold "hh:mm a" text such as "02:05 PM", or "" when no time is chosen.
     */
    String startTime = "", endTime = "";
    String title = "";
    boolean isPlanned = false;
    /**
     * Calendar days of the start and end dates; each one stays at the current moment if its date
     * is empty or fails to parse.
     */
    Calendar min;
    Calendar max;
    /**
     * Set by any day tap. Done skips the callback while this is false, so closing without touching
     * the calendar reports nothing.
     */
    boolean isDateRangeChanged = false;

    /**
     * The arguments Bundle carries the dates, times, title and isPlanned, while the callback goes
     * into the static field.
     */
    public static CalendarFragment newInstance(String startDate, String endDate, String startTime, String endTime, String title, boolean isPlanned, CalendarFragment.CallBack callBackC) {
        CalendarFragment myFragment = new CalendarFragment();

        Bundle args = new Bundle();
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        args.putString("startTime", startTime);
        args.putString("endDate", endDate);
        args.putString("endTime", endTime);
        args.putString("title", title);
        args.putBoolean("isPlanned", isPlanned);
        myFragment.setArguments(args);
        callBack = callBackC;
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.range_picker_fragment, container, false);

        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void init() {

        // Missing keys fall back to "" and false, so the string fields are non-null after this
        // block whenever arguments exist.
        if (getArguments() != null) {
            startDate = getArguments().getString("startDate", "");
            endDate = getArguments().getString("endDate", "");
            startTime = getArguments().getString("startTime", "");
            endTime = getArguments().getString("endTime", "");
            title = getArguments().getString("title", "");
            isPlanned = getArguments().getBoolean("isPlanned", false);
        }

        tvTitle.setText(title);

        // Sets the process-wide default locale, which the formatters created below without an
        // explicit locale then use.
        Locale.setDefault(Locale.US);

        min = Calendar.getInstance();
        max = Calendar.getInstance();

        // Start and end are parsed in separate try blocks, so a bad start date still lets the end
        // date show, and the reverse. On failure the text view is left unchanged.
        try {
            if (startDate != null && !startDate.equals("")) {
                tvStartDate.setText(DateUtils.changeStringFormat(startDate, "yyyy-MM-dd", "MMMM d, yyyy"));
                min.setTime(DateUtils.parseStringToDate(startDate, "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (endDate != null && !endDate.equals("")) {
                tvEndDate.setText(DateUtils.changeStringFormat(endDate, "yyyy-MM-dd", "MMMM d, yyyy"));
                max.setTime(DateUtils.parseStringToDate(endDate, "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");


        try {
            List<Calendar> selectedDates = new ArrayList<>();

            // With both dates, the selection gets min, the days getDatesRange returns for the
            // span, and max. With one date, only that day is selected. With none, the selection is
            // set to an empty list.
            if (startDate != null && !startDate.equals("") && endDate != null && !endDate.equals("")) {
                selectedDates.add(min);
                selectedDates.addAll(CalendarUtils.getDatesRange(min, max));
                selectedDates.add(max);
            }  else if (startDate != null && !startDate.equals("")) {
                selectedDates.add(min);
            } else if (endDate != null && !endDate.equals("")) {
                selectedDates.add(max);
            }

            calendarView.setSelectedDates(selectedDates);
        } catch (Exception e) {
            e.printStackTrace();
        }


        OnDayClickListener dayClickListener = new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {

                // Marked before the delayed read, so Done treats the range as changed even if the
                // selection ends up empty.
                isDateRangeChanged = true;

                Log.e("eventDay", "" + eventDay.getCalendar().getTime());

                // The selected Calendar is turned into text by Date.toString and parsed back with
                // this pattern, which follows that text's order of day, month, time, zone and
                // year. sdfOut then keeps only the abbreviated month, two-digit day and year.
                SimpleDateFormat sdfInput = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
                sdfInput.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                SimpleDateFormat sdfOut = new SimpleDateFormat("MMM dd, yyyy");

                // Wait briefly so the calendar view has updated its selection
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("date size", "" + calendarView.getSelectedDates().size());

                        // With no day selected, both dates are cleared and both labels show the
                        // placeholder text.
                        if (calendarView.getSelectedDates().size() == 0) {
                            tvStartDate.setText("Set Date");
                            tvEndDate.setText("Set Date");

                            startDate = "";
                            endDate = "";
                        } else {
                            // With two or more days, the first selected day becomes the start and
                            // the last becomes the end; the days between them are not read here.
                            if (calendarView.getSelectedDates().size() > 1) {
                                Calendar startCalendar = calendarView.getSelectedDates().get(0);
                                Log.e("startDateSelected", "" + startCalendar.getTime());

                                try {
                                    Date date = sdfInput.parse(startCalendar.getTime().toString());
                                    startDate = sdfOut.format(date);
                                    tvStartDate.setText(startDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                Calendar endCalendar = calendarView.getSelectedDates().get(calendarView.getSelectedDates().size() - 1);
                                Log.e("endDateSelected", "" + endCalendar.getTime());
                                try {
                                    Date date = sdfInput.parse(endCalendar.getTime().toString());
                                    endDate = sdfOut.format(date);
                                    tvEndDate.setText(endDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                            } else {
                                // With exactly one day, it becomes the start, and the end date and
                                // end time are cleared, so an earlier end is dropped.
                                Calendar startCalendar = calendarView.getSelectedDates().get(0);

                                try {
                                    Date date = sdfInput.parse(startCalendar.getTime().toString());
                                    startDate = sdfOut.format(date);
                                    tvStartDate.setText(startDate);
                                    tvEndDate.setText("Set Date");
                                    endDate = "";
                                    endTime = "";
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, 100);
            }
        };


        calendarView.setOnDayClickListener(dayClickListener);


        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when startDate is non-empty and the label does not read
                // "Set Start Date"; otherwise a toast asks for the date first.
                if (tvStartDate.getText().toString().equals("Set Start Date") || startDate.equals("")) {
                    Toast.makeText(getActivity(), "Please select the Start Date", Toast.LENGTH_SHORT).show();
                } else {
                    Calendar m_calendar = Calendar.getInstance();
                    int hour = m_calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = m_calendar.get(Calendar.MINUTE);
                    // The picker starts at the current hour and minute in 12-hour mode. The chosen
                    // time is set on today's Calendar only to format it, so hour 14 and minute 5
                    // become "02:05 PM".
                    TimePickerDialog tsDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            Calendar datetime = Calendar.getInstance();
                            datetime.set(Calendar.HOUR_OF_DAY, hour);
                            datetime.set(Calendar.MINUTE, minute);
                            if (datetime.get(Calendar.AM_PM) != Calendar.AM) {
                                datetime.get(Calendar.AM_PM);
                            }

                            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                            String formated_time = dateFormat.format(datetime.getTime());

                            Log.e("formated_time", formated_time);
                            startTime = formated_time;
                            tvTimeStart.setText(formated_time);
                        }
                    }, hour, minute, false);
                    tsDialog.setTitle("Select Time");
                    tsDialog.show();
                }
            }
        });

        rlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same check as for the start time, using endDate and the "Set End Date" label.
                if (tvEndDate.getText().toString().equals("Set End Date") || endDate.equals("")) {
                    Toast.makeText(getActivity(), "Please select the End Date", Toast.LENGTH_SHORT).show();
                } else {
                    Calendar m_calendar = Calendar.getInstance();
                    int hour = m_calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = m_calendar.get(Calendar.MINUTE);
                    TimePickerDialog tsDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            Calendar datetime = Calendar.getInstance();
                            datetime.set(Calendar.HOUR_OF_DAY, hour);
                            datetime.set(Calendar.MINUTE, minute);
                            if (datetime.get(Calendar.AM_PM) != Calendar.AM) {
                                datetime.get(Calendar.AM_PM);
                            }

                            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                            String formated_time = dateFormat.format(datetime.getTime());

                            Log.e("formated_time", formated_time);
                            tvEndTime.setText(formated_time);
                            // Only the time text is stored here; it is joined with endDate when
                            // Done is tapped.
                            endTime = formated_time;
                        }
                    }, hour, minute, false);
                    tsDialog.setTitle("Select Time");
                    tsDialog.show();
                }
            }
        });
        expandDialog();

        btDone.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        rlStartTime = view.findViewById(R.id.starttime);
        rlEndTime = view.findViewById(R.id.endtimerel);
        tvTimeStart = view.findViewById(R.id.timestart);
        tvStartDate = view.findViewById(R.id.startdate);
        tvEndDate = view.findViewById(R.id.enddate);
        tvEndTime = view.findViewById(R.id.endtime);
        calendarView = view.findViewById(R.id.calendarView);
        btDone = view.findViewById(R.id.ButtonDone);
        btCancel = view.findViewById(R.id.ButtonCancel);
        tvTitle = view.findViewById(R.id.taskboarda);
    }

    @Override
    public void onClick(View view) {
        // When the range has changed, Done fills an empty startTime with "12:00 PM", and fills an
        // empty endTime the same way only when an end date exists. For example, with a start date
        // set, no end date and no times, the first argument is startDate + " 12:00 PM" and the
        // second is a single space, since endDate and endTime both stay "".
        switch (view.getId()) {
            case R.id.ButtonDone:
                if (isDateRangeChanged) {
                    if (startTime.equals("")) {
                        startTime = "12:00 PM";
                    }
                    if (endTime.equals("") && !endDate.equals("")) {
                        endTime = "12:00 PM";
                    }

                    callBack.calendar(startDate + " " + startTime, endDate + " " + endTime, startTime, endTime, isPlanned);
                }
                dismiss();
                break;
            case R.id.ButtonCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        // Tells the host activity that the sheet closed, but only if the activity implements
        // DialogInterface.OnDismissListener.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Receives the combined "date time" strings, the separate time strings and the isPlanned flag
     * that was passed into newInstance.
     */
    public interface CallBack {
        void calendar(String startDate, String endDate, String startTime, String endTime, boolean isPlanned);
    }
}
