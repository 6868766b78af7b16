/*
 * Shows a bottom sheet of actions for one risk: copy to another workspace, duplicate, delete, and
 * archive or unarchive. newInstance packs the risk id and flags into arguments, and onCreate reads
 * them back. onCreateView binds the rows, and onActivityCreated styles the window and then calls
 * init, which builds the presenter and wires the clicks. Each action confirms where needed, shows
 * a modal progress dialog and calls the presenter, which answers through the
 * RisksDetailContract.View methods at the bottom. The archive, unarchive and copy answers hide the
 * progress dialog, toast the message, and on success close the sheet and post a list-reload result
 * to the parent fragment manager.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.core.RiskDetails.RisksDetailContract;
import com.norrodor.android.core.RiskDetails.RisksDetailMainPresenter;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.ui.fragments.IssueDetails.WorkSpaceList;

import java.util.ArrayList;
import java.util.List;

public class Dialogue_Options_Risks extends DialogFragment implements View.OnClickListener, RisksDetailContract.View {

    /**
     * The four tappable rows of the sheet, bound in bindView and given this class as click
     * listener in init.
     */
    RelativeLayout copy_to, delete_rel, archieve_rel, duplicate_rel;
    private CallBackValue callback;
    /**
     * Read in onCreate from the arguments that newInstance sets, so each sheet acts on its own
     * risk, also when the system recreates it.
     */
    String riskid;
    RisksDetailMainPresenter presenter;
    private ProgressDialog loadingDialog;
    /**
     * Filled from the arguments. A false flag turns the matching action into a "Permission Denied"
     * toast and no request is sent.
     */
    boolean DeletePermission = false, ArchivePermission = false,unArchivePermission=false;
    TextView tvArchive;
    /**
     * Picks the label of the archive row and its confirm message, which branch of the archive
     * confirm runs, and whether the copy and duplicate rows are hidden.
     */
    boolean isArchived=false;
    // Kept for the answers of the requests sent from here, which may come after the sheet is gone.
    private FragmentActivity activity;

    /**
     * Receives a workspace value and name and asks for confirmation before copying; nothing is
     * sent if the user cancels.
     */
    WorkSpaceList.CallBackk callBac = new WorkSpaceList.CallBackk() {
        @Override
        public void update(String value,String workspaceName) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Are you sure you want to copy this risk to selected workspace " +workspaceName);
            builder.setTitle("Copy To");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Copy",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The bulk update takes a list of ids, so this single risk is wrapped
                            // in a one-item list.
                            List<String> listid=new ArrayList<>();
                            listid.add(riskid);

                            // Passing false for cancelable means the user cannot dismiss the
                            // progress dialog; it stays up until code dismisses it.
                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                            presenter.UpdateBulkRisks(getActivity(),"CopyToWorkspace",listid,value);
                        }
                    });

            builder.setNegativeButton(
                    "Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    };



    /**
     * The risk id and the permission and archive flags travel in the arguments bundle and are
     * read back in onCreate.
     */
    public static Dialogue_Options_Risks newInstance(String status, String riskId, boolean DeletePermission, boolean ArchivePermission,boolean isArchive,boolean unArchivePermission) {


        Bundle args = new Bundle();
        Dialogue_Options_Risks fragment = new Dialogue_Options_Risks();
        // These keys must match the ones read in onCreate; a missing boolean reads back as false.
        args.putString("riskid", riskId);
        args.putBoolean("DeletePermission", DeletePermission);
        args.putBoolean("ArchivePermission", ArchivePermission);
        args.putBoolean("unArchivePermission", unArchivePermission);
        args.putBoolean("isArchived",isArchive);
         if (status != "")
            args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so the sheet must be created through
        // newInstance.
        riskid = getArguments().getString("riskid");
        DeletePermission = getArguments().getBoolean("DeletePermission");
        ArchivePermission = getArguments().getBoolean("ArchivePermission");
        unArchivePermission = getArguments().getBoolean("unArchivePermission");
        isArchived=getArguments().getBoolean("isArchived");



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_risk_dots, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Anchors the window at the bottom, full width and as tall as its content, so it slides up
        // as a sheet with DialogAnimation.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // init runs here because onCreateView, and so bindView, has already run and the row views
        // exist.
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
     * Copy and duplicate are hidden for an archived risk, so only delete and unarchive are left
     * for it.
     */
    private void bindView(View view) {

        copy_to = view.findViewById(R.id.copy_to);
        delete_rel = view.findViewById(R.id.delete_rel);
        archieve_rel = view.findViewById(R.id.archieve_rel);
        duplicate_rel = view.findViewById(R.id.duplicate_rel);
        tvArchive = view.findViewById(R.id.archieve);
        if (isArchived) {
            copy_to.setVisibility(View.GONE);
            duplicate_rel.setVisibility(View.GONE);
        }
    }

    private void init() {

        // Created unshown so the answer callbacks can call isShowing on a non-null dialog even if
        // no request showed one yet.
        loadingDialog = new ProgressDialog(getActivity());
        activity = getActivity();
          // The presenter gets this sheet as its view, so its answers arrive in the callback
          // methods below.
          presenter = new RisksDetailMainPresenter(this);
        // Passed to WorkSpaceList together with callBac; its body is empty, so it reacts to
        // nothing.
        callback= new CallBackValue() {
            @Override
            public void onClickListener(String url, String socialShareText) {


            }
        };
        // The same row toggles in both directions; only its label changes here, and the click
        // handler reads isArchived again.
        if(isArchived){

            tvArchive.setText("UnArchive");
        }else {

            tvArchive.setText("Archive");
        }
        copy_to.setOnClickListener(this);
        delete_rel.setOnClickListener(this);
        archieve_rel.setOnClickListener(this);
        duplicate_rel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        Fragment targetFragment = getTargetFragment();
        Intent in = new Intent();
        switch (id) {

            // The WorkSpaceList built here carries both callbacks; the screen itself is started
            // through an Intent naming its class.
            case R.id.copy_to:
                WorkSpaceList workSpacelist = new WorkSpaceList(callback, callBac);
                Intent i = new Intent(getActivity(), workSpacelist.getClass());
                startActivity(i);


                break;
            case R.id.delete_rel:
                // Delete checks its permission before asking. Archive and unarchive check theirs
                // only after the user confirms.
                if (DeletePermission) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to delete this risk?");
                    builder.setTitle("Confirmation");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The progress dialog is shown first, so the user cannot tap
                                    // again while the delete request is running.
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    presenter.DeleteRisk(getActivity(), riskid);

                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.duplicate_rel:
                // Duplicate runs at once, with no confirmation and no permission check.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.CopyRisk(getActivity(), riskid);
                break;
            case R.id.archieve_rel:

                // Chosen once when the row is tapped; the Yes handler reads isArchived again to
                // decide which request to send.
                String message=isArchived?"Are you sure you want to UnArchive this risk?":"Are you sure you want to Archive this risk?";
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage(message);
                alert.setTitle("Confirmation");
                alert.setCancelable(true);
                alert.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Example: an archived risk with unArchivePermission false shows
                                // the confirm dialog, then a toast after Yes, and no request is
                                // sent.
                                if (isArchived){
                                    //Check UnArchive Permissions

                                    if (unArchivePermission) {
                                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        presenter.unArchieveRisk(getActivity(), riskid);

                                    } else {
                                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }

                                }else {
                                    //Check Archive Permissions
                                    if (ArchivePermission) {
                                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        presenter.ArchieveRisk(getActivity(), riskid);

                                    } else {
                                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }


                                }


                            }
                        });

                alert.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertt = alert.create();
                alertt.show();
                break;
        }
    }

    /**
     * The view callbacks from here down to onRisklistSuccess have empty bodies, so those answers
     * change nothing in this sheet.
     */
    @Override
    public void onUploadDocsSuccess(String succcessMsg, ChosenFile file) {

    }

    @Override
    public void onuploadDocsFailure(String failureMsg) {

    }

    @Override
    public void onCommentSuccess(String successMsg) {

    }

    @Override
    public void onCommentFailure(String failureMsg) {

    }

    @Override
    public void onRiskTaskUpdateSuccess(RisksDetail data) {

    }

    @Override
    public void onRiskUpdateSuccess(RisksDetail data) {

    }


    @Override
    public void onRiskUpdateFailure(String failureMsg) {

    }

    @Override
    public void onRiskLiklihoodUpdateSuccess(RisksDetail data) {

    }

    @Override
    public void onRiskImpactUpdateSuccess(RisksDetail data) {

    }

    @Override
    public void onRiskListFailure(String failureMsg) {

    }

    @Override
    public void onRisklistSuccess(RisksDetail data) {

    }

    @Override
    public void onRiskArchieveSuccess(String successMsg) {
        // loadingDialog is non-null here because init created it, even if this answer follows a
        // request that showed a newer one.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show();
        // On success the menu closes and the list is told to reload, while the menu is still
        // added. The failure callbacks leave the menu open.
        if (isAdded())
            getDialog().dismiss();
        // Called even when the sheet is detached; refreshList checks isAdded itself.
        refreshList();


    }

    // Tells the parent fragment manager that the list needs to be reloaded
    private void refreshList() {
        // getParentFragmentManager throws IllegalStateException when the fragment is not attached,
        // so the result is dropped in that case.
        if (isAdded()) {
            Bundle result = new Bundle();
            result.putBoolean("updateList", true);
            // The list screen must listen on the same request key "12"; the bundle only carries
            // updateList = true.
            getParentFragmentManager().setFragmentResult("12", result);
        }
    }

    @Override
    public void onRiskArchieveFailure(String failureMsg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, failureMsg, Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onRiskUnArchieveSuccess(String successMsg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show();
        // Same close-and-reload step as the archive success.
        if (isAdded())
            getDialog().dismiss();
        refreshList();

    }

    @Override
    public void onRiskUnArchieveFailure(String failureMsg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, failureMsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRiskCopySuccess(String successMsg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show();
        // A copy success also closes the sheet and asks the list to reload.
        if (isAdded())
            getDialog().dismiss();
        refreshList();

    }

    @Override
    public void onRiskCopyFailure(String failureMsg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, failureMsg, Toast.LENGTH_SHORT).show();

    }
}
