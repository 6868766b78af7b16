/*
 * A bottom-sheet dialog that lists tasks so the user can pick one, optionally narrowed to a single
 * project and to text typed in a search field. After bindViews has wired the views, init reads the
 * project id from the arguments, creates the presenter and asks it for the available tasks. The
 * presenter answers through onGetAvailableTasksSuccess, which filters the tasks by project and
 * builds the adapter that the search field then filters as the user types. Choices are reported
 * through the static callBack field that newInstance sets: a tapped task is passed on and the
 * dialog closes, while the tick button passes null.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.TaskListAdapterMeeting;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TaskListMeetingFragment extends NTaskBaseBottomSheetDialogFragment implements MeetingDetailsUpdateContract.View, View.OnClickListener {


    private EditText projectName;
    private RecyclerView projectNameRecycleView;
    private TextView createProjectTitle;
    private ProgressDialog loadingDialog;
    private ImageView addProject, ivSave;
    private TaskListAdapterMeeting searchTaskAdapter;
    private MeetingDetailsUpdatePresenter presenter;
    private CompositeDisposable disposable = new CompositeDisposable();
    private PublishSubject<String> publishSubject = PublishSubject.create();
    private Button btDone;
    private TextWatcher textwatch;
    private List<TasksinProject> contactsList = new ArrayList<>();
    String projectID ="";

    /**
     * Static, so it is shared by every instance and each call to newInstance replaces it; it is
     * kept outside the arguments bundle and is not restored from it.
     */
    public static TaskListDialogFragment.CallBack callBack;

    /**
     * Use this rather than the constructor, because init reads "projectId" back from the arguments
     * and would fail if they were missing; a null or empty id turns off project filtering.
     */
    public static TaskListMeetingFragment newInstance(TaskListDialogFragment.CallBack callBackk,String projectId) {
        callBack = callBackk;
        TaskListMeetingFragment fragment = new TaskListMeetingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        bindViews(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Each keystroke goes to the adapter's filter. Until the presenter has delivered tasks, the
     * adapter is null and typing has no effect.
     */
    private void setEditTextListener(EditText searchEditText, TextWatcher textwatch) {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (searchTaskAdapter != null) {
                    searchTaskAdapter.filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Runs from onCreateView, before init, so every view that init attaches listeners to is
     * already bound here.
     */
    @Override
    protected void bindViews(View view) {
        projectNameRecycleView = view.findViewById(R.id.rv_searchproject_result);
        addProject = view.findViewById(R.id.add_project);
        createProjectTitle = view.findViewById(R.id.project_notcreated);
        LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        projectNameRecycleView.setLayoutManager(llm);
        projectName = view.findViewById(R.id.search_projectlist);
        ivSave = view.findViewById(R.id.imageViewTickButtonTask);
        btDone = view.findViewById(R.id.buttonDone);
        ivSave.setOnClickListener(this);

    }

    @Override
    protected void init() {
        projectID = getArguments().getString("projectId");
        presenter = new MeetingDetailsUpdatePresenter(this);
        // The result arrives asynchronously through onGetAvailableTasksSuccess or
        // onGetAvailableTasksFailure, which build or skip the list.
        presenter.getAvailableTasks(getActivity());
        addProject.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());
        setEditTextListener(projectName, textwatch);
        // Done only closes the dialog and reports nothing to the callback.
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Clears any subscriptions added to the composite so they stop when the fragment is
        // destroyed.
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageViewTickButtonTask) {
            // The tick reports null instead of a task and, unlike a row tap, leaves the dialog
            // open.
            callBack.tasklistSelectedSuccess(null);
        }
    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> taskList) {
        List<TasksinProject> finalTaskList = new ArrayList<>();
        List<TasksinProject> filteredtaskList = taskList;
      if (taskList.size()>0){
            if (projectID != null && !projectID.equals("")){
            filteredtaskList = taskList.stream()
                    .filter(project -> project.getProjectId() != null && !project.getProjectId().equals("")
                            && project.getProjectId().equals(projectID))
                    .collect(Collectors.toList());
        }}

        // A row tap hands that task to the static callback and then closes the dialog. Each
        // success builds a new adapter, so the search filter starts over on the fresh list.
        searchTaskAdapter = new TaskListAdapterMeeting(getActivity(), filteredtaskList, new TaskListDialogFragment.TaskCLicked() {
            @Override
            public void clickCallBack(TasksinProject tasksinProject) {
                callBack.tasklistSelectedSuccess(tasksinProject);
                getDialog().dismiss();
            }
        }, null);
        searchTaskAdapter.notifyDataSetChanged();
        projectNameRecycleView.setAdapter(searchTaskAdapter);
        if (contactsList.size() == 0) {
            projectName.removeTextChangedListener(textwatch);
        }

    }

    /**
     * On failure no adapter is set, so the list stays empty and search does nothing.
     */
    @Override
    public void onGetAvailableTasksFailure(String failureMessage) {

    }

    /**
     * The remaining contract callbacks are left empty because this fragment only requests
     * available tasks.
     */
    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData recentMeetingData, ArrayList<String> allUsersList, ArrayList<String> selectedUsersList, ArrayList<String> allTeamList, ArrayList<String> selectedTeamList) {

    }

    @Override
    public void onGetAssigneeDataFailure(String failureMessage) {

    }

    @Override
    public void onGetDataSuccess(String boardId, RecentMeetingData recentMeetingData) {

    }

    @Override
    public void onGetDataFailure(String failureMessage) {

    }

    @Override
    public void onDeleteMeetingSuccess(String message) {

    }

    @Override
    public void onDeleteMeetingFailure(String failureMessage) {

    }

    @Override
    public void onUnArchiveSuccess(String message) {

    }

    @Override
    public void onUnArchiveFailure(String failureMessage) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String message) {

    }

    @Override
    public void onRemoveDiscussionFailure(String failureMessage) {

    }

    @Override
    public void onRemoveFollowUpSuccess(String message) {

    }

    @Override
    public void onRemoveFollowUpFailure(String failureMessage) {

    }

    @Override
    public void onUpdateFollowUpSuccess(String message, FollowUpAction followUpAction, int position) {

    }

    @Override
    public void onUpdateFollowUpFailure(String failureMessage) {

    }

    @Override
    public void onRemoveAgendaSuccess(String message) {

    }

    @Override
    public void onRemoveAgendaFailure(String failureMessage) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String failureMessage) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse boardResponse) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String failureMessage) {

    }

    @Override
    public void onPublishSuccess(String message, String data) {

    }

    @Override
    public void SubmitReviewSuccess(String message, String data) {

    }
}
