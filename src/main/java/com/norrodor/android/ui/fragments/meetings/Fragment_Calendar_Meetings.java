/*
 * Shows a calendar marked with four sample event days, all drawn with the same circle icon.
 * onCreateView inflates the layout without a parent and binds the calendar view. onActivityCreated
 * then calls init, which builds the markers and hands them to the calendar in a single setEvents
 * call.
 */
package com.norrodor.android.ui.fragments.meetings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Fragment_Calendar_Meetings extends NTaskBaseFragment   {


    CalendarView calendarView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_calendar_meetings,null);
        bindViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public  static  Fragment_Calendar_Meetings newInstance() {
        return  new Fragment_Calendar_Meetings();
    }

    @Override
    protected void init() {

        List<EventDay> events = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Sets a fixed year, month and day but keeps the current time of day; Calendar months
        // count from zero, so month 1 is the second month.
        calendar.set(2020, 1, 1);
        events.add(new EventDay(calendar, R.drawable.circle_calendar));

        Calendar calendar2 = Calendar.getInstance();
        // Counts forward from today and rolls across month ends, so on the 25th of a 30-day month
        // adding 10 lands on the 5th of the next.
        calendar2.add(Calendar.DAY_OF_MONTH, 10);
        events.add(new EventDay(calendar2, R.drawable.circle_calendar));

        Calendar calendar3 = Calendar.getInstance();
        calendar3.add(Calendar.DAY_OF_MONTH, 7);
        events.add(new EventDay(calendar3, R.drawable.circle_calendar));

        Calendar calendar4 = Calendar.getInstance();
        calendar4.add(Calendar.DAY_OF_MONTH, 13);
        events.add(new EventDay(calendar4, R.drawable.circle_calendar));

        calendarView.setEvents(events);

    }

    @Override
    protected void bindViews(View view) {
        calendarView=view.findViewById(R.id.calendarView);
    }


}
