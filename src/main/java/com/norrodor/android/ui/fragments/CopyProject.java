/*
 * A screen that copies an existing project under a new title and task prefix. onCreate reads the
 * source project id from the arguments, and onCreateView binds the form. onActivityCreated then
 * runs init, which creates a CopyDeleteTaskPresenter with this fragment as its view and sets the
 * copy button to check both fields before sending the request. The presenter answers through
 * onCopyProjectSuccess or onCopyProjectFailure; the other callbacks of the shared contract have
 * empty bodies here.
 */
package com.norrodor.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskPresenter;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.dashboard.ListOfProjects;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;

public class CopyProject extends NTaskBaseFragment implements CopyDeleteTaskContract.View {


    /**
     * Starts empty and is replaced in onCreate by the "projectId" argument, which is null if that
     * key was never put.
     */
    String projectId ="";
    ImageView back;
    EditText projecttitle,taskprefix;
    Button copyproject;
    /**
     * Created in init, so it exists only after onActivityCreated has run.
     */
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    // Kept when the copy is sent, as its answer may come after the user has left this screen.
    private FragmentActivity activity;


    /**
     * The id goes into the fragment arguments, and onCreate reads it back, so each instance copies
     * its own project, also when the system recreates it.
     */
    public static CopyProject newInstance(String ids) {
        CopyProject fragment = new CopyProject();
        Bundle args = new Bundle();
        args.putString("projectId", ids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.copy_project, container,false);
        bindViews(rootView);


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance.
        projectId = getArguments().getString("projectId");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after onCreateView, so the button it wires and the fields it reads are already
        // bound.
        init();
    }

    /**
     * The host is cast to DashboardActivity to call enableFab(false), so this fragment only works
     * inside that activity.
     */
    @Override
    protected void init() {

        ((DashboardActivity)getActivity()).enableFab(false);
        copyDelPresenter = new CopyDeleteTaskPresenter(this);
        copyproject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked first, so if both fields are empty only the title shows the
                // error. There is no trim, so a single space counts as filled.
                if (projecttitle.getText().toString().equals("")){
                    projecttitle.setError("Required");
                }else if (taskprefix.getText().toString().equals("")){
                    taskprefix.setError("Required");
                }else {
                    // Taken when the request is sent, because the result callbacks use this field
                    // rather than getActivity().
                    activity = getActivity();
                    // Arguments go in the order prefix, title, project id.
                    copyDelPresenter.CopyProject(activity, taskprefix.getText().toString(), projecttitle.getText().toString(),projectId);

                }
            }
        });
    }

    @Override
    protected void bindViews(View rootView) {
        back = rootView.findViewById(R.id.back);
        projecttitle = rootView.findViewById(R.id.projecttitle);
        taskprefix = rootView.findViewById(R.id.taskprefix);
        copyproject = rootView.findViewById(R.id.copyproject);

    }

    /**
     * Refreshes the project list before removing this screen, unless the user has left it already.
     * The fragment tagged "taskboardtabs" must be attached, or the lookup below throws.
     */
    @Override
    public void onCopyProjectSuccess(String msg) {
        // Uses the stored activity, since getActivity() can be null once the user has left this
        // screen.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        ListOfProjects fragment = (ListOfProjects) taskBoardTabsFragment.adapter.getFragmentByClassName(ListOfProjects.class);
        // The list is refreshed before this screen is removed, so it shows the new copy when it
        // appears again.
        fragment.refresh();
        // commitAllowingStateLoss lets the removal go through even if the activity has already
        // saved its state.
        if (isAdded())
            getFragmentManager().beginTransaction().remove(CopyProject.this).commitAllowingStateLoss();
        

    }

    @Override
    public void onCopyProjectFailure(String msg) {
        // Nothing else changes, so the form stays open with its input and the user can retry.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

    }




    /**
     * This and all callbacks below have empty bodies; only the copy results change this screen.
     */
    @Override
    public void isStarred(boolean isStarred, boolean z) {

    }

    @Override
    public void onProjectDelSuccess(String message) {

    }

    @Override
    public void onProjectDelFailure(String message) {

    }

    @Override
    public void onGenerateTaskPublicLinkSuccess(String message, String publicUrl) {

    }

    @Override
    public void onGenerateTaskPublicLinkFailure(String message) {

    }

    @Override
    public void onEmailpublishlinkSuccess(String message) {

    }

    @Override
    public void onArchiveTaskSuccess(String message) {

    }

    @Override
    public void onDeleteTaskSuccess(String message) {

    }

    @Override
    public void onMarkStarAsStarredSuccess(boolean taskId) {

    }

    @Override
    public void onBoardUpdateUserTaskMobileSuccess(UpdateTaskByIdResponse updateTaskByIdResponse) {

    }

    @Override
    public void onBoardTaskCopySuccess(Tasks entity) {

    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onTaskObjSuccess() {

    }


    @Override
    public void onTaskObjFailure() {

    }

    @Override
    public void onEnablePublicLinkSuccess(String publicUrl, String message) {

    }

    @Override
    public void onRemovePublicLinkSuccess(String message) {

    }

    @Override
    public void onUnarchieveSuccess(String message) {

    }

    @Override
    public void onUnarchieveFailure(String error) {

    }


}
