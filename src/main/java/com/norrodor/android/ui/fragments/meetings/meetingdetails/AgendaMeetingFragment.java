/*
 * A tab that shows a meeting's agenda and lets the user add or remove agenda items, depending on
 * permission flags. newInstance stores the meeting and the add, edit and delete flags in static
 * fields before the tab is built. Adding an item sends the meeting through the presenter's
 * saveNewData, and removing one sends the agenda at that row to RemoveAgenda. Each answer arrives
 * through the contract methods, which dismiss the progress dialog, update the list and post a
 * fragment result so the parent can reload.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.FollowUpActionList;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.AgendaAdapter;

import java.util.ArrayList;
import java.util.List;

public class AgendaMeetingFragment extends NTaskBaseFragment implements View.OnClickListener, MeetingDetailsUpdateContract.View {

    private EditText agendaItem;
    private ImageButton addAgendaItem;
    private RecyclerView agendaItemsList;
    private AgendaAdapter agendaAdapter;
    private List<String> agendaDescriptions = new ArrayList<>();
    private List<String> empty = new ArrayList<>();
    private List<String> newAgendas = new ArrayList<>();
    private View cachedView;
    private ProgressDialog loadingDialog;
    // Kept for the answers of the requests sent from here, which may come after the tab is gone.
    private FragmentActivity activity;
    /**
     * These static fields are shared by all instances and are set by newInstance. onGetDataSuccess
     * replaces the meeting through this.Meetingsdata, which writes the same static field.
     */
    static RecentMeetingData Meetingsdata;
    static boolean meetingAgendaAdd, meetingAgendaEdit, meetingAgendaDelete;
    MeetingDetailsUpdatePresenter presenter;
    /**
     * Holds the row of the pending removal, so onRemoveAgendaSuccess drops that same index from
     * both lists.
     */
    int position;


    Replace replace = new Replace() {
        @Override
        public void replace(List<String> agenda) {
        }
    };

    /**
     * The adapter calls this with a row index. Without the delete flag it only shows a toast. With
     * it, a non-cancelable progress dialog opens, and any exception thrown while fetching the
     * agenda, such as an index past the end, is dropped without sending a request.
     */
    RemoveItem remove = new RemoveItem() {
        @Override
        public void remove(int position1) {
            if (meetingAgendaDelete) {
                position = position1;
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                try {
                    presenter.RemoveAgenda(getActivity(), Meetingsdata.getMeetingAgendas().get(position1));
                } catch (Exception z) {
                }
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The flags and the meeting are static, so a second call also changes what an existing tab
     * sees.
     */
    public static AgendaMeetingFragment newInstance(RecentMeetingData checkList, boolean meetingAgendaAdd1, boolean meetingAgendaEdit1, boolean meetingAgendaDelete1) {
        Meetingsdata = checkList;
        meetingAgendaAdd = meetingAgendaAdd1;
        meetingAgendaEdit = meetingAgendaEdit1;
        meetingAgendaDelete = meetingAgendaDelete1;
        return new AgendaMeetingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cachedView = inflater.inflate(R.layout.fragment_agenda_meeting, container, false);
        bindViews(cachedView);
        return cachedView;
    }


    private void addCheckListItem() {
        if (meetingAgendaAdd) {
            newAgendas.clear();
            // Runs of two or more whitespace characters collapse to one space, and the ends are
            // trimmed. For example, "  Budget   review " becomes "Budget review".
            String agendaText = agendaItem.getText().toString().replaceAll("\\s{2,}", " ").trim();
            // The check uses the raw text. Text made only of spaces trims to empty, so it is
            // rejected as well.
            if (agendaItem.getText().toString().isEmpty() || agendaItem.getText().toString().trim().isEmpty()) {
                agendaItem.setError("Required");
            } else {
                newAgendas.add(agendaText);
                // The meeting is sent holding only the new agenda and empty discussion, follow-up
                // and decision lists. One empty list instance is used for both discussions and
                // decisions.
                Meetingsdata.setMeetingAgendasList(newAgendas);
                ArrayList<String> discussions = new ArrayList<>();
                ArrayList<FollowUpActionList> followUps = new ArrayList<>();
                Meetingsdata.setDiscussionPointsList(discussions);
                Meetingsdata.setFollowUpActionsList(followUps);
                Meetingsdata.setDecisionsList(discussions);
                // Both false flags make the dialog non-cancelable. It stays up until an answer
                // handler dismisses it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.saveNewData(getActivity(), Meetingsdata);
                newAgendas.clear();   // sent as the call is queued; the list is emptied so that the meeting's later saves add it no more
            }

        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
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
        // Cleared first so that a repeated init does not duplicate the descriptions.
        agendaDescriptions.clear();
        // Created unshown, so the isShowing checks in the answer handlers have a dialog to test
        // even before any request.
        loadingDialog = new ProgressDialog(getActivity());
        activity = getActivity();
        presenter = new MeetingDetailsUpdatePresenter(this);
        // The presenter and the dialog are set before this return. With no meeting, the list gets
        // no adapter and the input gets no listeners.
        if (Meetingsdata == null) {
            return;
        }
        for (int a = 0; a < Meetingsdata.getMeetingAgendas().size(); a++) {
            agendaDescriptions.add(Meetingsdata.getMeetingAgendas().get(a).getDescription());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        agendaItemsList.setLayoutManager(linearLayoutManager);
        agendaAdapter = new AgendaAdapter(getActivity(), agendaDescriptions, remove, Meetingsdata, meetingAgendaEdit);
        agendaItemsList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        agendaItemsList.setAdapter(agendaAdapter);
        addAgendaItem.setOnClickListener(this);
        agendaItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard adds the item, just as the add button does.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addCheckListItem();
                    agendaItem.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(agendaItem.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        // For a meeting flagged as deleted, the input is disabled and the add button stops taking
        // clicks.
        if (Meetingsdata.getIsDelete()) {
            agendaItem.setEnabled(false);
            addAgendaItem.setClickable(false);
        }
    }

    @Override
    protected void bindViews(View view) {
        agendaItem = view.findViewById(R.id.agenda_text);
        agendaItemsList = view.findViewById(R.id.recyclerview_agenda);
        addAgendaItem = view.findViewById(R.id.agenda_button);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agenda_button) {
            addCheckListItem();
        }
    }

    @Override
    public void SubmitReviewSuccess(String SuccessMsg, String id) {

    }

    @Override
    public void onUpdateFollowUpSuccess(String SuccessMsg, FollowUpAction followUpAction, int position) {

    }

    @Override
    public void onGetDataSuccess(String SuccessMsg, RecentMeetingData Meetingsdata) {
        Toast.makeText(activity, SuccessMsg, Toast.LENGTH_SHORT).show();
        this.Meetingsdata = Meetingsdata;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        agendaDescriptions.clear();
        for (int a = 0; a < Meetingsdata.getMeetingAgendas().size(); a++) {
            agendaDescriptions.add(Meetingsdata.getMeetingAgendas().get(a).getDescription());
        }
        // The old adapter is detached and a new one is built from the returned meeting. The
        // divider is added only once, so dividers do not stack on each refresh.
        agendaItemsList.setAdapter(null);
        agendaAdapter = new AgendaAdapter(getActivity(), agendaDescriptions, remove, Meetingsdata, meetingAgendaEdit);
        if (agendaItemsList.getItemDecorationCount() == 0)
            agendaItemsList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        agendaItemsList.setAdapter(agendaAdapter);
        agendaItem.setText("");
        refreshList();
    }

    @Override
    public void onGetDataFailure(String FailureMsg) {
        Toast.makeText(activity, FailureMsg, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        refreshList();
    }

    /**
     * Posts result key "12" with updateList=true to the parent fragment manager so a listener
     * there can reload, while the tab is still added. Runs after success and failure alike.
     */
    private void refreshList() {
        if (isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", bundle);
        }
    }

    @Override
    public void onRemoveFollowUpSuccess(String SuccessMsg) {

    }

    @Override
    public void onRemoveAgendaFailure(String FailureMsg) {
        Toast.makeText(activity, FailureMsg, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        refreshList();
    }

    @Override
    public void onRemoveAgendaSuccess(String SuccessMsg) {
        // The meeting's agendas and the descriptions are trimmed at the same index so they stay
        // aligned. For example, removing row 1 from [A, B, C] leaves [A, C] in both lists.
        Meetingsdata.getMeetingAgendas().remove(position);
        Toast.makeText(activity, SuccessMsg, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        agendaDescriptions.remove(position);
        agendaAdapter.notifyDataSetChanged();
        refreshList();
    }

    @Override
    public void onRemoveFollowUpFailure(String Message) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String SuccessMsg) {

    }

    @Override
    public void onRemoveDiscussionFailure(String FailureMsg) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String SuccessMsg) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String Message) {

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> projectFollowupinProjectData) {

    }

    @Override
    public void onGetAvailableTasksFailure(String Message) {

    }

    @Override
    public void onUpdateFollowUpFailure(String Message) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData Meetingsdata, ArrayList<String> listAssignedAssignees, ArrayList<String> listusername, ArrayList<String> listfullname, ArrayList<String> listimages) {

    }

    @Override
    public void onGetAssigneeDataFailure(String FailureMsg) {

    }

    @Override
    public void onPublishSuccess(String SuccessMsg, String permissionId) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse meetingResponse) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String Message) {

    }

    @Override
    public void onDeleteMeetingSuccess(String SuccessMsg) {

    }

    @Override
    public void onDeleteMeetingFailure(String FailureMsg) {

    }

    @Override
    public void onUnArchiveSuccess(String message) {

    }

    @Override
    public void onUnArchiveFailure(String message) {

    }

    /**
     * The adapter calls remove with the index of the tapped row.
     */
    public interface RemoveItem {
        void remove(int position);
    }

    public interface Replace {
        void replace(List<String> agenda);
    }
}
