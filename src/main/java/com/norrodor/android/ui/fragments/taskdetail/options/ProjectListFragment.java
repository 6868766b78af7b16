/*
 * Shows a searchable list of projects so the current task can be moved into one of them. init
 * creates the presenter and requests all projects, and onGetProjectSuccess installs an adapter
 * that is filtered by the text typed in the search field. Picking a project runs the `project`
 * handler, which checks whether the task's current status exists in that project's status list. If
 * it does, the presenter is called straight away; otherwise dialogProjectStatusMapping asks for a
 * status and onFinish makes the same presenter call. onProjectSetSuccess saves the name, refreshes
 * the project board, removes this fragment and then notifies the static callBack.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.projectlist.ProjectListContract;
import com.norrodor.android.core.projectlist.ProjectListPresenter;
import com.norrodor.android.model.CustomStatus.DefaultTemplate;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.model.TaskDetail;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ProjectListAdapter;
import com.norrodor.android.ui.dialogs.dialogProjectStatusMapping;
import com.norrodor.android.ui.fragments.dashboard.ListOfProjects;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabs;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ProjectListFragment extends NTaskBaseFragment implements ProjectListContract.View, View.OnClickListener, dialogProjectStatusMapping.onFinishListener {
    /**
     * Name of the last project picked in `project`, which onProjectSetSuccess saves and passes to
     * callBack.
     */
    String projectname = "";
    private EditText projectName;
    private ImageView addProject;
    private RecyclerView projectNameRecycleView;
    private TextView createProjectTitle;
    private ProgressDialog loadingDialog;
    /**
     * Starts empty and is replaced by the presenter's list in onGetProjectSuccess rather than
     * filled in place.
     */
    private List<ProjectDataModel> contactsList = new ArrayList<>();
    private ProjectListContract.Presenter projectListPresenter;
    private TextWatcher textwatch;
    private ProjectListAdapter searchProjectAdapter;
    private CompositeDisposable disposable = new CompositeDisposable();
    private PublishSubject<String> publishSubject = PublishSubject.create();
    private ApiInterface apiService;
    /**
     * Static, so it is shared by every instance, and a later newInstance call replaces it for all
     * of them.
     */
    public static CallBack callBack;

    public static ProjectListFragment newInstance(CallBack callBack1) {
        callBack = callBack1;
        return new ProjectListFragment();
    }

    public interface ProjectCLicked {
        void clickCallBack(String projectId, String projectName);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs getActivity() for the presenter, the adapter and the dialog, and it uses
        // views found in bindViews, so bindViews must already have run in onCreateView.
        init();
    }

    private void setEditTextListener(EditText searchCategoryProject, TextWatcher textWatcher) {
        // The new watcher is kept in textwatch so onGetProjectSuccess can detach it later.
        searchCategoryProject.addTextChangedListener(textwatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field at call time, so once onGetProjectSuccess swaps adapters, typing
                // filters the new one with the full current text.
                searchProjectAdapter.filter(s);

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
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        projectNameRecycleView.setLayoutManager(layoutManager);

        projectName = view.findViewById(R.id.search_projectlist);
    }

    @Override
    protected void init() {
        projectListPresenter = new ProjectListPresenter(this);
        projectListPresenter.getAllProjects(getActivity());
        // This first adapter wraps the empty list and is never attached to the RecyclerView; it
        // only gives the search watcher something to filter until projects arrive.
        searchProjectAdapter = new ProjectListAdapter(getActivity(), contactsList, project);
        addProject.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());
        setEditTextListener(projectName, textwatch);
    }

    @Override
    public void onGetProjectSuccess(List<ProjectDataModel> contactsList) {
        // Empties the old list object before the field is pointed at the presenter's list.
        this.contactsList.clear();
        this.contactsList = contactsList;
        // A fresh adapter is built so the rows carry the `project` handler and, below, mListener.
        searchProjectAdapter = new ProjectListAdapter(getActivity(), this.contactsList, project);
        searchProjectAdapter.notifyDataSetChanged();
        projectNameRecycleView.setAdapter(searchProjectAdapter);
        searchProjectAdapter.setListener(mListener);

        // With no projects, the search watcher is detached, so typing no longer triggers
        // filtering.
        if (this.contactsList.size() == 0) {
            projectName.removeTextChangedListener(textwatch);
        }
    }

    @Override
    public void onGetProjectFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onProjectSetSuccess() {
        // Stores the chosen project name under "tasknametemp" before any UI work that might fail.
        new SharedPrefUtils(getActivity()).saveString("tasknametemp", projectname);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Task successfully assigned to the selected project", Toast.LENGTH_SHORT).show();

        // Refreshes the projects tab inside the "taskboardtabs" fragment and removes this
        // fragment. Any exception here, such as a missing tab fragment or a failed cast, is
        // swallowed, so callBack below still runs.
        try {
            TaskBoardTabs taskBoardTabs = (TaskBoardTabs) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
            ListOfProjects listOfProjects = (ListOfProjects) taskBoardTabs.adapter.getFragmentByClassName(ListOfProjects.class);
            listOfProjects.refresh();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Exception e) {

        }
        if (callBack != null) {
            callBack.projectlist(projectname);
        }

    }

    @Override
    public void onDestroy() {
        // Drops any subscriptions held in the composite when the fragment is destroyed.
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Adapter listener
     */
    private ProjectListAdapter.AdapterListener mListener = new ProjectListAdapter.AdapterListener() {
        @Override
        public void onClick(String projectname, String projectId) {
            Fragment fragment = getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("projectName", projectname);
            intent.putExtra("projectId", projectId);

            if (fragment != null) {
                fragment.onActivityResult(getTargetRequestCode(), 116, intent);
            }
        }
    };

    public interface CallBack {
        void projectlist(String projectName);
    }

    /**
     * Main selection handler given to every adapter. It decides whether the task can keep its
     * status in the new project or needs a status mapped first.
     */
    ProjectCLicked project = new ProjectCLicked() {
        @Override
        public void clickCallBack(String projectId, String projectname1) {

            projectname = projectname1;
            // The task being moved comes from the static Constants.getTaskByIdData.
            TaskDetail taskDetail = Constants.getTaskByIdData;
            List<StatusList> statusLists = new ArrayList<>();

            if (DashboardActivity.projPermissionMainList.size() > 0) {
                // Uses the status list of the first permission entry whose project id matches.
                for (ProjPermissionMain projPermissionMain : DashboardActivity.projPermissionMainList) {
                    if (projectId.equals(projPermissionMain.getProjectId())) {
                        statusLists = projPermissionMain.getProjectTemplate().getStatusList();
                        break;
                    }
                }
            }

            // Falls back to the default template saved as JSON under "defaultTemplateData" when no
            // entry matched or the matched list was empty.
            if (statusLists.size() == 0) {
                DefaultTemplate defaultTemplate = new Gson().fromJson(new SharedPrefUtils(getContext()).getString("defaultTemplateData"), DefaultTemplate.class);
                statusLists = defaultTemplate.getEntity().getStatusList();
            }

            Boolean avail = false;
            // Example: the task has status "s2" and the project lists s1 and s2, so avail becomes
            // true and the task moves with its status unchanged.
            for (StatusList statusList : statusLists) {
                if (statusList.getStatusId().equals(taskDetail.getEntity().getStatus())) {
                    avail = true;
                    break;
                }
            }
            if (avail) {
                // The dialog cannot be cancelled by the user. It is dismissed only by
                // onProjectSetSuccess or onGetProjectFailure, and only if it is still showing.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                projectListPresenter.getTaskData(getActivity(), new SharedPrefUtils(getActivity()).getString("taskID"),
                        new SharedPrefUtils(getActivity()).getString("userId"),
                        projectId, taskDetail.getEntity().getStatus());
            } else {
                //open status dialog
                dialogProjectStatusMapping dialogFrag = dialogProjectStatusMapping.newInstance(projectId);
                // Setting this fragment as the target lets the dialog report the picked status
                // back through onFinish.
                dialogFrag.setTargetFragment(ProjectListFragment.this, 0);
                dialogFrag.show(getFragmentManager(), "dialog");
            }
        }
    };

    @Override
    public void onFinish(String projectID, String statusId) {
        // Same presenter request as the direct path in `project`, but with the status chosen in
        // the mapping dialog instead of the task's current status.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        projectListPresenter.getTaskData(getActivity(), new SharedPrefUtils(getActivity()).getString("taskID"),
                new SharedPrefUtils(getActivity()).getString("userId"),
                projectID, statusId);
    }
}
