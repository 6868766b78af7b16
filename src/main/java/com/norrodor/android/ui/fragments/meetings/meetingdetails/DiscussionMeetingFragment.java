/*
 * Lists a meeting's discussion points and lets the user add or remove them, sending each change
 * through MeetingDetailsUpdatePresenter and redrawing from its answer. newInstance puts the
 * meeting and three permission flags in static fields before creating the fragment, so the latest
 * call sets them for every instance. init copies the meeting's points and attendees into this
 * tab's own lists and builds the adapter, giving it the remove callback. A save comes back in
 * onGetDataSuccess, which takes the returned meeting and rebuilds the adapter; a removal comes
 * back in onRemoveDiscussionSuccess, which drops the stored position; both then post a result so
 * the parent reloads.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.DiscussionAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscussionMeetingFragment extends NTaskBaseFragment implements View.OnClickListener, MeetingDetailsUpdateContract.View {
    private EditText discussionItem;
    private RecyclerView discussionItemsList;
    private List<DiscussionPoint> discussionPointList = new ArrayList<>();
    /**
     * Handed to the adapter as the remove field; the adapter passes the index, in the meeting's
     * discussion points, of the point to delete.
     */
    public interface RemoveItem
    {
        void remove(int position);
    }
    private View cachedView;
    private DiscussionAdapter discussionAdapter;
    /**
     * Shared by every instance; set by newInstance and replaced by each successful save. It is not
     * kept in arguments, so when it is null init stops before building the list.
     */
    static RecentMeetingData Meetingsdata;
    private ImageButton adddiscussionItem;
    private List<MeetingAttendee> attendee = new ArrayList<>();
    private ProgressDialog loadingDialog;
    // Kept for the answers of the requests sent from here, which may come after the tab is gone.
    private FragmentActivity activity;
    MeetingDetailsUpdatePresenter presenter;
    private List<String> newDiscussionPoints = new ArrayList<>();
    /**
     * Permission flags from newInstance: Add is checked by addCheckListItem, Delete by the remove
     * callback, and Edit is only passed on to the adapter.
     */
    static boolean meetingDiscussionAdd;
    static boolean meetingDiscussionEdit;
    static boolean meetingDiscussionDelete;

    /**
     * Index of the point whose removal is in flight, set by the remove callback and read by
     * onRemoveDiscussionSuccess. A second removal before the first answer overwrites it.
     */
    int position;
    /**
     * The returned fragment carries no arguments; everything it needs is in the static fields set
     * here.
     */
    public static DiscussionMeetingFragment
    newInstance(RecentMeetingData meetingdata, boolean Add, boolean Edit, boolean Delete) {
        Meetingsdata = meetingdata;
        meetingDiscussionAdd = Add;
        meetingDiscussionEdit = Edit;
        meetingDiscussionDelete = Delete;
        return new DiscussionMeetingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        cachedView = inflater.inflate(R.layout.fragment_discussion_meeting, container, false);
        bindViews(cachedView);
        return cachedView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    public void onDestroy() {
        // The progress dialog goes with the tab, before its activity's windows do, so an answer
        // that comes later finds it no longer showing.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }


    @Override
    protected void init() {
        loadingDialog = new ProgressDialog(getActivity());
        activity = getActivity();
        presenter = new MeetingDetailsUpdatePresenter(this);
        // Without a meeting nothing is bound: the list stays empty and the add button and Done key
        // have no listener.
        if (Meetingsdata == null) {
            return;
        }
        // The adapter gets this copy, not the meeting's own list; both are filled in the same
        // order, so an index in one is the same point in the other until either changes.
        discussionPointList.clear();
        for (int i = 0; i < Meetingsdata.getDiscussionPoints().size(); i++) {
            discussionPointList.add(Meetingsdata.getDiscussionPoints().get(i));
        }
        attendee.clear();
        for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
            attendee.add(Meetingsdata.getMeetingAttendees().get(i));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        discussionItemsList.setLayoutManager(linearLayoutManager);
        discussionAdapter = new DiscussionAdapter(getActivity(), discussionPointList, Meetingsdata,remove,meetingDiscussionEdit,attendee);
        discussionItemsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        discussionItemsList.setAdapter(discussionAdapter);

        adddiscussionItem.setOnClickListener(this);
        // The keyboard's Done key adds the point as the button does, then drops focus and hides
        // the keyboard; other actions are left to the default handling.
        discussionItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addCheckListItem();
                    discussionItem.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(discussionItem.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        // Comes after setOnClickListener, which would make the button clickable again. A deleted
        // meeting keeps its list but takes no new points.
        if (Meetingsdata.getIsDelete()) {
            discussionItem.setEnabled(false);
            adddiscussionItem.setClickable(false);
        }
    }


    @Override
    protected void bindViews(View view) {
        discussionItem = view.findViewById(R.id.discussion_text);
        discussionItemsList = view.findViewById(R.id.recyclerview_discussion);
        adddiscussionItem = view.findViewById(R.id.discussion_button);
    }

    /**
     * Adds the typed point: checks the Add permission, tidies the text, and sends the shared
     * meeting with only this point in its new-points list and its agenda, follow-up and decision
     * lists set to null. Nothing changes on screen until onGetDataSuccess or onGetDataFailure.
     */
    private void addCheckListItem() {
        if (!meetingDiscussionAdd) {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        } else {
            newDiscussionPoints.clear();
            String discussionName = discussionItem.getText().toString();
            // Runs of two or more whitespace characters become one space, then the ends are
            // trimmed: "  Budget   review " becomes "Budget review".
            discussionName = discussionName.replaceAll("\\s{2,}", " ");
            discussionName = discussionName.trim();
            // Tests the raw field text, so a field of only spaces gets the Required error and
            // nothing is sent.
            if (discussionItem.getText().toString().isEmpty() || discussionItem.getText().toString().trim().isEmpty()) {
                discussionItem.setError("Required");
            } else {
                newDiscussionPoints.add(discussionName);
                // This writes into the static meeting that every instance shares.
                Meetingsdata.setDiscussionPointsList(newDiscussionPoints);
                Meetingsdata.setMeetingAgendasList(null);
                Meetingsdata.setFollowUpActionsList(null);
                Meetingsdata.setDecisionsList(null);
                // Replaces the dialog made in init; it cannot be cancelled, so it stays until a
                // success or failure handler dismisses it or the tab is destroyed.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.saveNewData(getActivity(), Meetingsdata);
                newDiscussionPoints.clear();   // sent as the call is queued; the list is emptied so that the meeting's later saves add it no more

            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discussion_button:
                addCheckListItem();
                break;
        }
    }

    /**
     * Answer to a save: takes the returned meeting as the shared one, refills both copies, builds
     * a fresh adapter over them and clears the input, then asks the parent to reload.
     */
    @Override
    public void onGetDataSuccess(String message, RecentMeetingData recentMeetingData) {
        Meetingsdata = recentMeetingData;
        // Uses the activity kept in init, since this can run after the tab has left its activity
        // and getActivity would return null.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        discussionPointList.clear();
        for (int i = 0; i < Meetingsdata.getDiscussionPoints().size(); i++) {
            discussionPointList.add(Meetingsdata.getDiscussionPoints().get(i));
        }
        attendee.clear();
        for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
            attendee.add(Meetingsdata.getMeetingAttendees().get(i));
        }
        discussionItemsList.setAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        discussionItemsList.setLayoutManager(linearLayoutManager);
        discussionAdapter = new DiscussionAdapter(getActivity(), discussionPointList, Meetingsdata,remove,meetingDiscussionEdit,attendee);
        // Added only when none is present, so repeated saves do not stack dividers.
        if (discussionItemsList.getItemDecorationCount() == 0)
            discussionItemsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        discussionItemsList.setAdapter(discussionAdapter);

        discussionItem.setText("");
        refreshList();
    }
    /**
     * Posts result key "12" with updateList=true so the parent's listener reloads, while the tab
     * is still added. The key must match the one that listener registers.
     */
    private void refreshList(){
        if (isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12",bundle);
        }
    }
    @Override
    public void onGetDataFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This and the other empty callbacks below belong to the contract but do nothing in this tab.
     */
    @Override
    public void SubmitReviewSuccess(String message, String recentMeetingData) {

    }
    /**
     * Runs on the adapter's request: records the index, checks the Delete permission, and asks the
     * presenter to remove the meeting's point at that index.
     */
    DiscussionMeetingFragment.RemoveItem remove = new DiscussionMeetingFragment.RemoveItem() {
        @Override
        public void remove(int position) {
            DiscussionMeetingFragment.this.position=position;
            if (!meetingDiscussionDelete) {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            } else {
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.RemoveDiscussion(getActivity(), Meetingsdata.getDiscussionPoints().get(position));
            }
        }
    };
    @Override
    public void onUpdateFollowUpSuccess(String message, FollowUpAction followUpAction, int position) {

    }

    @Override
    public void onUpdateFollowUpFailure(String message) {

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> listuserTasksTabBeans) {

    }

    @Override
    public void onGetAvailableTasksFailure(String message) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse meetingResponse) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String message) {

    }

    @Override
    public void onDeleteMeetingSuccess(String message) {

    }

    @Override
    public void onDeleteMeetingFailure(String message) {

    }

    @Override
    public void onPublishSuccess(String message, String reviewData) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String meetingResponse) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String message) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String message) {

        // Removes from the shared meeting first, then from the adapter's copy; the same index
        // works for both only while they still match, as init and onGetDataSuccess leave them.
        Meetingsdata.getDiscussionPoints().remove(position);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // The copy's removal and redraw sit in a try, so whatever happens there, refreshList still
        // runs.
        try {


            discussionPointList.remove(position);
            discussionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        refreshList();
    }

    @Override
    public void onRemoveDiscussionFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        refreshList();
    }

    @Override
    public void onUnArchiveSuccess(String message) {

    }

    @Override
    public void onUnArchiveFailure(String message) {

    }

    @Override
    public void onRemoveAgendaSuccess(String message) {

    }

    @Override
    public void onRemoveAgendaFailure(String message) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData recentMeetingData, ArrayList<String> attendeeNames, ArrayList<String> attendeeEmails, ArrayList<String> attendeeIds, ArrayList<String> attendeeImages) {

    }

    @Override
    public void onGetAssigneeDataFailure(String message) {

    }

    @Override
    public void onRemoveFollowUpSuccess(String message) {

    }

    @Override
    public void onRemoveFollowUpFailure(String message) {

    }
}
