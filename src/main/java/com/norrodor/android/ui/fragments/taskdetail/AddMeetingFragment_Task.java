/*
 * Collects a meeting name, location, start date, start time and duration for the task whose id and
 * name are kept in shared preferences, and passes them as string fields to an AddMeetingPresenter.
 * onCreateView binds the widgets, and onActivityCreated then runs init, which fills in a default
 * start half an hour ahead. The date, time and duration dialogs report back through
 * onActivityResult under request codes 112, 118 and 119, and their results are held in the text of
 * dateshow and timeshow and in gethours and getmins. Pressing add reads that state back, computes
 * the end time and hands a map to the presenter. The onSuccess and onFailure callbacks of
 * AddMeetingContract.View both rebuild the meeting list and the upcoming meeting of the shared
 * task object in Constants.getTaskByIdData, then push them to the static CallBack set by
 * newInstance.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrodor.android.R;
import com.norrodor.android.core.addmeeting.AddMeetingContract;
import com.norrodor.android.core.addmeeting.AddMeetingPresenter;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.MeetingValues;
import com.norrodor.android.model.TaskDetail;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.UpcomingMeeting;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public class AddMeetingFragment_Task extends NTaskBaseFragment implements View.OnClickListener, AddMeetingContract.View {
    /**
     * Static, so it is shared by every instance of this fragment; the two-argument newInstance
     * overwrites it, and refreshTaskList reports to whichever callback was set last.
     */
    public static CallBack callBack;
    /**
     * One-element holder for the task id that onGetTaskDataSuccess receives from the presenter.
     */
    private final String[] taskIdValue = new String[1];
    private ViewGroup selectTask;
    private TextView selectedtask_name;
    private TextView totalduration;
    private RadioButton dailyMeeting;
    private RadioButton weeklyMeeting;
    private RadioButton monthlyMeeting;
    private RadioButton noRepeat;

    private LinearLayout repeatValues;
    private CardView selectRepeat;

    private EditText meetingLocation;
    private EditText meetingName;

    private Button discradMeeting;
    private Button addMeeting;
    private CardView date;
    private TextView dateshow;
    private CardView time;
    private TextView timeshow;
    private CardView duration;

    private TextView meetingStartDate;
    private TextView meetingEndDate;

    private TextView meetingStartTime;
    private TextView meetingEndTime;

    private int hourValue;
    private NumberPicker hours;
    private int minValue;
    private NumberPicker mins;
    private TextView showtextdatetime;
    private MeetingValues repeatMeetingModel;
    private String taskName;
    /**
     * Cleared at the start of each onSuccess or onFailure and refilled with exactly one
     * UpcomingMeeting, either the new meeting or a copy of the task's existing one, before it is
     * handed to the callback.
     */
    private List upcoming = new ArrayList();
    private List meeting = new ArrayList();

    /**
     * Replaced by a fresh list on each result, then given both to the task through setMeetings and
     * to the callback.
     */
    List<MeetingData> meetings = new ArrayList<>();


    /**
     * Duration chosen in the duration dialog, kept as text; both stay empty until that dialog
     * returns, and while both are empty the add step uses a default of 1 hour 30 minutes.
     */
    String gethours ="";
    String getmins="";

    /**
     * End timestamp in "MM/dd/yyyy hh:mm:ss a" form, upper-cased, computed each time add is
     * pressed.
     */
    String formattedTimeEnd="";
    /**
     * Default start time text built in init after the am/pm marker is normalised.
     */
    String newFormattedDate = "";
    private AddMeetingPresenter createMeetingPresenter;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AddMeetingFragment_Task.
     */
    public static AddMeetingFragment_Task newInstance(String taskName, CallBack callback) {
        // The task name goes into the argument bundle, which onCreate and onActivityCreated read
        // back, while the callback is stored in the static field rather than in the bundle.
        AddMeetingFragment_Task fragment = new AddMeetingFragment_Task();
        Bundle bundle = new Bundle();
        bundle.putString("taskName", taskName);
        callBack = callback;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no arguments, so taskName stays null until init replaces it, and the static callBack
     * keeps whatever value an earlier call set.
     */
    public static AddMeetingFragment_Task newInstance() {

        return new AddMeetingFragment_Task();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            taskName = getArguments().getString("taskName");
        }
        // init runs here rather than in onCreate because it dereferences the widgets that
        // onCreateView has already bound by this point.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskName = getArguments().getString("taskName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meetings_task, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void init() {

        // Overwrites the argument value with the task id stored in shared preferences, so the id,
        // not the passed name, decides the branch below.
        taskName = new SharedPrefUtils(getActivity()).getString("taskID");

        // The label shows the task name from shared preferences, not the name passed to
        // newInstance.
        selectedtask_name.setText(new SharedPrefUtils(getActivity()).getString("taskName"));
        createMeetingPresenter = new AddMeetingPresenter(AddMeetingFragment_Task.this);
        // With a stored id, the presenter fetches the task data and the task picker is hidden and
        // made unclickable; otherwise the picker stays visible so a task can be chosen through
        // SearchTask.
        if (taskName != null) {
            createMeetingPresenter.getTaskData(getActivity());
            selectTask.setVisibility(View.GONE);
            selectTask.setClickable(false);

        } else {
            selectTask.setVisibility(View.VISIBLE);
        }


        // One listener, this fragment's onClick, serves every clickable card and button and tells
        // them apart by view id.
        selectTask.setOnClickListener(this);
        dailyMeeting.setOnClickListener(this);
        weeklyMeeting.setOnClickListener(this);
        monthlyMeeting.setOnClickListener(this);
        noRepeat.setOnClickListener(this);
        discradMeeting.setOnClickListener(this);
        date.setOnClickListener(this);
        time.setOnClickListener(this);
        duration.setOnClickListener(this);
        addMeeting.setOnClickListener(this);

        // Records the duration picker values in hourValue and minValue as they change.
        setPickerListener(hours);
        setPickerListener(mins);


        // Shows today's date first; the line after the half-hour shift replaces it with the date
        // half an hour from now.
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(cal.getTime());
        dateshow.setText(DateUtils.changeStringFormat(date, "yyyy-MM-dd", "MMM dd, yyyy"));

        //for current time
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        String currentTime = dateFormat.format(new Date());
        Date d = null;
        try {
            d = dateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();


        }


        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date());


        // The default start is half an hour from now. For example, 10:45 AM shows as 11:15 AM.
        // Near midnight, 11:45 PM shows as 12:15 AM and the date shown moves to the next day.
        cal2.add(Calendar.MINUTE, 30);
        dateshow.setText(DateUtils.changeStringFormat(sdf.format(cal2.getTime()), "yyyy-MM-dd", "MMM dd, yyyy"));



        // Upper-casing turns a lower-case "a.m."/"p.m." marker into "A.M."/"P.M.", and the replace
        // then strips the periods, so "11:15 a.m." becomes "11:15 AM"; text with neither marker
        // passes through unchanged.
        String newTime = dateFormat.format(cal2.getTime()).toUpperCase();
        String astext = "A.M.";
        if (newTime.contains(astext)) {
            newFormattedDate = newTime.replace("A.M.", "AM");
        } else {
            newFormattedDate = newTime.replace("P.M.", "PM");
        }

        timeshow.setText(newFormattedDate);
        // Hour picker spans 0 to 11 and minute picker 0 to 59, both wrapping around at the ends.
        setNumberPickerValues(hours, 0, 11);
        setNumberPickerValues(mins, 0, 59);

        // Summary sentence built from the two displayed strings; onActivityResult rebuilds it
        // whenever the date or time changes.
        showtextdatetime.setText("Meeting occurs on " + dateshow.getText().toString() + " at " + timeshow.getText().toString());
    }

    @Override
    protected void bindViews(View view) {
        // Looks up each widget by id in the inflated layout; must run before init, which uses
        // these fields.
        addMeeting = view.findViewById(R.id.add_meeting);
        selectedtask_name = view.findViewById(R.id.selectedtask_name1);
        meetingLocation = view.findViewById(R.id.meeting_location);
        meetingName = view.findViewById(R.id.meeting_name);
        selectTask = view.findViewById(R.id.select_taskname);
        selectRepeat = view.findViewById(R.id.select_repeattype);
        dailyMeeting = view.findViewById(R.id.daily_meeting);
        weeklyMeeting = view.findViewById(R.id.weekly_meeting);
        monthlyMeeting = view.findViewById(R.id.monthly_meeting);
        noRepeat = view.findViewById(R.id.norepeat_meeting);
        discradMeeting = view.findViewById(R.id.discard_meeting);
        date = view.findViewById(R.id.date);
        time = view.findViewById(R.id.time);
        duration = view.findViewById(R.id.duration);


        dateshow = view.findViewById(R.id.dateshow);
        timeshow = view.findViewById(R.id.timeshow);

        hours = view.findViewById(R.id.numberpicker_duration_hour);
        mins = view.findViewById(R.id.numberpicker_duration_min);
        showtextdatetime = view.findViewById(R.id.showtextdatetime);
        totalduration = view.findViewById(R.id.totalduration);
    }

    @Override
    public void onClick(View v) {
        // Used only by the duration dialog; the date and time dialogs call getFragmentManager()
        // again and get the same manager.
        FragmentManager fm = getFragmentManager();
        switch (v.getId()) {
            case R.id.select_taskname:
                // Puts SearchTask into container_taskname through the child fragment manager,
                // replacing any SearchTask added by an earlier click.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container_taskname, SearchTask.newInstance())
                        .commit();
                break;

            case R.id.select_repeattype:
                // Toggles the repeat options panel between shown and gone on each click.
                if (repeatValues.getVisibility() == View.GONE) {
                    repeatValues.setVisibility(View.VISIBLE);

                } else {
                    repeatValues.setVisibility(View.GONE);
                }
                break;
            case R.id.date:
                // Request code 112 routes the picked date back to onActivityResult through the
                // target fragment.
                DialogFragment newFragment = DatePickerFragment.newInstance();
                newFragment.setTargetFragment(AddMeetingFragment_Task.this, 112);
                newFragment.show(getFragmentManager(), "datePicker");
                break;
            case R.id.time:
                // Request code 118 routes the picked time back to onActivityResult.
                DialogFragment newFragment1 = TimePickerFragment.newInstance();
                newFragment1.setTargetFragment(AddMeetingFragment_Task.this, 118);
                newFragment1.show(getFragmentManager(), "timePicker");
                break;

            case R.id.duration:
                // Request code 119 routes the chosen duration back to onActivityResult as an
                // "hours:minutes" string.
                DurationDialogue dialogue = DurationDialogue.newInstance("", "");
                dialogue.setTargetFragment(AddMeetingFragment_Task.this, 119);
                dialogue.show(fm, "duration_dialogue");
                break;

            case R.id.add_meeting:


                // Only an exactly empty name is rejected; the toast is the only feedback and
                // nothing is sent.
                if (meetingName.getText().toString().equals("")) {
                    showToast("Please enter meeting name", Toast.LENGTH_SHORT);
                } else {
                    HashMap<String, String> map = new HashMap<>();

                    //add per hour duration
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

                    // 03:05 P.M --> 03:05:00 P.M
                    Date date = null;
                    // Rebuilds the start as one "MM/dd/yyyy hh:mm:ss a" string from the displayed
                    // date and time; for example, a displayed "11:15 AM" becomes "11:15:00 AM"
                    // after the converted date.
                    String dateToCheck = DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a");

                    try {
                        // If parsing fails, date stays null, cal2 keeps the current moment, and
                        // the end time below is counted from now instead of from the chosen start.
                        date = simpleDateFormat.parse(dateToCheck);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Calendar cal2 = Calendar.getInstance();
                    if (date != null) {
                        cal2.setTime(date);
                    }
                    // With no duration chosen, the end is the start plus 1 hour 30 minutes, so
                    // 11:15:00 AM gives 12:45:00 PM; with "2" and "15" chosen, it gives 01:30:00
                    // PM.
                    if(getmins.equals("") && gethours.equals("")){
                        cal2.add(Calendar.MINUTE, 30);
                        cal2.add(Calendar.HOUR, 1);
                    }else {
                        cal2.add(Calendar.MINUTE, Integer.valueOf(getmins));
                        cal2.add(Calendar.HOUR, Integer.valueOf(gethours));
                    }
                    // Upper-cased so the am/pm marker matches the "AM"/"PM" form used for the
                    // start string.
                    formattedTimeEnd = simpleDateFormat.format(cal2.getTime()).toUpperCase();


                    map.put("meetingDisplayName", meetingName.getText().toString());
                    map.put("endDateString", formattedTimeEnd);
                    // Frequency is sent as the fixed value NoRecurrence; the repeat radio buttons
                    // have no case in this switch.
                    map.put("meetingFrequency", "NoRecurrence");
                    map.put("location", meetingLocation.getText().toString());

                    // Same start string as dateToCheck above, sent as the meeting start.
                    map.put("startDateString", DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                    // Task id is read from shared preferences again here, not taken from
                    // taskIdValue.
                    map.put("taskid", new SharedPrefUtils(getActivity()).getString("taskID"));
                    map.put("startTime", DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                    // Duration fields use the same 1 hour 30 minute default as the end-time step,
                    // so the sent duration agrees with endDateString.
                    if(getmins.equals("") && gethours.equals("")){
                        map.put("durationMins", "30");
                        map.put("durationHours", "1");
                    }else {
                        map.put("durationMins", String.valueOf(getmins));
                        map.put("durationHours", String.valueOf(gethours));
                    }

                    Log.e("map", map.toString());
                    // The presenter receives the activity and the finished map of string fields.
                    createMeetingPresenter.addNewMeeting(getActivity(), map);


                }
                break;

            case R.id.discard_meeting:

                //this method is used to discard the fragment
                popBackStack();


                break;
        }
    }

    /**
     * Pops the top entry of the activity's support fragment back stack, whatever transaction that
     * entry holds.
     */
    private void popBackStack() {
        (getActivity()).getSupportFragmentManager().popBackStack();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date dialog returns "yyyy-MM-dd", which is shown as "MMM dd, yyyy", the form the add
        // step converts back from.
        if (requestCode == 112) {
            String value = data.getStringExtra("dateValue");
            dateshow.setText(DateUtils.changeStringFormat(value, "yyyy-MM-dd", "MMM dd, yyyy"));
            showtextdatetime.setText("Meeting occurs on " + dateshow.getText().toString() + " at " + timeshow.getText().toString());
        } else if (requestCode == 116) {
            String value = data.getStringExtra("dateValue");
            meetingEndDate.setText(DateUtils.changeStringFormat(value, "yyyy-MM-dd", "EEE, MMM dd, yyyy"));
        } else if (requestCode == 118) {
            // The picked time is shown as it arrives; the add step later converts it on the
            // assumption that it reads "hh:mm a".
            String value = data.getStringExtra("timeValue");
            timeshow.setText(value);
            showtextdatetime.setText("Meeting occurs on " + dateshow.getText().toString() + " at " + timeshow.getText().toString());
        } else if (requestCode == 120) {
            String value = data.getStringExtra("timeValue");
            meetingEndTime.setText(value);
        }
        // The duration arrives as "hours:minutes"; for example, "2:15" sets gethours to "2" and
        // getmins to "15" and shows "2 hrs 15 mins".
        if (requestCode == 119) {
            String value = data.getStringExtra("repeatmodel");
            String[] values = value.split(":");
            gethours = values[0];
            getmins = values[1];
            totalduration.setText(values[0] + " hrs " + values[1] + " mins");

        }
    }


    @Override
    public void onSuccess(String s) {


        // Both lists are reset first so repeated adds do not pile up entries from earlier calls.
        upcoming.clear();
        meetings = new ArrayList<>();

        // All changes below are made on this shared task object itself, not on a copy.
        TaskDetail task = Constants.getTaskByIdData;

        // The branch depends on whether the task already has an upcoming meeting that the new one
        // might displace.
        if (task.getUpComingMeeting() != null && !(task.getUpComingMeeting().toString().equals(null))) {


            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

            // 03:05 P.M --> 03:05:00 P.M
            Date dateTocheck = null;
            Date date = null;
            String dateToCheck = DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a");

            try {
                // Both the existing upcoming start and the new start are parsed with the same
                // "MM/dd/yyyy hh:mm:ss a" pattern so their millisecond values can be compared.
                dateTocheck = simpleDateFormat.parse(task.getUpComingMeeting().getStartDate());
                date = simpleDateFormat.parse(dateToCheck);

            } catch (ParseException e) {
                e.printStackTrace();
            }


            // A new meeting that starts earlier becomes the upcoming one; for example, an existing
            // 02:00:00 PM and a new 11:15:00 AM on the same day means the new meeting replaces it.
            if (date.getTime() < dateTocheck.getTime()) {

                for (int i = 0; i < task.getMeetings().size(); i++) {

                    //add first element in list
                    if (i == 0 && task.getMeetings().size() > 0) {
                        meetings.add(task.getMeetings().get(i));//add element with 1 loop
                    }

                    meetings.add(task.getMeetings().get(i));

                }

                //add element last loop
                MeetingData newMeeting=new MeetingData();
                // The new meeting is built from the current form fields, marked Upcoming and
                // appended after the existing meetings.
                newMeeting.setMeetingDisplayName(meetingName.getText().toString());
                newMeeting.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newMeeting.setLocation(meetingLocation.getText().toString());
                newMeeting.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                newMeeting.setStatus("Upcoming");

                meetings.add(newMeeting);
                // Replaces the task's meeting list with the rebuilt one.
                task.setMeetings(meetings);


                //for upcomming list 1st index

                UpcomingMeeting newUpcoming = new UpcomingMeeting();
                newUpcoming.setMeetingDisplayName(meetingName.getText().toString());
                newUpcoming.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newUpcoming.setLocation(meetingLocation.getText().toString());
                newUpcoming.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                upcoming.add(newUpcoming);
                // The new meeting becomes the task's upcoming meeting, and the same object is the
                // single entry in upcoming.
                task.setUpComingMeeting(newUpcoming);

                Log.e("TestVal",task.getUpComingMeeting().getMeetingDisplayName());
                Log.e("TestValF",task.getUpComingMeeting().toString());

                // Sends the rebuilt lists to the registered callback, if one is set.
                refreshTaskList();



            } else {

                //existing upcoming meeting starts first, keep it
                UpcomingMeeting existingUpcoming = new UpcomingMeeting();
                // Copies the existing upcoming meeting field by field into a new object for the
                // callback list; the task's own upcoming meeting is left as it was.
                existingUpcoming.setMeetingDisplayName(task.getUpComingMeeting().getMeetingDisplayName());
                existingUpcoming.setStartDate(task.getUpComingMeeting().getStartDate());
                existingUpcoming.setLocation(task.getUpComingMeeting().getLocation());
                existingUpcoming.setStartTime(task.getUpComingMeeting().getStartTime());
                upcoming.add(existingUpcoming);


                for (int i = 0; i < task.getMeetings().size(); i++) {

                    //add first element in list
                    if (i == 0 && task.getMeetings().size() > 0) {
                        meetings.add(task.getMeetings().get(i));//add element with 1 loop
                    }

                    meetings.add(task.getMeetings().get(i));

                }

                // The new meeting is still appended to the list, even though it does not become
                // the upcoming one.
                MeetingData newMeeting=new MeetingData();
                newMeeting.setMeetingDisplayName(meetingName.getText().toString());
                newMeeting.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newMeeting.setLocation(meetingLocation.getText().toString());
                newMeeting.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                newMeeting.setStatus("Upcoming");

                meetings.add(newMeeting);
                task.setMeetings(meetings);


                refreshTaskList();

            }


            Log.e("DueCheck",task.getUpComingMeeting().getStartDate());
            Log.e("DueName",task.getUpComingMeeting().getMeetingDisplayName());
            // Shows the message passed in s for a long duration after the lists are rebuilt.
            showToast(s, Toast.LENGTH_LONG);

        } else {

            // With no upcoming meeting, the new meeting becomes the upcoming one without any date
            // comparison.
            if (task.getMeetings().size() == 0) {

                //add element last loop
                MeetingData newMeeting=new MeetingData();
                newMeeting.setMeetingDisplayName(meetingName.getText().toString());
                newMeeting.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newMeeting.setLocation(meetingLocation.getText().toString());
                newMeeting.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                newMeeting.setStatus("Upcoming");

                meetings.add(newMeeting);
                meetings.add(newMeeting);
                task.setMeetings(meetings);

            } else {

                for (int i = 0; i < task.getMeetings().size(); i++) {

                    //add first element in list
                    if (i == 0 && task.getMeetings().size() > 0) {
                        meetings.add(task.getMeetings().get(0));
                    }

                    meetings.add(task.getMeetings().get(i));

                }

                //add element last loop
                MeetingData newMeeting=new MeetingData();
                newMeeting.setMeetingDisplayName(meetingName.getText().toString());
                // Same start string form as the one sent to the presenter, so list entries and the
                // map agree.
                newMeeting.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newMeeting.setLocation(meetingLocation.getText().toString());
                newMeeting.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                newMeeting.setStatus("Upcoming");

                meetings.add(newMeeting);
                task.setMeetings(meetings);
            }


            // In this branch the new meeting always becomes the task's upcoming meeting.
            UpcomingMeeting newUpcoming = new UpcomingMeeting();
            newUpcoming.setMeetingDisplayName(meetingName.getText().toString());
            newUpcoming.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
            newUpcoming.setLocation(meetingLocation.getText().toString());
            newUpcoming.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
            upcoming.add(newUpcoming);

            task.setUpComingMeeting(newUpcoming);

            Log.e("TestVal",task.getUpComingMeeting().getMeetingDisplayName());
            Log.e("TestValF",task.getUpComingMeeting().toString());

            // Callback receives the rebuilt meeting list and the one-entry upcoming list.
            refreshTaskList();

            showToast(s, Toast.LENGTH_LONG);
        }

    }

    /**
     * Builds an OkHttp client whose connect, write and read timeouts are each one minute.
     */
    private static OkHttpClient okClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, java.util.concurrent.TimeUnit.MINUTES)
                .writeTimeout(1, java.util.concurrent.TimeUnit.MINUTES)
                .readTimeout(1, java.util.concurrent.TimeUnit.MINUTES)
                .build();
        return client;
    }

    @Override
    public void onFailure(String s, String message) {
        // Follows the same steps as onSuccess: the lists are reset, the new meeting is added to
        // the shared task, and the toast shows s.
        upcoming.clear();
        meetings = new ArrayList<>();

        TaskDetail task = Constants.getTaskByIdData;

        // Same test as in onSuccess for whether an upcoming meeting already exists.
        if (task.getUpComingMeeting() != null && !(task.getUpComingMeeting().toString().equals(null))) {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

            // 03:05 P.M --> 03:05:00 P.M
            Date dateTocheck = null;
            Date date = null;
            String dateToCheck = DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a");

            try {
                // Existing upcoming start and new start are parsed with one pattern so their times
                // can be compared.
                dateTocheck = simpleDateFormat.parse(task.getUpComingMeeting().getStartDate());
                date = simpleDateFormat.parse(dateToCheck);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An earlier new start replaces the upcoming meeting; an equal or later start keeps
            // the existing one.
            if (date.getTime() < dateTocheck.getTime()) {

                for (int j = 0; j < task.getMeetings().size(); j++) {

                    //add first element in list
                    if (j == 0 && task.getMeetings().size() > 0) {
                        meetings.add(task.getMeetings().get(j));//add element with 1 loop
                    }

                    meetings.add(task.getMeetings().get(j));

                }

                //add element last loop
                MeetingData newMeeting=new MeetingData();
                // New entry built from the form fields with status Upcoming and appended at the
                // end.
                newMeeting.setMeetingDisplayName(meetingName.getText().toString());
                newMeeting.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newMeeting.setLocation(meetingLocation.getText().toString());
                newMeeting.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                newMeeting.setStatus("Upcoming");
                meetings.add(newMeeting);
                task.setMeetings(meetings);

                //for upcomming list 1st index

                UpcomingMeeting newUpcoming = new UpcomingMeeting();
                newUpcoming.setMeetingDisplayName(meetingName.getText().toString());
                newUpcoming.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newUpcoming.setLocation(meetingLocation.getText().toString());
                newUpcoming.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));

                upcoming.add(newUpcoming);
                // The new meeting becomes the task's upcoming meeting here.
                task.setUpComingMeeting(newUpcoming);

                Log.e("TestVal",task.getUpComingMeeting().getMeetingDisplayName());
                Log.e("TestValF",task.getUpComingMeeting().toString());

                refreshTaskList();


            } else {

                //existing upcoming meeting starts first, keep it

                UpcomingMeeting existingUpcoming = new UpcomingMeeting();
                // A copy of the existing upcoming meeting goes into the callback list, and the
                // task keeps its current upcoming meeting.
                existingUpcoming.setMeetingDisplayName(task.getUpComingMeeting().getMeetingDisplayName());
                existingUpcoming.setStartDate(task.getUpComingMeeting().getStartDate());
                existingUpcoming.setLocation(task.getUpComingMeeting().getLocation());
                existingUpcoming.setStartTime(task.getUpComingMeeting().getStartTime());
                upcoming.add(existingUpcoming);


                for (int j = 0; j < task.getMeetings().size(); j++) {

                    //add first element in list
                    if (j == 0 && task.getMeetings().size() > 0) {
                        meetings.add(task.getMeetings().get(j));//add element with 1 loop
                    }

                    meetings.add(task.getMeetings().get(j));

                }

                MeetingData newMeeting=new MeetingData();
                newMeeting.setMeetingDisplayName(meetingName.getText().toString());
                newMeeting.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newMeeting.setLocation(meetingLocation.getText().toString());
                newMeeting.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                newMeeting.setStatus("Upcoming");
                meetings.add(newMeeting);
                // Replaces the task's meeting list before the callback runs.
                task.setMeetings(meetings);

                refreshTaskList();

            }

            Log.e("DueCheck",task.getUpComingMeeting().getStartDate());
            Log.e("DueName",task.getUpComingMeeting().getMeetingDisplayName());
            showToast(s, Toast.LENGTH_LONG);

        } else {

            // No upcoming meeting exists, so the date comparison is skipped.
            if (task.getMeetings().size() == 0) {

                //add element last loop
                MeetingData newMeeting=new MeetingData();
                newMeeting.setMeetingDisplayName(meetingName.getText().toString());
                newMeeting.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newMeeting.setLocation(meetingLocation.getText().toString());
                newMeeting.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                newMeeting.setStatus("Upcoming");
                meetings.add(newMeeting);
                meetings.add(newMeeting);
                task.setMeetings(meetings);

            } else {
                for (int j = 0; j < task.getMeetings().size(); j++) {

                    //add first element in list
                    if (j == 0 && task.getMeetings().size() > 0) {
                        meetings.add(task.getMeetings().get(0));//add element with 1 loop
                    }

                    meetings.add(task.getMeetings().get(j));

                }

                //add element last loop
                MeetingData newMeeting=new MeetingData();
                newMeeting.setMeetingDisplayName(meetingName.getText().toString());
                newMeeting.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
                newMeeting.setLocation(meetingLocation.getText().toString());
                newMeeting.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
                newMeeting.setStatus("Upcoming");
                meetings.add(newMeeting);
                task.setMeetings(meetings);
            }

            // In this branch the new meeting is always made the upcoming one.
            UpcomingMeeting newUpcoming = new UpcomingMeeting();
            newUpcoming.setMeetingDisplayName(meetingName.getText().toString());
            newUpcoming.setStartDate(DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy") + " " + DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a"));
            newUpcoming.setLocation(meetingLocation.getText().toString());
            newUpcoming.setStartTime(DateUtils.changeStringFormat(timeshow.getText().toString(),"hh:mm a","hh:mm:ss a"));
            upcoming.add(newUpcoming);
            task.setUpComingMeeting(newUpcoming);

            Log.e("TestVal",task.getUpComingMeeting().getMeetingDisplayName());
            Log.e("TestValF",task.getUpComingMeeting().toString());

            refreshTaskList();

            // Toast text is s, the same argument shown on success.
            showToast(s, Toast.LENGTH_LONG);
        }


    }

    /**
     * Does nothing when no callback was registered; the same list objects are passed on, so a
     * receiver that keeps them sees upcoming cleared and refilled on the next result, while
     * meetings is replaced by a new list.
     */
    private void refreshTaskList() {
        if (callBack != null) {
            callBack.meetingCallback(meetings,upcoming);
        }
    }

    /**
     * Assignee results are not used by this fragment.
     */
    @Override
    public void onGetAllAssigneesSuccess(List<TeamMembers> teamMembers) {

    }

    @Override
    public void onGetAllAssigneesFailure(String message) {

    }

    @Override
    public void onGetTaskDataSuccess(TaskID taskId) {
        // Keeps the id from the fetched task data in the one-element holder.
        taskIdValue[0] = taskId.getTaskId();
    }

    /**
     * The parameter is final so the anonymous listener can compare it by identity against the
     * hours and mins fields.
     */
    private void setPickerListener(final NumberPicker numberPicker) {
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (numberPicker == hours) {
                    hourValue = newVal;
                } else if (numberPicker == mins) {
                    minValue = newVal;
                }

            }
        });
    }

    /**
     * Sets the range and turns on wrapping, so scrolling past max returns to min.
     */
    private void setNumberPickerValues(NumberPicker pickerView, int min, int max) {
        pickerView.setMinValue(min);
        pickerView.setMaxValue(max);
        pickerView.setWrapSelectorWheel(true);
    }


    /**
     * The first list holds MeetingData entries and the second holds the UpcomingMeeting chosen for
     * the task.
     */
    public interface CallBack {
        void meetingCallback(List meetings,List upcom);
    }


}
