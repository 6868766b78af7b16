/*
 * A fragment that shows a calendar and a start-time row. The layout is inflated and its views
 * bound in onCreateView, and onViewCreated then calls init, which wires both listeners, so the
 * listeners always see bound views. Tapping the start row opens a time picker whose result is
 * written into the time text. Tapping a day copies the calendar's selected dates into
 * selectedDates and logs the first one.
 */
package com.norrodor.android.ui.activities;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.norrodor.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RangePickerActivity extends NTaskBaseFragment {

    CalendarView calendarView;
    RelativeLayout starttime;
    TextView timestart;
    Calendar calendar;
    /**
     * Replaced on each day click by the list the calendar returns, so it reflects the calendar's
     * current selection rather than building up across clicks.
     */
    List<Calendar> selectedDates = new ArrayList<>();

    public RangePickerActivity(){}

    public static RangePickerActivity newInstance() {
        return new RangePickerActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.range_picker_activity, container, false);
        // Binds through the private bindView, so the abstract bindViews override stays empty.
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, when calendarView and starttime are already set; calling init
        // earlier would dereference null views.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }
    private void bindView(View view) {
        calendarView = view.findViewById(R.id.calendarView);
        starttime = view.findViewById(R.id.starttime);
        timestart = view.findViewById(R.id.timestart);
    }
    @Override
    protected void init() {
        Calendar.getInstance();
        starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read fresh on each tap, so the picker starts at the time of the tap, not the
                // time the fragment opened.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // Opens at the current time in 24-hour mode. The minutes are zero-padded: 9:05
                // shows as "9:05".
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        timestart.setText(selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
                    }
                }, hour, minute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                Calendar clickedDate = eventDay.getCalendar();
                // The old list is cleared and then replaced by the calendar's own list; only a
                // non-empty selection is logged, so a click that leaves nothing selected logs
                // nothing.
                selectedDates.clear();
                selectedDates = calendarView.getSelectedDates();
                if(selectedDates.size() != 0) {
                    Log.e("Dates", selectedDates.get(0).getTime().toString());
                }
            }
        });
    }
    @Override
    protected void bindViews(View view) {
    }
}
