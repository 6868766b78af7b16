/*
 * Fragment listing the repeat dates of one meeting and letting the user create an occurrence for a
 * chosen date. newInstance stores the meeting in a static field, onCreateView binds the views, and
 * onActivityCreated builds the list with Repeat_Schedule_Adapter. The fragment is passed to the
 * adapter as its onCreateListener, and onCreateOccurrence forwards a meeting id and date to the
 * presenter. On success the meeting list in the tab screen is refreshed and this fragment is
 * popped.
 */
package com.norrodor.android.ui.adapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListContract;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListPresenter;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.dialogs.dialogCreateNextOccurance;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;

import java.util.ArrayList;
import java.util.List;

public class Meeting_Schedule extends NTaskBaseFragment implements dialogCreateNextOccurance.onCreateListener, RecentMeetingListContract.View {
    static String meetingId;
    static RecentMeetingData meetingData;
    RelativeLayout top;
    RecyclerView recycler;
    private Repeat_Schedule_Adapter adapter;
    private RecentMeetingListContract.Presenter mMeetListPresenter;
        List<RecentMeetingData> meetingListNew = new ArrayList<>();

    /**
     * The meeting is kept in a static field rather than in fragment arguments, so a later
     * newInstance call replaces it for every instance, and it is not part of any saved state.
     */
    public static Meeting_Schedule newInstance(RecentMeetingData data) {
        meetingData = data;
        return new Meeting_Schedule();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_meetings, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        // Any failure while building the adapter is logged and the screen is closed, rather than
        // leaving an empty list; the back tap below still works.
        try {
            // The presenter reports back through this fragment's RecentMeetingListContract.View
            // methods.
            mMeetListPresenter = new RecentMeetingListPresenter(this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recycler.setLayoutManager(mLayoutManager);
            // Passing this as the listener routes date choices to onCreateOccurrence, and the
            // meeting id goes along so each created occurrence targets the meeting shown.
            adapter = new Repeat_Schedule_Adapter(getActivity(), meetingData.getRepeatDates(), meetingData.getMeetingName(), meetingData.getStartTime(), meetingData.getLocation(), meetingData.getStatus(), this,
                    meetingData.getMeetingId());
            recycler.setAdapter(adapter);
        }catch (Exception e){
            Log.e("Meeting_Schedule", "Could not show repeat schedule", e);
            getActivity().getSupportFragmentManager().popBackStack();
        }
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        top=view.findViewById(R.id.top);
        recycler=view.findViewById(R.id.recycler);
    }

    @Override
    public void onCreateMeetingScheduleManualSuccess(String name) {
        // Depends on a TaskBoardTabsFragment added with the tag "taskboardtabs" whose adapter
        // holds a RecentMeetingList; that list is refreshed before this screen is popped.
        TaskBoardTabsFragment mainFragment = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        RecentMeetingList frag = (RecentMeetingList) mainFragment.adapter.getFragmentByClassName(RecentMeetingList.class);
        frag.refresh();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreateOccurrence(String meetingId, String date) {
        mMeetListPresenter.createMeetingScheduleManual(getActivity(), meetingId, date);
    }

    /**
     * The remaining contract callbacks do nothing here, so a failed schedule creation leaves the
     * screen as it is and shows no message.
     */
    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    @Override
    public void OngetSavedFilterSuccess(userMeetingFilter filter) {

    }

    @Override
    public void onDeleteSuccess(userMeetingFilter filter) {

    }

    @Override
    public void onCreateMeetingScheduleManualFailure(String msgDef) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userMeetingFilter savedFilterData) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String msgDefaultSaveFilterFailed) {

    }

    @Override
    public void onGettingMeetinglistFailure(String message) {

    }

    @Override
    public void onGettingMeetinglistSuccess(MeetingResponse meetingResponse) {

    }
}
