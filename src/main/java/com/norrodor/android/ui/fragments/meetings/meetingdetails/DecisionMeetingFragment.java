/*
 * Shows one meeting's decisions in a list tab, adds a decision typed into a text field, and
 * removes a decision when the list's adapter asks for it, then applies the presenter's answers.
 * The meeting and three permission flags are passed to newInstance and kept in static fields, and
 * init reads them once onCreateView has bound the views. Adding sends the whole meeting through
 * the presenter with only the new text as its decisions and empty agenda, discussion and follow-up
 * lists. A successful save replaces the shared meeting, rebuilds the adapter and posts a fragment
 * result so the parent can reload.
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
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.FollowUpActionList;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the add button's click listener and as the presenter's view. Of the contract
 * callbacks, only the save and decision-removal ones do anything; the rest are empty.
 */
public class DecisionMeetingFragment extends NTaskBaseFragment implements View.OnClickListener, MeetingDetailsUpdateContract.View {
    private View cachedView;
    private RecyclerView decisionlist;
    /**
     * This is the list the adapter shows. init and onGetDataSuccess clear it and refill it in
     * place from Meetingsdata before building a new adapter over it.
     */
    private List<Decision> decisionTask = new ArrayList<>();
    DecisionAdapter decisionadapter;
    private EditText discussionItem;
    /**
     * Each add or remove request puts a freshly shown dialog here, and the callbacks dismiss
     * whichever one is current.
     */
    private ProgressDialog loadingDialog;
    // Kept for the answers of the requests sent from here, which may come after the tab is gone.
    private FragmentActivity activity;
    private ImageButton adddiscussionItem;

    /**
     * Holds the index of the last removal requested, which onRemoveRemoveDecisionSuccess reads, so
     * only one removal should be pending at a time.
     */
    int position;
    /**
     * Being static, this is shared by every instance. newInstance sets it, and each successful
     * save replaces it with the server's copy.
     */
    static RecentMeetingData Meetingsdata;
    private List<String> newDecisions = new ArrayList<>();
    MeetingDetailsUpdatePresenter presenter;
    static boolean meetingDecisionAdd;
    static boolean meetingDecisionEdit;
    static boolean meetingDecisionDelete;
    private List<MeetingAttendee> attendee = new ArrayList<>();

    /**
     * The new fragment gets no arguments; its data goes into static fields instead, so the latest
     * call decides what every instance shows and allows.
     */
    public static DecisionMeetingFragment newInstance(RecentMeetingData data, boolean addPermission, boolean edidPermission, boolean deletePermission) {
        Meetingsdata = data;
        meetingDecisionAdd = addPermission;
        meetingDecisionEdit = edidPermission;
        meetingDecisionDelete = deletePermission;
        return new DecisionMeetingFragment();
    }

    public DecisionMeetingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        cachedView = inflater.inflate(R.layout.fragment_decision_meeting, container, false);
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
        // With no meeting, init stops once the dialog and presenter exist, so the list gets no
        // adapter and the button and editor get no listeners.
        if (Meetingsdata == null) {
            return;
        }
        decisionTask.clear();
        // Copies element by element, so the adapter works on this fragment's own list while the
        // Decision objects stay shared with the meeting.
        for (int i = 0; i < Meetingsdata.getDecisions().size(); i++) {
            decisionTask.add(Meetingsdata.getDecisions().get(i));
        }

        attendee.clear();
        for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
            attendee.add(Meetingsdata.getMeetingAttendees().get(i));
        }
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        decisionlist.setLayoutManager(layoutManager);
        // The adapter gets the remove callback below and reports list indexes to it. The edit flag
        // decides whether rows can be edited.
        decisionadapter = new DecisionAdapter(getActivity(), decisionTask, Meetingsdata, remove, meetingDecisionEdit, attendee);
        decisionlist.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        decisionlist.setAdapter(decisionadapter);

        adddiscussionItem.setOnClickListener(this);
        discussionItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action adds. Any other action returns false, so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addCheckListItem();
                    discussionItem.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(discussionItem.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // This has to come after setOnClickListener, because setting a listener makes the view
        // clickable again. A meeting flagged as deleted keeps its list but accepts no new input.
        if (Meetingsdata.getIsDelete()) {
            discussionItem.setEnabled(false);
            adddiscussionItem.setClickable(false);
        }

    }

    @Override
    protected void bindViews(View view) {
        discussionItem = view.findViewById(R.id.decision_text);
        decisionlist = view.findViewById(R.id.recyclerview_decision);
        adddiscussionItem = view.findViewById(R.id.decision_button);
    }

    /**
     * Holds the cleaned text of the last add attempt.
     */
    String decisionText = "";

    private void addCheckListItem() {
        if (meetingDecisionAdd) {
            newDecisions.clear();
            // Turns each run of two or more whitespace characters into one space and then trims.
            // For example, "  Ship   it  " becomes " Ship it " and then "Ship it".
            decisionText = discussionItem.getText().toString().replaceAll("\\s{2,}", " ").trim();
            // Text that is empty or only whitespace marks the field as Required and sends nothing.
            if (!discussionItem.getText().toString().isEmpty() && !discussionItem.getText().toString().trim().isEmpty()) {
                newDecisions.add(decisionText);
                // The meeting carries just this one new decision. The empty lists below are set so
                // that no agenda, discussion or follow-up entries go out with it. The same empty
                // list is used for both agendas and discussion points.
                Meetingsdata.setDecisionsList(newDecisions);
                ArrayList<String> mDiscussionPoints = new ArrayList<>();
                ArrayList<FollowUpActionList> mFollowUpActions = new ArrayList<>();

                Meetingsdata.setMeetingAgendasList(mDiscussionPoints);
                Meetingsdata.setDiscussionPointsList(mDiscussionPoints);
                Meetingsdata.setFollowUpActionsList(mFollowUpActions);
                loadingDialog = ProgressDialog.show(getActivity(), "",
                        "Please wait...", false, false);
                presenter.saveNewData(getActivity(), Meetingsdata);
                newDecisions.clear();   // sent as the call is queued; the list is emptied so that the meeting's later saves add it no more
            } else {
                discussionItem.setError("Required");
            }
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the decision button is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.decision_button:
                addCheckListItem();
                break;
        }
    }

    /**
     * This tab has no use for meeting deletion, tasks, follow-ups, agendas, discussions or
     * assignees, so these callbacks are left empty.
     */
    @Override
    public void onDeleteMeetingSuccess(String message) {
    }

    @Override
    public void onDeleteMeetingFailure(String message) {
    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> tasksinProjects) {
    }


    @Override
    public void onGetAvailableTasksFailure(String message) {
    }

    @Override
    public void onRemoveFollowUpSuccess(String message) {
    }

    @Override
    public void onRemoveFollowUpFailure(String message) {
    }

    @Override
    public void onRemoveAgendaSuccess(String message) {
    }

    @Override
    public void onRemoveAgendaFailure(String message) {
    }

    @Override
    public void onRemoveDiscussionSuccess(String message) {
    }

    @Override
    public void onRemoveDiscussionFailure(String message) {
    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData data, ArrayList<String> mName, ArrayList<String> mRole, ArrayList<String> mID, ArrayList<String> mImage) {
    }

    @Override
    public void onGetAssigneeDataFailure(String message) {

    }

    @Override
    public void onGetDataSuccess(String message, RecentMeetingData data) {
        // Both the static meeting and Constants.listOfMeetings now point at the server's returned
        // copy.
        Meetingsdata = data;
        Constants.listOfMeetings = data;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Dismisses only while the dialog is showing, since onDestroy may already have closed it.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        decisionTask.clear();
        attendee.clear();
        for (int i = 0; i < Meetingsdata.getDecisions().size(); i++) {
            decisionTask.add(Meetingsdata.getDecisions().get(i));
        }

        for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
            attendee.add(Meetingsdata.getMeetingAttendees().get(i));
        }
        // Detaches the old adapter before the layout manager is swapped. A new adapter is then
        // built over the refilled lists.
        decisionlist.setAdapter(null);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        decisionlist.setLayoutManager(layoutManager);
        decisionadapter = new DecisionAdapter(getActivity(), decisionTask, Meetingsdata, remove, meetingDecisionEdit, attendee);
        // init always adds one divider, so one is added here only when none exists. Without this
        // check, each save would stack another divider.
        if (decisionlist.getItemDecorationCount() == 0)
            decisionlist.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        decisionlist.setAdapter(decisionadapter);
        // The input is cleared only after a successful save, so a failed save keeps the typed text
        // for another try.
        discussionItem.setText("");
        refreshList();
    }

    /**
     * Posts {"updateList": true} under the result key "12" to the parent fragment manager, so a
     * listener there can reload, while the tab is still added.
     */
    private void refreshList() {
        if (isAdded()) {
            Bundle result = new Bundle();
            result.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", result);
        }
    }

    @Override
    public void onGetDataFailure(String message) {
        // On failure the list and the input are left as they were; only the message and the dialog
        // change.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onPublishSuccess(String message, String Status) {
    }

    @Override
    public void SubmitReviewSuccess(String message, String Status) {
    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse meetingResponse) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String message) {
    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String message) {
        // Removes the stored index from the meeting and then from the shown list. For example,
        // removing index 2 of 5 leaves 4 in each and redraws the list.
        Meetingsdata.getDecisions().remove(position);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        // Any exception from the shown list or the adapter is caught here, so refreshList still
        // runs.
        try {
            decisionTask.remove(position);
            decisionadapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        refreshList();
    }

    @Override
    public void onRemoveRemoveDecisionFailure(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // A failed removal still posts the refresh result, so the parent can reload either way.
        refreshList();
    }

    @Override
    public void onUpdateFollowUpFailure(String message) {
    }

    @Override
    public void onUnArchiveSuccess(String message) {

    }

    @Override
    public void onUnArchiveFailure(String message) {

    }

    @Override
    public void onUpdateFollowUpSuccess(String message, FollowUpAction followUpAction, int position) {
    }

    /**
     * Records the index even when permission is missing. It sends the Decision at that index of
     * Meetingsdata's list, not of decisionTask; the two match once they have been refilled
     * together.
     */
    RemoveItem remove = new RemoveItem() {
        @Override
        public void remove(int i) {
            position = i;
            if (meetingDecisionDelete) {
                loadingDialog = ProgressDialog.show(getActivity(), "",
                        "Please wait...", false, false);
                presenter.RemoveDecision(getActivity(), Meetingsdata.getDecisions().get(i));
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * The field remove implements this and hands it to DecisionAdapter, which calls it with the
     * row index to delete.
     */
    public interface RemoveItem {
        public void remove(int i);
    }
}
