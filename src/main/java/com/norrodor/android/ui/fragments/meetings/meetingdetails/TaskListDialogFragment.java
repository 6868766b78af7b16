/*
 * Lets the user pick one task from a searchable list in a bottom sheet and hands the pick to a
 * CallBack. init asks MeetingDetailsUpdatePresenter for the available tasks, and
 * onGetAvailableTasksSuccess builds the TaskListAdapterMeeting, whose row clicks store the chosen
 * task in tasksinProject. Text typed in the search field filters that adapter once it exists. The
 * Done button reports the stored task when there is one and a callback is present, and then always
 * dismisses. Of the many contract callbacks, only the one for available tasks does any work.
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

public class TaskListDialogFragment extends NTaskBaseBottomSheetDialogFragment implements MeetingDetailsUpdateContract.View, View.OnClickListener {

    private ImageView addProject;
    private TextView createProjectTitle;
    private CompositeDisposable disposable = new CompositeDisposable();
    private PublishSubject<String> publishSubject = PublishSubject.create();
    private RecyclerView projectNameRecycleView;
    private EditText projectName;

    /**
     * Starts empty; onGetAvailableTasksSuccess replaces it with the list the presenter passes, and
     * the adapter shows that list.
     */
    private List<TasksinProject> contactsList =new ArrayList<>();

    private TaskListAdapterMeeting searchTaskAdapter;
    private TextWatcher textwatch;
    private ProgressDialog loadingDialog;
    private Button btDone;

    private MeetingDetailsUpdatePresenter presenter;

    /**
     * The task most recently tapped in the list; it stays null until a row is clicked, and Done
     * sends nothing while it is null.
     */
    TasksinProject tasksinProject= null;

    /**
     * Receives the chosen task when Done is pressed.
     */
    public interface CallBack {
        void tasklistSelectedSuccess(TasksinProject taskId);
    }

    /**
     * Passed to the adapter so that a row click reaches this fragment.
     */
    public interface TaskCLicked{
        void clickCallBack(TasksinProject data);
    }
    
    /**
     * Handed to the adapter; null when no id was given, either through the one-argument factory or
     * as an empty string.
     */
    private String selectedId;

    /**
     * Each instance keeps the callback its own newInstance was given.
     */
    private CallBack callBack;



    /**
     * The callback is held in a field and not in the arguments, so an instance the system
     * recreates has none, and Done then only dismisses. An empty selectedId is not stored.
     */
    public static TaskListDialogFragment newInstance(CallBack callBack_, String selectedId) {
        Bundle args = new Bundle();
        TaskListDialogFragment f = new TaskListDialogFragment();
        f.callBack = callBack_;
        if(!"".equals(selectedId)) {
            args.putString("selectedId", selectedId);
        }
        f.setArguments(args);
        return f;
    }

    /**
     * Behaves like the two-argument factory with no selected id, so selectedId stays null.
     */
    public static TaskListDialogFragment newInstance(CallBack callBack_) {
        TaskListDialogFragment f = new TaskListDialogFragment();
        f.callBack = callBack_;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The single-argument factory sets no arguments
        if (getArguments() != null) {
            // Read here, before any view exists, so the value is ready when the adapter is built
            // later.
            selectedId = getArguments().getString("selectedId" ,  null);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after bindViews in onCreateView, because init uses the bound views.
        init();
    }

    /**
     * Filters on every change. The filter needs searchTaskAdapter, which exists only after
     * onGetAvailableTasksSuccess has run.
     */
    private void setEditTextListener(EditText ed, TextWatcher textWatcher) {
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchTaskAdapter != null) {
                    // Filters with the whole current text s, not just the changed part; while the
                    // list is still loading, the change is ignored.
                    searchTaskAdapter.filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void bindViews(View view) {
        projectNameRecycleView = view.findViewById(R.id.rv_searchproject_result);
        addProject = view.findViewById(R.id.add_project);
        createProjectTitle = view.findViewById(R.id.project_notcreated);
        // LinearLayoutManager lays rows out vertically by default; the adapter is set only when
        // the tasks arrive.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        projectNameRecycleView.setLayoutManager(layoutManager);
        projectName = view.findViewById(R.id.search_projectlist);
        btDone = view.findViewById(R.id.buttonDone);
    }

    @Override
    protected void init() {
        presenter = new MeetingDetailsUpdatePresenter(this);
        // The answer reaches this fragment through onGetAvailableTasksSuccess or
        // onGetAvailableTasksFailure.
        presenter.getAvailableTasks(getActivity());
        addProject.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());

        setEditTextListener(projectName, textwatch);

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks stop Done from reporting when no row was tapped or the instance has
                // no callback.
                if(tasksinProject != null && callBack != null){
                    callBack.tasklistSelectedSuccess(tasksinProject);
                }
                // Dismisses in every case, whether or not a task was reported.
                dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Dispose all Rx subscriptions held by the composite.
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> contactsList) {
        // Empties the old list, then points the field at the presenter's list, which the new
        // adapter receives; the adapter is rebuilt on each success, together with the click
        // callback and selectedId.
        this.contactsList.clear();
        this.contactsList = contactsList;
        searchTaskAdapter = new TaskListAdapterMeeting(getActivity(), this.contactsList, new TaskCLicked() {
            @Override
            public void clickCallBack(TasksinProject data) {
                // Only remembers the tap; the callback is called later, when Done is pressed.
                tasksinProject = data;
            }
        }, selectedId);
        searchTaskAdapter.notifyDataSetChanged();
        projectNameRecycleView.setAdapter(searchTaskAdapter);


        if (this.contactsList.size() == 0) {
            projectName.removeTextChangedListener(textwatch);
        }

    }

    /**
     * Required by MeetingDetailsUpdateContract.View; this dialog does nothing on these update,
     * remove, publish and delete results.
     */
    @Override
    public void onUpdateFollowUpSuccess(String message, FollowUpAction _updFollowUpActionInputRequest, int followUp) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String message) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String message) {

    }

    @Override
    public void onRemoveAgendaSuccess(String message) {

    }

    @Override
    public void onRemoveFollowUpSuccess(String message) {

    }

    @Override
    public void onUnArchiveSuccess(String message) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse _data) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData data, ArrayList<String> user_name, ArrayList<String> user_id, ArrayList<String> user_profile, ArrayList<String> user_role) {

    }

    @Override
    public void onGetDataSuccess(String message, RecentMeetingData data) {

    }


    @Override
    public void onPublishSuccess(String successMsg, String data) {

    }

    @Override
    public void onDeleteMeetingSuccess(String successMsg) {

    }

    @Override
    public void onUnArchiveFailure(String message) {

    }

    @Override
    public void SubmitReviewSuccess(String message, String data) {

    }

    @Override
    public void onDeleteMeetingFailure(String failureMsg) {

    }


    @Override
    public void onRemoveRemoveDecisionFailure(String failureMsg) {

    }

    @Override
    public void onRemoveDiscussionFailure(String failureMsg) {

    }

    @Override
    public void onRemoveAgendaFailure(String failureMsg) {

    }

    @Override
    public void onRemoveFollowUpFailure(String failureMsg) {

    }

    @Override
    public void onUpdateFollowUpFailure(String failureMsg) {

    }



    /**
     * A failure leaves the adapter null and the list empty, so typing filters nothing and Done
     * finds no task.
     */
    @Override

    public void onGetAvailableTasksFailure(String failureMsg) {
    }
    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String failureMsg) {

    }

    @Override
    public void onGetAssigneeDataFailure(String failureMsg) {

    }

    @Override
    public void onGetDataFailure(String failureMsg) {

    }

















}
