/*
 * Collects a new meeting's name, date, start time, duration, location, optional linked task and
 * attendees in a bottom sheet, then packs them into a key-value map for
 * AddMeetingPresenter.addNewMeeting. Setup runs in a fixed order: onCreate reads the arguments,
 * onCreateView inflates and binds the views, and onViewCreated calls init to wire listeners and
 * fill defaults. Pickers report back through onActivityResult by request code, the task search
 * through searchTaskCallBack, and the attendee chooser through onMultiChoiceSave. Presenter
 * outcomes arrive through the AddMeetingContract.View methods, which close the progress dialog
 * and, on success, notify either the static callBack or the parent FragmentManager.
 */
package com.norrodor.android.ui.fragments.meetings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.addmeeting.AddMeetingContract;
import com.norrodor.android.core.addmeeting.AddMeetingPresenter;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.MeetingValues;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.dialogs.dialogMCAddMemberToMeeting;
import com.norrodor.android.ui.fragments.dashboard.HorizontalImageLoader_Filter;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragmentWithNoStartLimit;
import com.norrodor.android.ui.fragments.taskdetail.DurationDialogue;
import com.norrodor.android.ui.fragments.taskdetail.TimePickerFragment;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener, presenter view and attendee-chooser listener, so every outcome
 * of its child dialogs and of the presenter lands back on this instance.
 */
public class AddMeeting_New extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, AddMeetingContract.View, dialogMCAddMemberToMeeting.onMultiChoiceSaveListener {

    private Button btAddMeeting;
    private RelativeLayout date, time, duration, rlSelectTask, selectRepeat, rlZoom, rlTeam;
    private AddMeetingPresenter createMeetingPresenter;
    private ProgressDialog loadingDialog;
    public TextView dateshow, timeshow, totalduration, selectedtask_name, meetingStartDate, meetingStartTime, meetingEndDate, meetingEndTime;
    /**
     * One-element holder filled by onGetTaskDataSuccess with the task id the presenter fetched in
     * init.
     */
    private final String[] taskIdValue = new String[1];
    private String taskID, taskTitle;
    private MeetingValues repeatMeetingModel;
    private EditText etMeetingName, meetingLocation;
    ImageView ivExpandCollapse;
    private LinearLayout repeatValues;
    private int hourValue, minValue;
    private RecyclerView recyclerViewHorizontalImages_Created;
    private HorizontalImageLoader_Filter imageAdapter;
    private List upcoming = new ArrayList<>();
    private List meeting = new ArrayList<>();
    List<MeetingData> meetings = new ArrayList<>();
    private TextView tvHeading, tvZoom, tvTeam;
    /**
     * Chosen duration as strings, written together by the request-code 119 branch of
     * onActivityResult; both empty means nothing was picked and a 30-minute default is used when
     * building the meeting.
     */
    String gethours = "";
    String getmins = "";
    /**
     * End timestamp in "MM/dd/yyyy hh:mm:ss a", upper-cased, recomputed on every save click.
     */
    String formattedTimeEnd = "";
    /**
     * Default start time text shown in timeshow, set once in init.
     */
    String newFormattedDate = "";
    /**
     * Task id and title picked through searchTaskCallBack; id is sent as "taskid" only when the
     * sheet was opened without arguments.
     */
    String id = "";
    String name = "";
    private Context context;
    /**
     * Replaced by the assignee fetch and again by the chooser's result; members whose isSelected
     * is true supply the attendee ids on save.
     */
    private List<TeamMember> teamMemberList = new ArrayList<TeamMember>();
    /**
     * Static, so it is shared by every instance and holds whatever the last three-argument
     * newInstance stored; onSuccess calls it only in linked mode.
     */
    public static AddMeeting_New.CallBack callBack;
    /**
     * True whenever an arguments bundle exists, even if the task id inside it is null; switches
     * heading, result delivery and the source of "taskid".
     */
    private boolean isTaskSelected = false;

    /**
     * Zoom and Teams flags; onClick keeps at most one of them true and locks the location field
     * while either is set.
     */
    private boolean isZoomEnabled = false;
    private boolean isTeamEnabled = false;

    /**
     * Receives the created meeting in linked mode; onSuccess always passes null as the list.
     */
    public interface CallBack{
        void meetingCallback(MeetingData data, List mList);
    }

    public AddMeeting_New() {
    }

    /**
     * Stores the callback before building the fragment; because a bundle is always attached,
     * onCreate treats the result as linked to a task even when taskID is null.
     */
    public static AddMeeting_New newInstance(String taskID, String taskTitle, AddMeeting_New.CallBack obj) {
        AddMeeting_New.callBack = obj;
        AddMeeting_New fragment = new AddMeeting_New();
        Bundle args = new Bundle();
        args.putString("taskID", taskID);
        args.putString("taskTitle", taskTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Standalone mode: no arguments, so isTaskSelected stays false and success is reported through
     * the fragment result in refreshList.
     */
    public static AddMeeting_New newInstance() {
        return new AddMeeting_New();
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }




    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskID = getArguments().getString("taskID");
            taskTitle = getArguments().getString("taskTitle");
            isTaskSelected = true;
        }else{
            isTaskSelected = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_meetings_new, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Creates the progress dialog and presenter, applies linked-task state, registers click
     * listeners, fills default date and time, enables the Zoom and Teams buttons from saved flags,
     * and gates the save button on a non-empty name. Depends on bindViews having run and on
     * getView being non-null.
     */
    @Override
    protected void init() {
        loadingDialog = new ProgressDialog(getActivity());
        createMeetingPresenter = new AddMeetingPresenter(this);

        // With a task id given, its data is fetched and the task row is made unclickable so the
        // preset task cannot be swapped.
        if (taskID != null) {
            createMeetingPresenter.getTaskData(getActivity());
            rlSelectTask.setClickable(false);
            selectedtask_name.setText(taskTitle);
        } else {
            rlSelectTask.setClickable(true);
        }

        if (isTaskSelected){
            tvHeading.setText("Link New Meeting");
        }

        btAddMeeting.setOnClickListener(this);
        date.setOnClickListener(this);
        time.setOnClickListener(this);
        duration.setOnClickListener(this);
        ivExpandCollapse.setOnClickListener(this);
        rlSelectTask.setOnClickListener(this);
        tvZoom.setOnClickListener(this);
        tvTeam.setOnClickListener(this);
        // The attendees control is not held in a field, so it is looked up from the root view
        // here.
        getView().findViewById(R.id.TextViewAddAttendees).setOnClickListener(this);

        Calendar c = Calendar.getInstance();
        // Setting the calendar's own year, month and day leaves it unchanged; the date is
        // formatted as "yyyy-MM-dd" and converted to the "MMM dd, yyyy" form that the save path
        // parses back.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDate = sdf.format(c.getTime());
        String newDate = DateUtils.changeStringFormat(currentDate, "yyyy-MM-dd", "MMM dd, yyyy");
        dateshow.setText(newDate);

        // Default start time is 30 minutes from now
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        // Formatting and reparsing with "hh:mm a" drops seconds and the date, so only the time of
        // day is advanced; at 11:45 PM the field shows 12:15 AM while dateshow keeps today's date.
        String currentTime = dateFormat.format(new Date());
        Date currentDateTime = null;
        try {
            currentDateTime = dateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar currentTimeCalendar = Calendar.getInstance();
        currentTimeCalendar.setTime(currentDateTime);
        currentTimeCalendar.add(Calendar.MINUTE, 30);
        newFormattedDate = dateFormat.format(currentTimeCalendar.getTime()).toUpperCase();
        timeshow.setText(newFormattedDate);


        // Each integration button is enabled only when its linked flag is stored as true.
        boolean isZoomLinked = new SharedPrefUtils(getContext()).getBoolean("isZoomLinked");
        boolean isTeamLinked = new SharedPrefUtils(getContext()).getBoolean("isTeamLinked");

        if (isZoomLinked){
            tvZoom.setEnabled(true);
        }else {
            tvZoom.setEnabled(false);
        }

        if (isTeamLinked){
            tvTeam.setEnabled(true);
        }else {
            tvTeam.setEnabled(false);
        }

        etMeetingName.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#85898B")));
        // Keeps the save button enabled only while the name has at least one character; the save
        // path also checks for an empty name.
        etMeetingName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setEnabledButton(btAddMeeting, true);
                } else {
                    setEnabledButton(btAddMeeting, false);
                }
            }
        });

        // The 200 ms delay lets the sheet finish expanding and attach before focus moves to the
        // name field and the keyboard opens.
        expandDialog();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                etMeetingName.requestFocus();
                showKeyboard(etMeetingName,context);
            }
        }, 200);


    }

    @Override
    protected void bindViews(View view) {
        tvHeading = view.findViewById(R.id.TextViewHeading);
        btAddMeeting = view.findViewById(R.id.add_meeting);
        selectedtask_name = view.findViewById(R.id.selectedtask_name);
        meetingLocation = view.findViewById(R.id.meeting_location);
        etMeetingName = view.findViewById(R.id.meeting_name);
        rlSelectTask = view.findViewById(R.id.select_taskname);
        selectRepeat = view.findViewById(R.id.select_repeattype);
        date = view.findViewById(R.id.date);
        time = view.findViewById(R.id.time);
        duration = view.findViewById(R.id.duration);
        dateshow = view.findViewById(R.id.dateshow);
        timeshow = view.findViewById(R.id.timeshow);
        totalduration = view.findViewById(R.id.totalduration);
        recyclerViewHorizontalImages_Created = view.findViewById(R.id.images_list_recycle);
        ivExpandCollapse = view.findViewById(R.id.ImageViewExpandCollapse);
        tvZoom = view.findViewById(R.id.TextViewZoom);
        tvTeam = view.findViewById(R.id.TextViewTeams);
        rlTeam = view.findViewById(R.id.RelativeLayoutTeams);
        rlZoom = view.findViewById(R.id.RelativeLayoutZoom);
    }

    /**
     * Enabled state tints the existing background light blue with SRC_ATOP; disabled state swaps
     * in the border drawable, which also drops that tint. The given icon is placed on the left in
     * both cases.
     */
    private void enableDisableZoomTeam(TextView textView,RelativeLayout rl, boolean isEnabled, Drawable drawable){
        if (isEnabled){
            rl.getBackground().setColorFilter(Color.parseColor("#DBE8FF"), PorterDuff.Mode.SRC_ATOP);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }else {
            rl.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_border_unfilled));
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }
    }

    /**
     * Tints each non-null compound drawable with the given color; SRC_IN keeps each drawable's own
     * shape and alpha.
     */
    private void setTextViewDrawableColor(TextView textView, String color) {

        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getFragmentManager();
        HashMap<String, Object> propertiesSent = new HashMap<>();

        switch (v.getId()) {

            case R.id.select_repeattype:
                if (repeatValues.getVisibility() == View.GONE) {
                    repeatValues.setVisibility(View.VISIBLE);
                } else {
                    repeatValues.setVisibility(View.GONE);
                }
                break;
            case R.id.ImageViewExpandCollapse:
                expandCollapse(v);
                break;

            case R.id.date:
                DialogFragment datePickerFragment = DatePickerFragmentWithNoStartLimit.newInstance();
                // Request codes 112, 118 and 119 must match the branches in onActivityResult. The
                // chosen task comes back through searchTaskCallBack, not through a result.
                datePickerFragment.setTargetFragment(this, 112);
                datePickerFragment.show(getFragmentManager(), "datePicker");
                break;

            case R.id.select_taskname:
                Log.e("clicked", "cc");
                SearchTaskName_Meetings searchtaskName = SearchTaskName_Meetings.newInstance(searchTaskCallBack);
                searchtaskName.setTargetFragment(this, 1134);
                searchtaskName.show(fm, "tasks_dialogue");
                break;

            // Turning Teams off re-enables the location field and clears it; turning it on first
            // switches Zoom off, then locks the field to the Teams placeholder text.
            case R.id.TextViewTeams:
                if (isTeamEnabled){
                    isTeamEnabled = false;
                    meetingLocation.setEnabled(true);
                    meetingLocation.setText("");
                    enableDisableZoomTeam(tvTeam,rlTeam,isTeamEnabled,getResources().getDrawable(R.drawable.ic_createmeeting_msteams));
                }else {
                    // Teams and Zoom are mutually exclusive
                    if (isZoomEnabled){
                        isZoomEnabled = false;
                        enableDisableZoomTeam(tvZoom,rlZoom,false,getResources().getDrawable(R.drawable.ic_createmeeting_zoom));
                    }
                    isTeamEnabled = true;
                    meetingLocation.setEnabled(false);
                    meetingLocation.setText("");
                    meetingLocation.setText("@MicrosoftTeams");
                    enableDisableZoomTeam(tvTeam,rlTeam,isTeamEnabled,getResources().getDrawable(R.drawable.ic_createmeeting_msteams_activated));
                }
                break;

            // Mirror of the Teams branch: enabling Zoom turns Teams off and locks the location to
            // the Zoom placeholder.
            case R.id.TextViewZoom:
                if (isZoomEnabled){
                    isZoomEnabled = false;
                    meetingLocation.setEnabled(true);
                    meetingLocation.setText("");
                    enableDisableZoomTeam(tvZoom,rlZoom,isZoomEnabled,getResources().getDrawable(R.drawable.ic_createmeeting_zoom));
                }else {
                    if (isTeamEnabled){
                        isTeamEnabled = false;
                        enableDisableZoomTeam(tvTeam,rlTeam,false,getResources().getDrawable(R.drawable.ic_createmeeting_msteams));
                    }
                    isZoomEnabled = true;
                    meetingLocation.setEnabled(false);
                    meetingLocation.setText("");
                    meetingLocation.setText("@zoom");
                    enableDisableZoomTeam(tvZoom,rlZoom,isZoomEnabled,getResources().getDrawable(R.drawable.ic_createmeeting_zoom_activated));
                }
                break;

            case R.id.TextViewAddAttendees:
                // Blocks input until the presenter answers; onGetAllAssigneesSuccess or
                // onGetAllAssigneesFailure dismisses this dialog.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                createMeetingPresenter.getAllAssignees(getActivity());
                break;

            case R.id.time:
                DialogFragment timePickerFragment = TimePickerFragment.newInstance();
                timePickerFragment.setTargetFragment(this, 118);
                timePickerFragment.show(getFragmentManager(), "timePicker");
                break;

            case R.id.add_meeting:

                if (etMeetingName.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "\"Please enter meeting name\"", Toast.LENGTH_SHORT).show();
                } else {
                    // Attendee ids come from members marked selected; if the chooser was never
                    // completed the list is empty.
                    List<String> ids = new ArrayList<String>();

                    for (int i = 0; i < teamMemberList.size(); i++) {
                        if (teamMemberList.get(i).isSelected()) {
                            String id = teamMemberList.get(i).getUserId();
                            ids.add(id);
                        }
                    }

                    // Rebuilds a full start timestamp from the displayed strings, for example
                    // "10:30 AM" becomes "10:30:00 AM" after the converted date. If parsing fails
                    // the calendar stays at the current moment.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                    String currentDate = DateUtils.changeStringFormat(dateshow.getText().toString(), "MMM dd, yyyy", "MM/dd/yyyy");
                    String currentTime = DateUtils.changeStringFormat(timeshow.getText().toString(), "hh:mm a", "hh:mm:ss a");
                    currentDate = currentDate + " " + currentTime;

                    Date currentDateTime = null;
                    try {
                        currentDateTime = sdf.parse(currentDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Calendar c = Calendar.getInstance();
                    if (currentDateTime != null) {
                        c.setTime(currentDateTime);
                    }

                    // End time is start plus the chosen duration, 30 minutes by default
                    if (getmins.equals("") && gethours.equals("")) {
                        // Example: start 10:30 AM with gethours "1" and getmins "15" gives 11:45
                        // AM; because the date is kept, an end past midnight rolls onto the next
                        // day.
                        c.add(Calendar.MINUTE, 30);
                        c.add(Calendar.HOUR, 0);
                    } else {
                        c.add(Calendar.MINUTE, Integer.valueOf(getmins));
                        c.add(Calendar.HOUR, Integer.valueOf(gethours));
                    }

                    formattedTimeEnd = sdf.format(c.getTime()).toUpperCase();
                    propertiesSent.put("meetingDisplayName", etMeetingName.getText().toString());
                    propertiesSent.put("attendeeList", ids);
                    // Agenda is always sent empty and frequency is fixed to no recurrence; the
                    // repeat controls do not feed the payload.
                    propertiesSent.put("meetingAgendasList", new ArrayList<String>());
                    propertiesSent.put("endDateString", formattedTimeEnd);
                    propertiesSent.put("meetingFrequency", "NoRecurrence");
                    propertiesSent.put("location", meetingLocation.getText().toString());

                    String dtshow = dateshow.getText().toString();
                    String tmshow = timeshow.getText().toString();

                    // startDate is built from the same strings and formats as the timestamp above,
                    // so it matches the start used for the end calculation.
                    String applicationdt = com.norrodor.android.util.DateUtils.changeStringFormat(dtshow, "MMM dd, yyyy", "MM/dd/yyyy");
                    String finaldt = applicationdt + " " + com.norrodor.android.util.DateUtils.changeStringFormat(tmshow, "hh:mm a", "hh:mm:ss a");

                    propertiesSent.put("startDate", finaldt);

                    // In linked mode the task id comes from the arguments. Otherwise it is the id
                    // picked through searchTaskCallBack, which stays "" if no task was chosen.
                    if (isTaskSelected) {
                        propertiesSent.put("taskid", taskID);
                    }else {
                        propertiesSent.put("taskid", id);
                    }
                    propertiesSent.put("startTime", com.norrodor.android.util.DateUtils.changeStringFormat(tmshow, "hh:mm a", "hh:mm:ss a"));
                    // Keeps only the time part of the computed end, for example "11:45:00 AM".
                    String finalTimeEnd = com.norrodor.android.util.DateUtils.changeStringFormat(formattedTimeEnd, "MM/dd/yyyy hh:mm:ss a", "hh:mm:ss a");

                    propertiesSent.put("endTime", finalTimeEnd);

                    // Sent durations repeat the choice used for the end time, with the same 0 h 30
                    // min default.
                    if (getmins.equals("") && gethours.equals("")) {
                        propertiesSent.put("durationMins", "30");
                        propertiesSent.put("durationHours", "0");
                    } else {
                        propertiesSent.put("durationMins", getmins);
                        propertiesSent.put("durationHours", gethours);
                    }

                    Log.e("StatusCheck", new Gson().toJson(propertiesSent));

                    // Held in the field so onSuccess or onFailure can dismiss it when the
                    // presenter answers.
                    loadingDialog = new ProgressDialog(getActivity());
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    createMeetingPresenter.addNewMeeting(getActivity(), propertiesSent);
                }
                break;

            case R.id.duration:
                // Presets the duration dialog with the current choice, or 0 hours 30 minutes when
                // none has been made.
                DurationDialogue durationDialogue = DurationDialogue.newInstance(!gethours.equals("") ? Integer.parseInt(gethours) : 0, (!getmins.equals("")) ? Integer.parseInt(getmins) : 30, "");
                durationDialogue.setTargetFragment(this, 119);
                durationDialogue.show(fm, "duration_dialogue");
                break;

        }
    }

    /**
     * Shows the picked task and keeps its id and name for the save path in standalone mode.
     */
    SearchTaskName_Meetings.CallBack searchTaskCallBack = new SearchTaskName_Meetings.CallBack() {
        @Override
        public void searchtask(String getTaskName, String getId) {
            selectedtask_name.setVisibility(View.VISIBLE);
            selectedtask_name.setText(getTaskName);
            name = getTaskName;
            id = getId;
        }
    };

    private void popBackStack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 112) {
            String dateValue = data.getStringExtra("dateValue");
            // Picker sends "yyyy-MM-dd", converted to the "MMM dd, yyyy" display form that the
            // save path expects.
            final String newDate = DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy");
            dateshow.setText(newDate);
        } else if (requestCode == 116) {
            String dateValue = data.getStringExtra("dateValue");
            String newDate = DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "EEE, MMM dd, yyyy");
            meetingEndDate.setText(newDate);
        } else if (requestCode == 118) {
            String value = data.getStringExtra("timeValue");
            timeshow.setText(value);
        } else if (requestCode == 120) {
            String value = data.getStringExtra("timeValue");
            meetingEndTime.setText(value);
        }

        switch (requestCode) {
            case 119:
                // Duration comes back as "hours:minutes"
                String duration = data.getStringExtra("repeatmodel");
                // Example: "1:15" gives gethours "1", getmins "15" and the label "1 hrs 15 mins";
                // both fields change together, so the save path sees both set or both empty.
                String[] getDuration = duration.split(":");
                gethours = getDuration[0];
                getmins = getDuration[1];

                totalduration.setText(getDuration[0] + " hrs " + getDuration[1] + " mins");
                break;
        }
    }

    /**
     * Posts updateList=true under the key "12" so a listener registered for that key on the parent
     * FragmentManager can reload its meetings.
     */
    private void refreshList() {
        if (getParentFragmentManager() != null) {
            Bundle result = new Bundle();
            result.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", result);
        }
    }

    @Override
    public void onSuccess(MeetingData mList) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        Toast.makeText(getActivity(), "Meeting added", Toast.LENGTH_SHORT).show();
        if (!isTaskSelected){
            refreshList();
        }

        if (isTaskSelected){
            callBack.meetingCallback(mList,null);
        }
        getDialog().dismiss();
    }


    @Override
    public void onFailure(String title, String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, title, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetTaskDataSuccess(TaskID mList) {
        taskIdValue[0] = mList.getTaskId();
    }

    @Override
    public void onGetAllAssigneesSuccess(List<TeamMembers> mList) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Drop deleted members and those without an active state
        teamMemberList = mList.get(0).getMembers();
        Iterator<TeamMember> iteratorList = teamMemberList.iterator();
        while (iteratorList.hasNext()) {
            TeamMember listItem = iteratorList.next();
            if ((listItem.isDeleted()) || (listItem.getIsActive() == null)) {
                iteratorList.remove();
            }
        }

        dialogMCAddMemberToMeeting editNameDialog = dialogMCAddMemberToMeeting.newInstance(new Gson().toJson(mList.get(0).getMembers()), 1, "Add Assignees ");
        editNameDialog.setTargetFragment(this, 0);
        editNameDialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onGetAllAssigneesFailure(String title) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onMultiChoiceSave(List<TeamMember> memberList, int selectedmode) {
        teamMemberList.clear();
        teamMemberList = memberList;

        ArrayList<String> icons = new ArrayList<String>();
        ArrayList<String> iconNames = new ArrayList<String>();


        try {

            for (int i = 0; i < memberList.size(); i++) {
                if (memberList.get(i).isSelected()) {

                    // Picture URLs that do not already contain the base URL are treated as
                    // relative and prefixed with it.
                    if (memberList.get(i).getPictureUrl().contains(memberList.get(i).getBaseUrl())) {
                        icons.add(memberList.get(i).getPictureUrl());
                    } else
                        icons.add(memberList.get(i).getBaseUrl() + memberList.get(i).getPictureUrl());
                    String id = memberList.get(i).getFullName();

                    iconNames.add(id);
                }
            }

        } catch (Exception e) {

        }

        // Detaching the old adapter first makes the strip rebuild fully from the new lists.
        recyclerViewHorizontalImages_Created.setAdapter(null);
        recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);

        imageAdapter = new HorizontalImageLoader_Filter(getActivity(),
                iconNames,
                icons);

        recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
        recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);

    }


}
