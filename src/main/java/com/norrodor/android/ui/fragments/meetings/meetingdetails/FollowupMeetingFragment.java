/*
 * Shows a meeting's follow-up actions in a list and lets the user add one with a single assignee
 * and a due date, or delete an existing one. Each of these actions is gated by the add, edit and
 * delete flags handed to newInstance. The meeting and the flags sit in static fields that
 * newInstance sets before the fragment exists, so it must run before the view is built. init
 * copies the meeting's follow-ups and attendees into local lists that back FollowUpAdapter. Adding
 * sends the whole meeting through the presenter's saveNewData, and deleting sends the chosen
 * action to RemoveFollowUp. The presenter answers through the contract callbacks, which dismiss
 * the progress dialog, rebuild or trim the list, and post a result so the parent reloads.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.FollowUpActionList;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the presenter's view contract, but only the save and follow-up removal callbacks have
 * bodies; the rest are empty.
 */
public class FollowupMeetingFragment extends NTaskBaseFragment implements View.OnClickListener, MeetingDetailsUpdateContract.View {

    private TextView dueDate;
    private TextView addAssignee;
    private EditText discussionItem;
    private RecyclerView followUpList;
    private FollowUpAdapter followUpAdapter;
    private ImageButton adddiscussionItem;
    private View cachedView;
    /**
     * Copy of the meeting's attendees, refilled in init and after each successful save, and handed
     * to FollowUpAdapter.
     */
    private List<MeetingAttendee> attendee = new ArrayList<>();
    private ProgressDialog loadingDialog;
    // Kept for the answers of the requests sent from here, which may come after the tab is gone.
    private FragmentActivity activity;
    /**
     * Gains one entry for each user picked in the assignee dialog; it is only ever appended to
     * here.
     */
    private List<MeetingAttendee> MAttendee = new ArrayList<>();
    /**
     * Holds the text of the latest follow-up added, cleared before each add.
     */
    private List<String> newFollowUps = new ArrayList<>();
    /**
     * The adapter's backing list, filled element by element from the meeting's follow-up actions,
     * so a deletion has to be applied both here and on the meeting.
     */
    private List<FollowUpAction> followup = new ArrayList<FollowUpAction>();
    private List<DiscussionPoint> discussionpointempty = new ArrayList<DiscussionPoint>();
    private List<Decision> decisionempty = new ArrayList<Decision>();
    /**
     * Set as the agenda, discussion point and decision lists on every save, so the save carries
     * only the new follow-up.
     */
    private List<String> empty = new ArrayList<>();
    /**
     * Holds at most one user id, the assignee picked last; a fresh list is put here after each
     * successful save.
     */
    private List<String> userIdList = new ArrayList<>();
    /**
     * Static and shared by every instance: newInstance sets it, and onGetDataSuccess replaces it
     * with the meeting returned by a save.
     */
    static RecentMeetingData Meetingsdata;
    /**
     * Carries the single new follow-up into the meeting for saveNewData.
     */
    private List<FollowUpActionList> followupList = new ArrayList<FollowUpActionList>();
    MeetingDetailsUpdatePresenter presenter;
    String userid = "";
    /**
     * Due date sent with a new follow-up, in "MM/dd/yyyy HH:mm:ss a" form; it starts as the
     * current time and changes when a date is picked.
     */
    String date = "";
    CircleImageView profile;
    /**
     * Raw value from the date picker, in yyyy-MM-dd form.
     */
    private String dateValue;
    /**
     * Index of the follow-up awaiting deletion, kept so the success callback drops the same row.
     */
    int position;

    /**
     * Permission flags from newInstance: add gates addCheckListItem, delete gates the remove
     * callback, and edit is only passed on to FollowUpAdapter.
     */
    static boolean meetingFollowupActionAdd;
    static boolean meetingFollowupActionEdit;
    static boolean meetingFollowupActionDelete;

    /**
     * Stores the meeting and flags in the static fields that init and the callbacks read; the
     * returned fragment has no arguments of its own.
     */
    public static FollowupMeetingFragment newInstance(RecentMeetingData newmeetingsData, boolean MeetingFollowupActionAdd, boolean MeetingFollowupActionEdit, boolean MeetingFollowupActionDelete) {
        Meetingsdata = newmeetingsData;
        meetingFollowupActionAdd = MeetingFollowupActionAdd;
        meetingFollowupActionEdit = MeetingFollowupActionEdit;
        meetingFollowupActionDelete = MeetingFollowupActionDelete;
        return new FollowupMeetingFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        cachedView = inflater.inflate(R.layout.fragment_followup_meeting, container,
                false);
        bindViews(cachedView);
        return cachedView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here because it needs both the widgets bound in onCreateView and the activity.
        init();
    }

    @Override
    public void onDestroy() {
        // The progress dialog goes with the tab, before its activity's windows do, so an answer
        // that comes later finds it no longer showing.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Receives the single user picked in the assignee dialog, shows that user's photo and name on
     * the add row, and records them in MAttendee.
     */
    AddRemoveAssigneesDialogue_FollowUp.CallBack CallBack = new AddRemoveAssigneesDialogue_FollowUp.CallBack() {

        @Override
        public void assignees(String name, String imageUrl, String userId) {
            // Clearing first keeps one assignee per new follow-up, so picking again replaces the
            // earlier choice.
            userIdList.clear();
            userIdList.add(userId);
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.image_holder).dontAnimate().into(profile);
            addAssignee.setText(name);

            MeetingAttendee newAttendee = new MeetingAttendee();
            newAttendee.setFullName(name);
            newAttendee.setImageUrl(imageUrl);
            newAttendee.setUserId(userId);
            MAttendee.add(newAttendee);
        }
    };

    /**
     * FollowUpAdapter calls this with a row index; with delete permission it asks the presenter to
     * remove the meeting's follow-up at that index, and the answer arrives in
     * onRemoveFollowUpSuccess or onRemoveFollowUpFailure.
     */
    RemoveItem remove = new RemoveItem() {
        @Override
        public void remove(int position1) {
            // Saved before the request so the success callback removes the same index.
            position = position1;
            if (meetingFollowupActionDelete) {
                // The dialog cannot be cancelled, so it blocks further taps until a callback
                // dismisses it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.RemoveFollowUp(getActivity(), Meetingsdata.getFollowUpActions().get(position1));
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Lets FollowUpAdapter report a delete tap by row index.
     */
    public interface RemoveItem {
        public void remove(int position);
    }

    @Override
    protected void init() {
        // Without a meeting, nothing is wired and the view stays inert.
        if (Meetingsdata == null) {
            return;
        }

        dueDate.setOnClickListener(this);
        addAssignee.setOnClickListener(this);

        // A dialog exists from the start, so the callbacks can call isShowing on it even if no
        // request showed one.
        loadingDialog = new ProgressDialog(getActivity());
        activity = getActivity();
        presenter = new MeetingDetailsUpdatePresenter(this);
        Date now = Calendar.getInstance().getTime();

        // The due date defaults to now: the label shows the abbreviated month and the day, while
        // date keeps the full timestamp with 24-hour hours plus an AM/PM marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
        String dueDateLabel = dateFormat.format(now);
        date = dateFormat1.format(now);
        this.date = date;
        dueDate.setText(dueDateLabel);
        followup.clear();
        // Copied element by element, so the adapter's list is a separate list from the meeting's
        // and removals must touch both.
        for (int i = 0; i < Meetingsdata.getFollowUpActions().size(); i++) {
            followup.add(Meetingsdata.getFollowUpActions().get(i));
        }
        attendee.clear();
        for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
            attendee.add(Meetingsdata.getMeetingAttendees().get(i));
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        followUpList.setLayoutManager(layoutManager1);
        followUpAdapter = new FollowUpAdapter(getActivity(), followup, Meetingsdata, remove, meetingFollowupActionEdit, attendee);
        followUpList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        followUpList.setAdapter(followUpAdapter);
        adddiscussionItem.setOnClickListener(this);

        discussionItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard adds the item like the add button, then drops focus and
                // hides the keyboard; other actions return false so the default handling applies.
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

        // For a meeting flagged as deleted, only the add row is locked; the list is set up as
        // usual.
        if (Meetingsdata.getIsDelete()) {
            dueDate.setEnabled(false);
            discussionItem.setEnabled(false);
            // setClickable comes after setOnClickListener, which would otherwise make the button
            // clickable again.
            adddiscussionItem.setClickable(false);
            addAssignee.setEnabled(false);
        }

    }

    @Override
    protected void bindViews(View view) {

        dueDate = view.findViewById(R.id.add_due_date);
        addAssignee = view.findViewById(R.id.add_assignee);
        discussionItem = view.findViewById(R.id.followup_text);
        followUpList = view.findViewById(R.id.recyclerview_followup);
        adddiscussionItem = view.findViewById(R.id.followup_button);
        profile = view.findViewById(R.id.profile);

    }

    /**
     * Validates the typed text, wraps it with the chosen assignee, the due date and the meeting id
     * as one FollowUpActionList, and sends the whole meeting through saveNewData.
     */
    private void addCheckListItem() {
        if (meetingFollowupActionAdd) {
            String task = discussionItem.getText().toString();
            // Runs of two or more whitespace characters collapse to one space before trimming, so
            // "  Call   vendor " becomes "Call vendor".
            task = task.replaceAll("\\s{2,}", " ").trim();
            String Trimmed;
            Trimmed = task.toString();
            // The check reads the raw field, so only empty or all-whitespace input gets the
            // Required error, and no request is sent then.
            if (discussionItem.getText().toString().isEmpty() || discussionItem.getText().toString().trim().isEmpty()) {
                discussionItem.setError("Required");
            } else {
                newFollowUps.clear();
                followupList.clear();
                newFollowUps.add(Trimmed);

                FollowUpActionList fa = new FollowUpActionList();
                fa.setDescription(Trimmed);
                // If no user was picked, the assignee list sent is empty.
                fa.setAssigneeList(userIdList);
                fa.setDueDate(date);
                fa.setMeetingId(Meetingsdata.getMeetingId());
                followupList.add(fa);

                // Only the new follow-up is set as pending; the other three lists are set to the
                // shared empty list for this save.
                Meetingsdata.setFollowUpActionsList(followupList);
                Meetingsdata.setMeetingAgendasList(empty);
                Meetingsdata.setDiscussionPointsList(empty);
                Meetingsdata.setDecisionsList(empty);

                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.saveNewData(getActivity(), Meetingsdata);
                followupList.clear();   // sent as the call is queued; the list is emptied so that the meeting's later saves add it no more
                discussionItem.setText("");
            }
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager1.beginTransaction();
        switch (id) {
            case R.id.followup_button:
                discussionItem.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(discussionItem.getWindowToken(), 0);
                addCheckListItem();
                break;
            case R.id.add_assignee:
                // The assignee dialog gets the meeting and CallBack, through which it reports the
                // pick.
                FragmentManager fm = getFragmentManager();
                AddRemoveAssigneesDialogue_FollowUp alertDialog = AddRemoveAssigneesDialogue_FollowUp.newInstance(Meetingsdata, CallBack);
                alertDialog.show(fm, "fragment_add_assignee_followup");
                break;
            case R.id.add_due_date:
                DialogFragment newFragment = DatePickerFragment.newInstance();
                // Request code 112 ties the picker's answer to onActivityResult.
                newFragment.setTargetFragment(this, 112);
                newFragment.show(getFragmentManager(), "datePicker");
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked yyyy-MM-dd value is converted twice: to "MM/dd/yyyy HH:mm:ss a" for the
        // request and to "MMM dd" for the label.
        if (requestCode == 112) {
            dateValue = data.getStringExtra("dateValue");
            date = DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss a");
            dueDate.setText(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd"));
        }
    }

    private void waitingForAnimation(final FragmentTransaction ft,
                                     final Fragment fragment, final String tag) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ft.add(R.id.content_dashboard_main, fragment).addToBackStack(tag)
                        .commit();
            }
        }, 300);
    }

    @Override
    public void onGetDataSuccess(String response, RecentMeetingData data) {

        Date now = Calendar.getInstance().getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
        String dueDateLabel = dateFormat.format(now);
        date = dateFormat1.format(now);
        this.date = date;
        dueDate.setText(dueDateLabel);
        // Glide needs the activity of a tab that is still added; a tab that is gone shows nothing.
        if (isAdded())
            Glide.with(getActivity()).load("").placeholder(R.drawable.image_holder).dontAnimate().into(profile);
        addAssignee.setText("Add User");
        // A fresh list is made here; the dialog callback later clears and refills whichever list
        // the field then holds.
        userIdList = new ArrayList<>();

        // The returned meeting replaces the static one, so later deletes index into the saved
        // data.
        Meetingsdata = data;
        Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        followup.clear();
        for (int i = 0; i < Meetingsdata.getFollowUpActions().size(); i++) {
            followup.add(Meetingsdata.getFollowUpActions().get(i));
        }
        attendee.clear();
        for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
            attendee.add(Meetingsdata.getMeetingAttendees().get(i));
        }
        // Detaching the old adapter and attaching a new one rebinds every row from the refreshed
        // lists.
        followUpList.setAdapter(null);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        followUpList.setLayoutManager(layoutManager1);
        followUpAdapter = new FollowUpAdapter(getActivity(), followup, Meetingsdata, remove, meetingFollowupActionEdit, attendee);
        // Checked because init already added a divider; adding one on every save would stack
        // dividers.
        if (followUpList.getItemDecorationCount() == 0)
            followUpList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        followUpList.setAdapter(followUpAdapter);

        discussionItem.setText("");
        refreshList();

    }

    /**
     * Posts to the parent's fragment result key "12" with "updateList" set to true. It is sent
     * after success and after failure alike, while the tab is still added, so the parent's
     * listener reloads either way.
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
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        refreshList();
    }

    @Override
    public void onRemoveFollowUpSuccess(String message) {
        Meetingsdata.getFollowUpActions().remove(position);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Any exception from the adapter-side removal is ignored, so refreshList still runs.
        try {
            followup.remove(position);
            followUpAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        refreshList();
    }

    @Override
    public void onRemoveFollowUpFailure(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        refreshList();
    }

    /**
     * This fragment calls only saveNewData and RemoveFollowUp, so the callbacks from here on do
     * nothing.
     */
    @Override
    public void onDeleteMeetingSuccess(String response) {

    }

    @Override
    public void onDeleteMeetingFailure(String message) {

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> result) {

    }

    @Override
    public void onGetAvailableTasksFailure(String message) {

    }

    @Override
    public void SubmitReviewSuccess(String response, String id) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse meetingBoardDetailsByID) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String message) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String message) {

    }

    @Override
    public void onRemoveDiscussionFailure(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String message) {
    }

    @Override
    public void onRemoveAgendaSuccess(String message) {
    }

    @Override
    public void onRemoveAgendaFailure(String message) {
    }

    @Override
    public void onUpdateFollowUpSuccess(String message, FollowUpAction followUpAction, int position) {

    }

    @Override
    public void onUpdateFollowUpFailure(String message) {

    }

    @Override
    public void onPublishSuccess(String message, String response) {
    }

    @Override
    public void onUnArchiveSuccess(String message) {
    }

    @Override
    public void onUnArchiveFailure(String message) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData value, ArrayList<String> newid, ArrayList<String> newdata, ArrayList<String> check, ArrayList<String> email) {

    }

    @Override
    public void onGetAssigneeDataFailure(String message) {
    }
}
