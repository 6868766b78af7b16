/*
 * Bottom sheet offering copy and delete actions for one project, each allowed or refused by
 * permissions read from a local database. The owner and project id come from the arguments. init
 * runs from onActivityCreated: it creates a CopyDeleteTaskPresenter with this sheet as its view,
 * reads the two permission flags, and sets up only the copy and delete rows. Copy replaces this
 * sheet with a CopyProject screen. Delete asks for confirmation and calls the presenter, whose
 * answer arrives in onProjectDelSuccess or onProjectDelFailure.
 */
package com.norrodor.android.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.ui.fragments.dashboard.ListOfProjects;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;

public class CopyDeleteProjects extends BottomSheetDialogFragment implements View.OnClickListener, CopyDeleteTaskContract.View {

    public String taskId;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    public String taskName;
    private ImageView markStarImg;
    private LinearLayout copyTask, deleteTask, markStar, archiveTask;
    /**
     * Read in onCreate from the arguments that newInstance sets, so each sheet keeps its own
     * values, also when the system recreates it.
     */
    public String projectId = "";
    public String ownerr = "";
    myDbAdapterPermissions helper_project;
    /**
     * These flags stay false unless the stored permissions say otherwise, so a missing or
     * unreadable permission record makes both actions show "Permission Denied".
     */
    boolean delete;
    String[] data;
    boolean copyInWorkSpace;
    // Kept when the deletion is sent, as its answer may come after the sheet is dismissed.
    private FragmentActivity activity;

    /**
     * Owner and project id go into the arguments Bundle.
     */
    public static CopyDeleteProjects newInstance(String owner, String projectIdd) {
        CopyDeleteProjects fragment = new CopyDeleteProjects();
        Bundle args = new Bundle();
        args.putString("owner", owner);
        args.putString("projectId", projectIdd);

        fragment.setArguments(args);
        return fragment;
    }

    public CopyDeleteProjects() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deletecopy_fragment, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        copyTask = view.findViewById(R.id.bottomsheet_copy);
        deleteTask = view.findViewById(R.id.bottomsheet_delete);
        archiveTask = view.findViewById(R.id.bottomsheet_archive);
        markStar = view.findViewById(R.id.bottomsheet_starred);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects the arguments Bundle that newInstance sets, so the sheet must be created through
        // newInstance.
        ownerr = bundle.getString("owner");
        projectId = bundle.getString("projectId");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        copyDelPresenter = new CopyDeleteTaskPresenter(this);
        helper_project = new myDbAdapterPermissions(getActivity());
        try {
            // Any exception while reading the nested permission objects is only logged, and both
            // flags keep their earlier values.
            Permissions permissionsObj = helper_project.getData();
            delete = permissionsObj.getProject().getDelete().getCando();
            copyInWorkSpace = permissionsObj.getProject().getCopyInWorkSpace().getCando();
        } catch (Exception e) {
            Log.e("Exception   ", e.toString());
        }

        // The archive and star rows are part of the layout but are hidden here and get no click
        // listener.
        archiveTask.setVisibility(View.GONE);
        markStar.setVisibility(View.GONE);
        copyTask.setOnClickListener(this);
        deleteTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bottomsheet_copy:
                if (copyInWorkSpace) {
                    // The sheet removes itself first, allowing state loss so the removal still
                    // goes through after state is saved. CopyProject is then added over the
                    // dashboard content with back-stack name "copy", so Back returns from it.
                    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.content_dashboard_main, CopyProject.newInstance(projectId));
                    ft.addToBackStack("copy");
                    ft.commit();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

                }


                break;
            case R.id.bottomsheet_delete:
                if (delete) {
                    // With a null project id, tapping delete does nothing at all, not even a
                    // toast.
                    if (projectId != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Are you sure you want to delete this project?");
                        builder.setTitle("Confirmation");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The activity is saved at the moment of confirmation, because the
                                // result callbacks use it instead of getActivity.
                                activity = CopyDeleteProjects.this.getActivity();
                                copyDelPresenter.DeleteProject(activity, projectId);

                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert1 = builder.create();
                        alert1.show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void viewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void viewGone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Left empty, like the other contract callbacks below, because this sheet acts only on project
     * deletion results.
     */
    @Override
    public void onTaskObjSuccess() {

    }

    @Override
    public void onTaskObjFailure() {

    }

    @Override
    public void onMarkStarAsStarredSuccess(boolean isStarred) {

    }

    @Override
    public void onBoardTaskCopySuccess(Tasks tasks) {

    }

    @Override
    public void onBoardUpdateUserTaskMobileSuccess(UpdateTaskByIdResponse response) {

    }

    @Override
    public void onDeleteTaskSuccess(String message) {

    }

    @Override
    public void onArchiveTaskSuccess(String message) {

    }

    @Override
    public void onUnarchieveSuccess(String message) {

    }

    @Override
    public void onUnarchieveFailure(String message) {

    }

    @Override
    public void onCopyProjectSuccess(String message) {

    }

    @Override
    public void onCopyProjectFailure(String message) {

    }

    @Override
    public void onProjectDelSuccess(String message) {
        // Uses the activity saved on confirmation. It finds the fragment tagged "taskboardtabs",
        // asks that fragment's adapter for the ListOfProjects page and refreshes it, so the
        // deleted project leaves the list.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        FragmentManager fm = activity.getSupportFragmentManager();
        TaskBoardTabsFragment fragment = (TaskBoardTabsFragment) fm.findFragmentByTag("taskboardtabs");
        ListOfProjects myFragment = (ListOfProjects) fragment.adapter.getFragmentByClassName(ListOfProjects.class);
        myFragment.refresh();
        // The sheet may already be gone when the answer arrives, so it removes itself only while
        // it is still added.
        if (isAdded())
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onProjectDelFailure(String message) {
        // Shows the presenter's message using the saved activity; the sheet itself is left as it
        // is.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isStarred(boolean isStarred, boolean isClicked) {

    }

    @Override
    public void onGenerateTaskPublicLinkSuccess(String publicLink, String message) {

    }

    @Override
    public void onGenerateTaskPublicLinkFailure(String message) {

    }

    @Override
    public void onEmailpublishlinkSuccess(String message) {

    }

    @Override
    public void onRemovePublicLinkSuccess(String message) {

    }

    @Override
    public void onEnablePublicLinkSuccess(String resourceId, String message) {

    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(String errorMessage) {

    }
}
