/*
 * Lists meeting attendees in a vertical RecyclerView through MeetingAttendeesAdapter, filled with
 * a fixed pair of sample addresses instead of meeting data. bindViews fills the list and finds the
 * widgets, and init, which runs once the activity exists, attaches the layout manager and the
 * adapter.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.MeetingAttendeesAdapter;

import java.util.ArrayList;

public class MeetingAttendessFragment extends NTaskBaseFragment {

    private EditText searchAttendees;
    private RecyclerView listOfAttandees;
    private ArrayList<String> attendeesList= new ArrayList<>();
    private MeetingAttendeesAdapter attendeesAdapter;

    /**
     * Takes no arguments; the list does not depend on any meeting.
     */
    public static MeetingAttendessFragment newInstance() {

        return new MeetingAttendessFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_attendess, container,false);
        // bindViews must run before init, which uses listOfAttandees.
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now onCreateView has bound the views that init needs.
        init();
    }

    @Override
    protected void init() {
        // Sets up a vertical list, not reversed, and binds the adapter to attendeesList as
        // bindViews last filled it.
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        listOfAttandees.setLayoutManager(layoutManager0);
        attendeesAdapter = new MeetingAttendeesAdapter(getActivity(), attendeesList);
        listOfAttandees.setAdapter(attendeesAdapter);
    }

    /**
     * The list is cleared and the two sample addresses are added on every call. Since attendeesList
     * outlives the view, recreating the view refills it rather than appending again.
     */
    @Override
    protected void bindViews(View view) {
        attendeesList.clear();
        attendeesList.add("attendee.one@mail.example");
        attendeesList.add("attendee.two@mail.example");
        searchAttendees = view.findViewById(R.id.search_attendees);
        listOfAttandees = view.findViewById(R.id.meeting_attendees_list);
    }
}
