/*
 * Shows a searchable list of tasks and reports which one the user picks through the static
 * CallBack. After the views are bound, init creates a MeetingDetailsUpdatePresenter and asks it
 * for the available tasks. onGetAvailableTasksSuccess then builds a TaskListAdapterMeeting whose
 * item clicks pass the tapped TasksinProject to callBack. Text typed in the search field is passed
 * to that adapter's filter once the adapter exists, and the tick button sends null to the same
 * callback. The other MeetingDetailsUpdateContract.View callbacks have empty bodies here.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.TaskListAdapterMeeting;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends NTaskBaseFragment implements MeetingDetailsUpdateContract.View, View.OnClickListener {


    /**
     * Cleared in onDestroy, which disposes any subscriptions held in it when the fragment is
     * destroyed.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private PublishSubject<String> publishSubject;
    private RecyclerView projectNameRecycleView;
    private TextWatcher textwatch;
    private EditText projectName;
    private ImageView addProject;
    private TextView createProjectTitle;
    private TaskListAdapterMeeting searchTaskAdapter;
    /**
     * Backing list for the adapter; onGetAvailableTasksSuccess points this field at the list the
     * presenter delivers, so the adapter and this field share one list.
     */
    private List<TasksinProject> contactsList = new ArrayList<>();
    private MeetingDetailsUpdatePresenter presenter;
    private ProgressDialog loadingDialog;
    ImageView ivSave;
    /**
     * Static, so every instance shares it: each newInstance call overwrites it, and selections
     * from any TaskListFragment go to the callback passed in most recently.
     */
    public static CallBack callBack;


    public TaskListFragment() {

        publishSubject = PublishSubject.create();
    }

    /**
     * Stores the callback in the shared static field before building the fragment; nothing is
     * placed in the fragment's arguments.
     */
    public static TaskListFragment newInstance(CallBack cb) {
        callBack = cb;
        TaskListFragment fragment = new TaskListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Views are bound here, before onActivityCreated calls init, because init attaches
        // listeners to addProject and projectName.
        View theView = inflater.inflate(R.layout.fragment_task_list, container, false);
        bindViews(theView);
        return theView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view that init touches is already bound.
        init();
    }

    /**
     * Filtering goes through searchTaskAdapter, which exists only once
     * onGetAvailableTasksSuccess has run.
     */
    private void setEditTextListener(final EditText editText, final TextWatcher textwatch){

        // Only onTextChanged acts: on each edit it passes the whole current text to the adapter's
        // filter, so the filter always sees the full query rather than the single change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchTaskAdapter != null) {
                    searchTaskAdapter.filter(s);
                }

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    @Override
    protected void bindViews(View theView) {
        projectNameRecycleView = theView.findViewById(R.id.rv_searchproject_result);
        addProject = theView.findViewById(R.id.add_project);
        createProjectTitle = theView.findViewById(R.id.project_notcreated);
        // A LinearLayoutManager, which lays items out vertically by default, is set before any
        // adapter arrives, so the list can lay out as soon as onGetAvailableTasksSuccess sets one.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(theView.getContext());
        projectNameRecycleView.setLayoutManager(mLayoutManager);
        projectName = theView.findViewById(R.id.search_projectlist);
        ivSave = theView.findViewById(R.id.imageViewTickButtonTask);
        ivSave.setOnClickListener(this);

        // The context is cast to DashboardActivity, so this fragment must be hosted by that
        // activity; the floating action button is turned off while the list is open.
        DashboardActivity dashboardActivity = (DashboardActivity) theView.getContext();
        dashboardActivity.enableFab(false);
    }

    @Override
    protected void init() {
        // The presenter is created with this fragment as its view, so the result of
        // getAvailableTasks comes back through onGetAvailableTasksSuccess or
        // onGetAvailableTasksFailure.
        presenter = new MeetingDetailsUpdatePresenter(this);
        presenter.getAvailableTasks(getActivity());
        addProject.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());
        setEditTextListener(projectName,textwatch);
    }

    @Override
    public void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // addProject also sends its clicks here, but only the tick button's id is handled, and it
        // passes null to callBack rather than a task.
        int id = v.getId();
        if (id == R.id.imageViewTickButtonTask){
            callBack.tasklistSelectedSuccess(null);
        }
    }

    @Override
    public void onGetAvailableTasksFailure(String message) {

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> contactsList) {
        // The previous list is emptied, then the field is pointed at the received list, which
        // becomes the new adapter's data.
        this.contactsList.clear();
        this.contactsList=contactsList;
        // A new adapter is built on every success; its click handler has the
        // TaskListDialogFragment.TaskCLicked type and forwards the tapped task straight to the
        // static callBack.
        searchTaskAdapter = new TaskListAdapterMeeting(getActivity(),this.contactsList,new TaskListDialogFragment.TaskCLicked() {
            @Override
            public void clickCallBack(TasksinProject TasksinProjectObj) {
                callBack.tasklistSelectedSuccess(TasksinProjectObj);
            }
        }, null);
        searchTaskAdapter.notifyDataSetChanged();
        // Setting the adapter replaces any earlier one, so a repeated fetch shows only the newest
        // list.
        projectNameRecycleView.setAdapter(searchTaskAdapter);
        if (this.contactsList.size()==0){
            projectName.removeTextChangedListener(textwatch);
        }
    }

    @Override
    public void onUnArchiveSuccess(String meetingId) {

    }

    @Override
    public void onUnArchiveFailure(String message) {

    }

    @Override
    public void onDeleteMeetingSuccess(String msg) {

    }

    @Override
    public void onDeleteMeetingFailure(String message) {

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
    public void onRemoveFollowUpSuccess(String message) {

    }

    @Override
    public void onRemoveFollowUpFailure(String message) {

    }

    @Override
    public void onUpdateFollowUpSuccess(String meetingId, FollowUpAction followupaction, int position) {

    }

    @Override
    public void onUpdateFollowUpFailure(String message) {

    }

    @Override
    public void SubmitReviewSuccess(String a, String b) {

    }

    @Override
    public void onPublishSuccess(String a, String message) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse recentMeetingObj) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String message) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData userData, ArrayList<String> usersEmail, ArrayList<String> usersImage, ArrayList<String> usersFirsrName, ArrayList<String> usersLastName) {

    }

    @Override
    public void onGetDataSuccess(String msg, RecentMeetingData data) {

    }

    @Override
    public void onGetAssigneeDataFailure(String msg) {

    }

    @Override
    public void onGetDataFailure(String msg) {

    }




    public interface TaskCLicked{
        void clickCallBack(TasksinProject TasksinProjectObj);
    }

    /**
     * Receives either the task the user tapped or null from the tick button.
     */
    public interface CallBack{
        void tasklistSelectedSuccess(TasksinProject tasksinProjectObj);
    }
}
