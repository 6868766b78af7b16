/*
 * A bottom sheet that creates a project from a name and a set of tasks. init hides the dashboard
 * FAB and asks the presenter for tasks. getTasksSuccess then builds the task list adapter, linked
 * to a horizontal adapter for the tasks already chosen. addProject validates the name, shows a
 * progress dialog and sends the trimmed name with the chosen tasks. On success, the presenter's
 * callback closes the progress dialog, posts a refresh result and dismisses the sheet. On failure,
 * it closes the progress dialog and shows the message.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.createproject.CreateProjectContract;
import com.norrodor.android.core.createproject.CreateProjectPresenter;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.TasksInProjectAdapter;

import java.util.List;

public class CreateProject extends NTaskBaseBottomSheetDialogFragment implements CreateProjectContract.View, View.OnClickListener {

    private Button ok;
    private EditText projectName;
    private ProgressDialog loadingDialog;
    private CreateProjectContract.Presenter createProjectPresenter;
    private RecyclerView recycleViewTaskList, recycleTasksAdded;
    private EditText searchTaskName;
    private com.norrodor.android.ui.adapters.TasksAdapter tasksAdapter;
    TasksInProjectAdapter tasksSelectedAdapter;
    private ImageView ivExpandCollapse;

    public static CreateProject newInstance() {
        return new CreateProject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_project, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        projectName = view.findViewById(R.id.project_title);
        ok = view.findViewById(R.id.add_project);
        recycleViewTaskList = view.findViewById(R.id.recyclerview_tasklist);
        recycleTasksAdded = view.findViewById(R.id.recyclerview_tasksadded);
        searchTaskName = view.findViewById(R.id.search_task_text);
        ivExpandCollapse = view.findViewById(R.id.ImageViewExpandCollapse);
    }

    @Override
    protected void init() {
        // The cast requires the host to be a DashboardActivity; any other host throws
        // ClassCastException.
        fabVisibility(false);
        ivExpandCollapse.setOnClickListener(this);
        createProjectPresenter = new CreateProjectPresenter(this);
        createProjectPresenter.getTasks(getActivity());
        ok.setOnClickListener(this);
        setEditTextListener(searchTaskName);
        projectName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null) {
                    event.getKeyCode();
                }
                // Returning false lets the keyboard action take its default handling.
                return false;
            }
        });
        searchTaskName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null) {
                    event.getKeyCode();
                }
                return false;
            }
        });
        expandDialog();
    }

    @Override
    public void projectCreatedSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(getString(R.string.project_created), Toast.LENGTH_LONG);
        refreshList();
        discardCurrentFragment();
    }

    @Override
    public void projectCreatedFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void getTasksSuccess(List<TasksinProject> tasksList) {
        // The selected-tasks adapter is created first and handed to TasksAdapter, so choices made
        // in the list appear in the horizontal row.
        tasksSelectedAdapter = new TasksInProjectAdapter(getActivity());
        tasksAdapter = new com.norrodor.android.ui.adapters.TasksAdapter(getActivity(), tasksList, tasksSelectedAdapter);
        RecyclerView.LayoutManager mLayoutmanager = new LinearLayoutManager(getActivity());
        recycleViewTaskList.setLayoutManager(mLayoutmanager);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleViewTaskList.setLayoutManager(mLayoutmanager);
        recycleViewTaskList.setAdapter(tasksAdapter);
        // Text typed before the tasks arrived was not applied, because tasksAdapter was still null
        // then. The current search text is therefore re-applied now.
        if (searchTaskName.getText().length() > 0) {
            tasksAdapter.filter(searchTaskName.getText());
        }
        recycleTasksAdded.setLayoutManager(horizontalLayoutManagaer);
        recycleTasksAdded.setAdapter(tasksSelectedAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_project: {
                addProject();
                break;
            }
            case R.id.ImageViewExpandCollapse: {
                expandCollapse(v);
                break;
            }
        }
    }

    private void addProject() {
        // A whitespace-only name is rejected, and the trimmed text is what gets sent.
        if (!projectName.getText().toString().trim().equals("")) {
            // tasksAdapter is null until getTasksSuccess runs, so the request is refused before
            // tasks are loaded.
            if (tasksAdapter != null) {
                loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.wait), false, false);

                createProjectPresenter.addNewProject(getActivity(), projectName.getText().toString().trim(), tasksAdapter.getItem());
            } else {
                showToast("Please create task for project ", Toast.LENGTH_LONG);
            }
        } else {
            showToast("Please enter project name", Toast.LENGTH_LONG);
        }
    }

    private void setEditTextListener(EditText searchEdittxt) {
        searchEdittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Exceptions are swallowed, so typing before the task list loads does nothing
                // instead of crashing on the null tasksAdapter.
                try {
                    tasksAdapter.filter(cs);
                } catch (Exception ex) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    private void discardCurrentFragment() {
        getDialog().dismiss();
    }

    private void refreshList() {
        if (getParentFragmentManager() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("updateList", true);
            // Listeners registered under the key "12" on the parent fragment manager receive
            // updateList=true.
            getParentFragmentManager().setFragmentResult("12", bundle);
        }
    }

    private void fabVisibility(boolean status) {
        ((DashboardActivity) getActivity()).enableFab(status);
    }
}
