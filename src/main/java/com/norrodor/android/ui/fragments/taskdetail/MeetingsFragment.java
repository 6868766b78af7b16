/*
 * Shows the meetings linked to a task, read from the shared Constants.linkedItemsResponse, with a
 * count of the upcoming ones, and opens the add-meeting dialog. onCreate reads the arguments and
 * fills the repeat choices, onCreateView binds the views, and onActivityCreated calls init to
 * build the list. Adding goes through an AddMeeting_New dialog, whose callback appends the new
 * meeting to the meetings field and rebuilds the adapter. The MeetingListContract.View methods let
 * a caller replace the list, show an error as a snackbar, or swap the repeat choices.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.norrodor.android.R;
import com.norrodor.android.core.meetinglist.MeetingListContract;
import com.norrodor.android.core.meetinglist.MeetingListPresenter;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.ui.adapters.MeetingsAdapter;
import com.norrodor.android.ui.fragments.meetings.AddMeeting_New;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MeetingsFragment extends Fragment implements View.OnClickListener, MeetingListContract.View {

    private RelativeLayout addMeetingDetail;
    private AutoCompleteTextView repeat;
    private TextView pickStartDate, pickEndDate, pickStartTime, pickEndTime, scheduleMeet, scheduleMeetRepeat;
    private RecyclerView recycleViewMeetingList;
    private TextView noMeetingText;
    private TextView meetingCount;
    public MeetingsAdapter meetingListAdapter;
    private MeetingListPresenter mMeetListPresenter;
    private ImageView emptyScreenImage;
    private String taskName = "";
    /**
     * The value comes from the denyPermission argument of newInstance. Being static, it is
     * overwritten by every newInstance call, so onClick reads the per-instance copy kept in
     * the arguments instead.
     */
    static boolean meetingAdd;
    /**
     * Set from the "meetingAdd" argument. onClick opens the add dialog only when this is true.
     */
    private boolean canAddMeeting;


    public MeetingsFragment() {
    }

    /**
     * Backing list for the adapters built in init and callself. Meetings added through the dialog
     * callback land here.
     */
    private List meetings = new ArrayList();
    private List meetings_new = new ArrayList();
    private List upcoming = new ArrayList();
    String upcomingcheck = "0";
    /**
     * Has exactly five slots, which loadDropDownValues fills in onCreate.
     */
    private String[] repeatDuration = new String[5];
    private final String[] taskIdValue = new String[1];

    /**
     * Arguments survive recreation, so onCreate restores the task name, the archived flag and the
     * add flag from them.
     */
    public static MeetingsFragment newInstance(String taskName, boolean denyPermission, boolean archived) {
        MeetingsFragment fragment = new MeetingsFragment();
        meetingAdd = denyPermission;
        Bundle args = new Bundle();
        args.putString("taskName", taskName);
        args.putBoolean("isArchived", archived);
        args.putBoolean("meetingAdd", denyPermission);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskName = getArguments().getString("taskName");
            isArchived = getArguments().getBoolean("isArchived");
            canAddMeeting = getArguments().getBoolean("meetingAdd");
        }

        // Fills the existing five-slot array in place with the fixed repeat choices.
        loadDropDownValues(repeatDuration);
    }

    /**
     * Pops the top back-stack entry, ignoring any failure, then detaches the adapter. It then
     * shows the list area with a new layout manager and one more divider decoration.
     */
    AddMeeting_New.CallBack callBack = new AddMeeting_New.CallBack() {
        @Override
        public void meetingCallback(MeetingData meeting, List meetings) {
            try {
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {

            }

            recycleViewMeetingList.setAdapter(null);

            recycleViewMeetingList.setVisibility(View.VISIBLE);
            emptyScreenImage.setVisibility(View.GONE);
            noMeetingText.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycleViewMeetingList.setLayoutManager(linearLayoutManager);
            recycleViewMeetingList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_meetinglist, container, false);

        bindViews(view);


        return view;

    }


    public void init() {

        // Both lists are cleared and the adapter detached first, so a repeat call does not show
        // stale or doubled rows.
        meetings.clear();
        upcoming.clear();

        recycleViewMeetingList.setAdapter(null);


        // Any exception, including a null response or entity, is swallowed by the catch below. In
        // that case the list stays empty and has no adapter.
        LinkedItemsResponse linkedItemsResponse = Constants.linkedItemsResponse;
        try {
            // Counts meetings whose status is "upcoming", ignoring case. A meeting with a null
            // status is not counted.
            List<MeetingData> IUpcomingMeet = linkedItemsResponse.getEntity().getMeetings().stream()
                    .filter(p -> "upcoming".equalsIgnoreCase(p.getStatus())).collect(Collectors.toList());

            // For example, four meetings with one "Upcoming" show "1 Upcoming Meeting(s)" along
            // with all four rows.
            meetingCount.setText(String.valueOf(IUpcomingMeet.size()) + " Upcoming Meeting(s)");


            // With no meetings, nothing else changes here, so the list, image and text keep the
            // visibility the layout gives them.
            if (linkedItemsResponse.getEntity().getMeetings().size() > 0) {
                meetings.addAll(linkedItemsResponse.getEntity().getMeetings());

                recycleViewMeetingList.setVisibility(View.VISIBLE);
                emptyScreenImage.setVisibility(View.GONE);
                noMeetingText.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recycleViewMeetingList.setLayoutManager(linearLayoutManager);

                // The adapter reads the meetings field, so later additions to that list reach the
                // screen once an adapter over it is set again.
                meetingListAdapter = new MeetingsAdapter(getActivity(), meetings, upcoming);
                recycleViewMeetingList.setAdapter(meetingListAdapter);
            }

        } catch (Exception e) {

        }


        ArrayAdapter<String> repeatAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, repeatDuration);

    }


    private void addTimeAndDate() {
        pickStartTime.setText(DateUtils.getTodayTime("hh:mm a"));
        pickEndTime.setText(DateUtils.getTodayTime("hh:mm a"));

        pickStartDate.setText(DateUtils.getTodayDate("yyyy-MM-dd"));
        pickEndDate.setText(DateUtils.getTodayDate("yyyy-MM-dd"));

    }

    private void getDateDialogue(int type) {

    }

    private void getTimeDialogue(int type) {
        // Shows a new TimePickerFragment with the tag "timePicker" on this fragment's manager.
        TimePickerFragment.newInstance().show(getFragmentManager(), "timePicker");
    }

    private boolean isArchived = false;

    private void bindViews(@NonNull View view) {
        emptyScreenImage = view.findViewById(R.id.image_emptyscreen);
        noMeetingText = view.findViewById(R.id.nomeeting_text);
        meetingCount = view.findViewById(R.id.TextViewCount);
        recycleViewMeetingList = view.findViewById(R.id.recyclerview_meetinglist);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_meeting: {

                try {
                    // equals(false) passes only when getIsDeleted returns false. A null result
                    // throws, the catch below swallows it, and the tap does nothing. A deleted
                    // task also does nothing and shows no message.
                    if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {

                        if (canAddMeeting) {
                            AddMeeting_New addMeeting_new = AddMeeting_New.newInstance("", "", new AddMeeting_New.CallBack() {
                                @Override
                                public void meetingCallback(MeetingData meeting, List meetings) {
                                    // The new meeting joins the meetings field. callself must run
                                    // before setAdapter so the list is shown through a fresh
                                    // adapter over the grown list.
                                    MeetingsFragment.this.meetings.add(meeting);
                                    recycleViewMeetingList.setVisibility(View.VISIBLE);
                                    emptyScreenImage.setVisibility(View.GONE);
                                    noMeetingText.setVisibility(View.GONE);
                                    recycleViewMeetingList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                    callself();
                                    recycleViewMeetingList.setAdapter(meetingListAdapter);
                                }
                            });
                            // Makes this fragment the dialog's target, with request code 0.
                            addMeeting_new.setTargetFragment(this, 0);
                            addMeeting_new.show(getParentFragmentManager(), "addmeeting");
                        } else {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }

            }
            break;
        }
    }


    @Override
    public void onGettingMeetinglistSuccess(List<MeetingData> meetingDataResponseEntities) {
        // An empty result hides the list and shows the image and text. An adapter over the given
        // list is attached in both cases.
        if (meetingDataResponseEntities.size() == 0) {
            recycleViewMeetingList.setVisibility(View.GONE);
            emptyScreenImage.setVisibility(View.VISIBLE);
            noMeetingText.setVisibility(View.VISIBLE);
        } else {
            recycleViewMeetingList.setVisibility(View.VISIBLE);
            emptyScreenImage.setVisibility(View.GONE);
            noMeetingText.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleViewMeetingList.setLayoutManager(linearLayoutManager);
        recycleViewMeetingList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter is built over the list passed in, not over the meetings field.
        meetingListAdapter = new MeetingsAdapter(getActivity(), meetingDataResponseEntities, upcoming);
        recycleViewMeetingList.setAdapter(meetingListAdapter);

    }

    @Override
    public void onGettingMeetinglistFailure(String errorMessage) {

        showSnackbar(errorMessage, R.id.content_dashboard_main);
    }

    @Override
    public void onGetTaskDataSuccess(TaskID taskID) {
        taskIdValue[0] = taskName;
    }

    @Override
    public void onGetRepeatValuesSuccess(String[] repeatDurations) {
        // Replaces the whole array, so its length can differ from five.
        repeatDuration = repeatDurations;
    }

    private void showSnackbar(String errorMessage, int contentMainId) {
        // Needs an attached activity whose view tree contains contentMainId, because getActivity
        // returns null once the fragment is detached.
        Snackbar.make(getActivity().findViewById(contentMainId), errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Writes into the array passed in rather than a new one, so that array must have at least five
     * slots or ArrayIndexOutOfBoundsException is thrown.
     */
    public void loadDropDownValues(String[] repeatDuration) {
        repeatDuration[0] = "Once";
        repeatDuration[1] = "Daily";
        repeatDuration[2] = "Weekly";
        repeatDuration[3] = "Monthly";
        repeatDuration[4] = "Quarterly";
    }

    /**
     * Only builds the adapter over the meetings field. The caller must attach it, as the add
     * callback does.
     */
    public void callself() {
        meetingListAdapter = new MeetingsAdapter(getActivity(), meetings, upcoming);
    }


}
