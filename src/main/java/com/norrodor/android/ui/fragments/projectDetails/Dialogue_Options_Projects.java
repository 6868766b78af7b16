/*
 * Shows a bottom sheet of actions for one project: copy to another workspace, delete, archive and
 * unarchive. newInstance packs the project id and the permission flags into the arguments.
 * onCreate reads the id, and onActivityCreated pins the window to the bottom and calls init, which
 * reads the flags and picks which rows show. Each action checks its flag, asks for confirmation,
 * shows a progress dialog and calls ProjectDetailPresenter. The presenter's callbacks dismiss that
 * dialog and show the message, and an archive or unarchive success also publishes a list refresh
 * and closes the sheet.
 */
package com.norrodor.android.ui.fragments.projectDetails;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.core.projectDetail.ProjectDetailContract;
import com.norrodor.android.core.projectDetail.ProjectDetailPresenter;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.ui.fragments.IssueDetails.WorkSpaceList;

public class Dialogue_Options_Projects extends DialogFragment implements View.OnClickListener, ProjectDetailContract.View {
    // Read in onCreate from the arguments that newInstance sets, so each sheet acts on its own
    // project, also when the system recreates it.
    String ProjectId;
    /**
     * Found by bindView; for an archived project init hides copy, duplicate and archive and shows
     * unarchive and delete.
     */
    RelativeLayout copy_to, delete_rel, archieve_rel, duplicate_rel, unarchieve_rel;

    private ProgressDialog loadingDialog;
    private ProjectDetailContract.Presenter presenter;
    /**
     * Copied from the arguments in init; each flag guards one action in onClick, and a false flag
     * turns a tap into a "Permission Denied" toast.
     */
    private boolean DeleteIssuePermission;
    private boolean ArchivePermission;
    private boolean unArchivePermission;
    /**
     * Chooses the row set in init.
     */
    boolean isArchive;
    /**
     * Has an empty body; it is handed to WorkSpaceList together with callBac when copy is tapped.
     */
    private CallBackValue callback;
    // Kept for the answers of the requests sent from here, which may come after the sheet is gone.
    private FragmentActivity activity;
    /**
     * The project id and the permission flags go into the arguments Bundle and survive recreation.
     */
    public static Dialogue_Options_Projects newInstance(String status, String projectid, boolean DeleteIssuePermissionn , boolean ArchivePermissionn , boolean isArchive , boolean unArchivePermissionn) {
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate and init read back.
        bundle.putString("ProjectId", projectid);
        Dialogue_Options_Projects fragment = new Dialogue_Options_Projects();
        if (status != "") {
            bundle.putString("status", status);

        }
            // Every flag is stored, false ones included, so init reads back exactly the values
            // passed here.
            bundle.putBoolean("DeleteIssuePermission",DeleteIssuePermissionn);
            bundle.putBoolean("ArchivePermission",ArchivePermissionn);
            bundle.putBoolean("isArchive",isArchive);
        bundle.putBoolean("unArchivePermission",unArchivePermissionn);

            fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Receives the chosen workspace's id and name and asks the user to confirm copying the project
     * there, naming the workspace in the message.
     */
    WorkSpaceList.CallBackk callBac = new WorkSpaceList.CallBackk() {
        @Override
        public void update(String clientid, String clientname) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setMessage("Are you sure you want to copy this Project to selected workspace " + clientname);
            builder1.setTitle("Copy To");
            builder1.setCancelable(true);

            builder1.setPositiveButton(
                    "Copy",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

            builder1.setNegativeButton(
                    "Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the sheet must be built through newInstance; a
        // bare constructor would leave no arguments.
        ProjectId = getArguments().getString("ProjectId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_dots, container);
        // A transparent window background lets only the layout's own drawing show around the
        // sheet.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bindView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // set fragment bottom of screen layout params
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set animation when prompt fragment appear or disappear
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    @Override
    public void onDestroy() {
        // The progress dialog goes with the sheet, before its activity's windows do, so an answer
        // that comes later finds it no longer showing.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    private void bindView(View rootView) {
       copy_to = rootView.findViewById(R.id.copy_to);
        delete_rel = rootView.findViewById(R.id.delete_rel);
        archieve_rel = rootView.findViewById(R.id.archieve_rel);
        duplicate_rel = rootView.findViewById(R.id.duplicate_rel);
        unarchieve_rel = rootView.findViewById(R.id.unarchieve_rel);
    }

    private void init() {
        // The flags are read here rather than in onCreate, just before the row visibility that
        // depends on them is set.
        DeleteIssuePermission = getArguments().getBoolean("DeleteIssuePermission");
        ArchivePermission = getArguments().getBoolean("ArchivePermission");
        unArchivePermission = getArguments().getBoolean("unArchivePermission");
        isArchive = getArguments().getBoolean("isArchive");
        Boolean CommentPermission = getArguments().getBoolean("");

        // Stays unshown; each confirmed action replaces it with a dialog from ProgressDialog.show.
        loadingDialog = new ProgressDialog(getActivity());
        activity = getActivity();
        presenter = new ProjectDetailPresenter(this);
        callback = new CallBackValue() {
            @Override
            public void onClickListener(String s, String s1) {

            }
        };
        try {
            // For a project that is not archived, the rows keep the visibility the layout gives
            // them.
            if (isArchive){
                copy_to.setVisibility(View.GONE);
                duplicate_rel.setVisibility(View.GONE);
                archieve_rel.setVisibility(View.GONE);
                unarchieve_rel.setVisibility(View.VISIBLE);
                delete_rel.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception e){

        }
        // Listeners are attached to every row whatever its visibility; hidden rows can't be
        // tapped.
        copy_to.setOnClickListener(this);
        delete_rel.setOnClickListener(this);
        archieve_rel.setOnClickListener(this);
        unarchieve_rel.setOnClickListener(this);
        duplicate_rel.setOnClickListener(this);

            if (isArchive) {
                copy_to.setVisibility(View.GONE);
                duplicate_rel.setVisibility(View.GONE);
            }
    }

    @Override
    public void onClick(View v) {

        Fragment target = getTargetFragment();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.copy_to:
                // Copy opens the workspace list screen instead of asking the presenter directly.
                WorkSpaceList listt = new WorkSpaceList(callback, callBac);
                startActivity(new Intent(getActivity(), listt.getClass()));
                break;
            case R.id.delete_rel:
                // Delete, archive and unarchive all follow one pattern: check the permission,
                // confirm in an AlertDialog, then show a blocking progress dialog and call the
                // presenter with ProjectId.
                if (DeleteIssuePermission==true) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setMessage("Are you sure you want to delete this project?");
                    builder1.setTitle("Confirmation");
                    builder1.setCancelable(true);

                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Not cancellable by the user, so it stays up until a
                                    // presenter callback or onDestroy dismisses it.
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    presenter.DeleteProject(getActivity(), ProjectId);
                                }
                            });

                    builder1.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancelling only closes the confirmation; the sheet stays
                                    // open and no request is sent.
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }else{
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.archieve_rel:
                if (ArchivePermission==true) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to Archive this project?");
                    builder.setTitle("Confirmation");
                    builder.setCancelable(true);

                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Assigned before the request so the archive callbacks dismiss
                                    // this dialog and not the unshown one from init.
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

                                    presenter.ArchieveProject(getActivity(), ProjectId);
                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }else{
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.unarchieve_rel:
                if (unArchivePermission==true) {
                    AlertDialog.Builder builderr = new AlertDialog.Builder(getActivity());
                    builderr.setMessage("Are you sure you want to UnArchive this project?");
                    builderr.setTitle("Confirmation");
                    builderr.setCancelable(true);

                    builderr.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

                                    // The answer comes through onProjectUnArchieveSuccess or
                                    // onProjectUnArchieveFailure.
                                    presenter.UnArchieveProject(getActivity(), ProjectId);
                                }
                            });

                    builderr.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertt = builderr.create();
                    alertt.show();
                }else{
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onProjectDetailSuccess(ProjectDataModel response) {

    }

    @Override
    public void onProjectFailure(String errorMessage) {

    }

    @Override
    public void onProjectArchieveSuccess(String message) {
        // The null check covers a callback that arrives before init has run; isShowing skips a
        // dialog already dismissed by onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Uses the activity saved in init, so the toast still has a context after the sheet is
        // detached.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // While the fragment is still added, the result is published and the dismiss call below
        // removes it from the parent manager.
        refreshList();
        // When the sheet is already removed, only the toast and the dismissed progress dialog
        // result from this callback.
        if (isAdded())
            getDialog().dismiss();
    }

    /**
     * Publishes a Bundle with "updateList" set to true under request key "12" on the parent
     * FragmentManager, where a listener registered for "12" receives it; nothing is sent while the
     * sheet is detached.
     */
    private void refreshList() {
            if (isAdded()) {
                    Bundle result = new Bundle();
                    result.putBoolean("updateList", true);
                    getParentFragmentManager().setFragmentResult("12", result);
                    }
    }

    @Override
    public void onProjectUnArchieveSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Here the sheet is closed before refreshList runs, so the refresh is published only if
        // the fragment still counts as added after dismiss.
        if (isAdded())
            getDialog().dismiss();
        refreshList();
    }

    @Override
    public void onProjectCopyFailure(String message) {
        // A failed copy only clears the progress dialog; no message is shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onProjectArchieveFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On failure the sheet stays open, so the user can retry or pick another action.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProjectUnArchieveFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProjectCopySuccess(String message) {

    }
}
