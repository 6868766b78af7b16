/*
 * Bottom-sheet menu of actions for one issue: copy to another workspace, duplicate, delete,
 * archive and unarchive. newInstance packs the issue id, permission flags and archive state into
 * the arguments. onCreate reads the id, onCreateView inflates and binds the rows, and
 * onActivityCreated styles the window and calls init, which reads the remaining arguments and
 * routes each row's tap to onClick. Each action goes to an IssuesDetailMainPresenter that calls
 * back into this class as its view. Success callbacks close the sheet and post a fragment result
 * asking the parent to reload; failure callbacks only report the message.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.core.IssueDetails.IssuesDetailContract;
import com.norrodor.android.core.IssueDetails.IssuesDetailMainPresenter;
import com.norrodor.android.model.IssueDetail.IssuesDetail;

import java.util.ArrayList;
import java.util.List;

public class Dialogue_Options_Issues extends DialogFragment implements View.OnClickListener, IssuesDetailContract.View {
    /**
     * Menu rows filled in by bindView; init hides some of them for archived issues and sends every
     * tap to onClick.
     */
    RelativeLayout copy_to, duplicate_rel, delete_rel, archieve_rel, unarchieve_rel;
    /**
     * Starts as an unshown dialog created in init. Each confirmed delete, archive or unarchive
     * replaces it with a new non-cancelable one, and the presenter callbacks and onDestroy dismiss
     * whichever one is current.
     */
    private ProgressDialog loadingDialog;
    /**
     * Read in onCreate from the arguments that newInstance sets, so each sheet acts on its own
     * issue, also when the system recreates it.
     */
    String IssueId;
    /**
     * Handed to the WorkSpaceList constructor together with callBac when copying; init sets it to
     * a listener whose method does nothing.
     */
    private CallBackValue callback;
    /**
     * Set in init from the arguments. onClick checks the matching flag before it shows a
     * confirmation, and a false flag only shows a Permission Denied toast, so nothing is sent.
     */
    private boolean DeleteIssuePermission, ArchivePermission, unArchivePermission;
    /**
     * When true, init hides the copy, duplicate and archive rows and shows the unarchive and
     * delete rows.
     */
    boolean isArchive;
    // Kept for the answers of the requests sent from here, which may come after the sheet is gone.
    private FragmentActivity activity;

    /**
     * The issue id goes into the arguments bundle, read back in onCreate; permission flags and
     * archive state go there too, and init reads them back once the dialog is attached.
     */
    public static Dialogue_Options_Issues newInstance(String status, String IssueId1, boolean DeleteIssuePermission, boolean ArchivePermission, boolean isArchive, boolean unArchivePermission) {
        Bundle bundle = new Bundle();
        bundle.putString("IssueId", IssueId1);
        Dialogue_Options_Issues dots_icons = new Dialogue_Options_Issues();
        if (status != "") {
            bundle.putString("status", status);
        }
        bundle.putBoolean("DeleteIssuePermission", DeleteIssuePermission);
        bundle.putBoolean("ArchivePermission", ArchivePermission);
        bundle.putBoolean("isArchive", isArchive);
        bundle.putBoolean("unArchivePermission", unArchivePermission);
        dots_icons.setArguments(bundle);
        return dots_icons;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle that newInstance sets; the system hands the same arguments
        // back when it recreates the sheet.
        IssueId = getArguments().getString("IssueId");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issue_dots, container);
        // A transparent window background means only the layout's own background is drawn, not the
        // dialog's default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run here, because onCreateView comes before onActivityCreated and init then sets
        // visibility and listeners on the rows that this fills in.
        bindView(view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pins the sheet to the bottom edge; the next line makes it as wide as the screen and only
        // as tall as its rows.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Slide style for showing and hiding; it is applied before init, so it is in place before
        // the sheet first appears.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The row fields are already bound at this point, so init can change their visibility and
        // attach listeners.
        init();

    }

    @Override
    public void onDestroy() {
        // The progress dialog goes with the sheet, before its activity's windows do, so an answer
        // that comes later finds it no longer showing.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Called with the chosen workspace's uid and name. It asks for confirmation, then sends a
     * CopyToWorkspace bulk update for a one-item list holding this issue's id, aimed at that uid.
     * No progress dialog is shown for this request, and Cancel closes the prompt without sending
     * anything.
     */
    WorkSpaceList.CallBackk callBac = new WorkSpaceList.CallBackk() {
        @Override
        public void update(String uid, String workspaceName) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Are you sure you want to copy this issue to selected workspace " + workspaceName);
            builder.setTitle("Copy To");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Copy",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<String> entityIDs = new ArrayList<>();
                            entityIDs.add(IssueId);
                            presenter.UpdateBulkIssues(getActivity(), "CopyToWorkspace", entityIDs, uid);
                        }
                    });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    };


    /**
     * Only looks up the five rows. Visibility and listeners come later in init, once the arguments
     * have been read.
     */
    private void bindView(View view) {
        copy_to = view.findViewById(R.id.copy_to);
        delete_rel = view.findViewById(R.id.delete_rel);
        archieve_rel = view.findViewById(R.id.archieve_rel);
        duplicate_rel = view.findViewById(R.id.duplicate_rel);
        unarchieve_rel = view.findViewById(R.id.unarchieve_rel);


    }

    /**
     * Created in init with this sheet as its view, so the answers to the requests sent from
     * onClick and callBac come back to the contract methods below.
     */
    IssuesDetailMainPresenter presenter;

    private void init() {
        // Read from the arguments rather than kept from newInstance, so the values are the same
        // after the system recreates the sheet.
        DeleteIssuePermission = getArguments().getBoolean("DeleteIssuePermission");
        ArchivePermission = getArguments().getBoolean("ArchivePermission");
        unArchivePermission = getArguments().getBoolean("unArchivePermission");
        isArchive = getArguments().getBoolean("isArchive");
        boolean isArchive1 = getArguments().getBoolean("");
        // Created but never shown, so the callbacks' isShowing check is false until a confirmed
        // action replaces it with a dialog that is showing.
        loadingDialog = new ProgressDialog(getActivity());
        activity = getActivity();
        presenter = new IssuesDetailMainPresenter(this);
        callback = new CallBackValue() {
            @Override
            public void onClickListener(String Board_Name, String Board_ID) {

            }
        };
        try {
            // Archived issues offer only unarchive and delete. For other issues the rows keep the
            // visibility the layout gives them.
            if (isArchive == true) {
                copy_to.setVisibility(View.GONE);
                duplicate_rel.setVisibility(View.GONE);
                archieve_rel.setVisibility(View.GONE);
                unarchieve_rel.setVisibility(View.VISIBLE);
                delete_rel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

        // Listeners go on every row, including hidden ones. A row set to GONE cannot be tapped, so
        // an archived issue can reach only unarchive and delete.
        copy_to.setOnClickListener(this);
        delete_rel.setOnClickListener(this);
        archieve_rel.setOnClickListener(this);
        unarchieve_rel.setOnClickListener(this);
        duplicate_rel.setOnClickListener(this);


        if (isArchive == true) {
            copy_to.setVisibility(View.GONE);
            duplicate_rel.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {

        // Branches on the tapped row's id. Each branch either starts a flow or shows a denial
        // toast.
        final int id = view.getId();

        Fragment targetfragment = getTargetFragment();
        Intent intent = new Intent();

        switch (id) {
            case R.id.copy_to:
                // Starts the workspace picker screen by its class, passing both callbacks to the
                // WorkSpaceList constructor first; a workspace reported to callBac leads to the
                // copy prompt above.
                WorkSpaceList logf = new WorkSpaceList(callback, callBac);
                startActivity(new Intent(getActivity(), logf.getClass()));
                break;
            case R.id.delete_rel:
                // Without DeleteIssuePermission, no dialog appears and nothing is sent.
                if (DeleteIssuePermission) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to delete this Issue?");
                    builder.setTitle("Confirmation");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Shown before the request with cancelable set to false, so it
                                    // blocks further taps until it is dismissed.
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    presenter.DeleteIssue(getActivity(), IssueId);
                                }
                            });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.archieve_rel:
                // Same flow as delete, guarded by ArchivePermission; onIssueArchieveSuccess or
                // onIssueArchieveFailure closes the progress dialog.
                if (ArchivePermission) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to Archive this issue?");
                    builder.setTitle("Confirmation");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stored in loadingDialog so the archive callbacks can dismiss
                                    // this dialog.
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    presenter.ArchieveIssue(getActivity(), IssueId);
                                }
                            });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.unarchieve_rel:
                // Same flow again, guarded by unArchivePermission; the unarchive callbacks below
                // close its progress dialog.
                if (unArchivePermission) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to UnArchive this issue?");
                    builder.setTitle("Confirmation");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    presenter.UnArchieveIssue(getActivity(), IssueId);
                                }
                            });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.duplicate_rel:
                // Sent at once, with no confirmation, no permission check and no progress dialog.
                presenter.CopyIssue(getActivity(), IssueId);
                break;
        }
    }

    /**
     * The list, update, comment and upload callbacks of the contract are left empty in this sheet.
     */
    @Override
    public void onIssueListFailure(String message) {

    }

    @Override
    public void onIssuelistSuccess(IssuesDetail issuesList) {

    }

    @Override
    public void onIssueUpdateSuccess(IssuesDetail dashboardBaseClass) {
    }

    /**
     * On success: dismiss the progress dialog, show the server message, then, while the sheet is
     * still added, close it and tell the parent to reload.
     */
    @Override
    public void onIssueArchieveSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (isAdded())
            getDialog().dismiss();
        refreshList();
    }

    /**
     * Same steps as the archive success callback: close the progress dialog, show the message,
     * close the sheet if it is still added, then ask the parent to reload.
     */
    @Override
    public void onIssueUnArchieveSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (isAdded())
            getDialog().dismiss();
        refreshList();
    }

    /**
     * Same steps as the archive success callback. With no progress dialog started for duplicate,
     * the isShowing check is normally false here.
     */
    @Override
    public void onIssueCopySuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (isAdded())
            getDialog().dismiss();
        refreshList();
    }

    /**
     * Posts updateList = true under the key "12" to the parent fragment manager, where a listener
     * for that key can reload. Nothing is posted once the sheet is no longer added.
     */
    private void refreshList() {
        if (isAdded()) {
            Bundle start = new Bundle();
            start.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", start);
        }

    }

    /**
     * Failures close only the progress dialog and show the message. The sheet stays open, so the
     * action can be tried again.
     */
    @Override
    public void onIssueCopyFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIssueArchieveFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIssueUnArchieveFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIssueUpdateFailure(String message) {

    }

    @Override
    public void onCommentSuccess(String comment) {

    }

    @Override
    public void onCommentFailure(String Comment) {

    }

    @Override
    public void onUploadDocsSuccess(String message, ChosenFile file) {

    }

    @Override
    public void onuploadDocsFailure(String message) {

    }

}
