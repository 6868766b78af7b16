/*
 * Shows a bottom sheet of actions for one task: copy, delete, archive or unarchive, and star or
 * unstar. Values passed to newInstance are read back in onCreate. Once the activity exists, init
 * creates the presenter, wires the click listeners, loads permission flags from the local
 * permissions store and sets the labels and star icon. A click checks the matching permission flag
 * and, if allowed, hands the work to the presenter. The presenter answers through the contract
 * callbacks, which refresh the dashboard task list, show any message and, for general success or
 * failure, dismiss the sheet.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskPresenter;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.myDbAdapterPermissions;
import com.norrodor.android.ui.fragments.dashboard.DashboardFragment;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabs;

public class CopyDeleteTaskFragment extends BottomSheetDialogFragment implements CopyDeleteTaskContract.View ,View.OnClickListener {


    private LinearLayout copyTask,archiveTask,deleteTask,markStar;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    private String taskId, taskName;
    private Context context;
    myDbAdapterPermissions helper;

    /**
     * Permission flags, all false until init reads the stored permissions; onClick checks only
     * copyInWorkSpace, deletee and archievee.
     */
    boolean taskTitleEdit =false;
    boolean taskProjectEdit = false;
    boolean statusEdit = false;
    boolean priorityEdit =false;
    boolean assigneeAdd = false;
    boolean meetingAdd = false;
    boolean commentAdd = false;
    boolean attachmentAdd = false;
    boolean archievee = false;
    boolean deletee = false;
    boolean copyInWorkSpace = false;
    boolean setColor = false;
    /**
     * Picks whether the archive row unarchives (true) or archives (false), and its label.
     */
    boolean isArchive = false;
    private ImageView markStarImg;
    private TextView tvCopyDeleteArchiveUnArchive, tvMarkAsStarred;
    /**
     * Identifier sent with the star request; it is separate from taskId.
     */
    private String id="";
    /**
     * Current star state, flipped on each star click before the request is sent and then replaced
     * by the value the presenter confirms.
     */
    Boolean markedStar=false;

    public CopyDeleteTaskFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go in a Bundle so they survive fragment recreation; these keys must match the ones
     * onCreate reads.
     */
    public static CopyDeleteTaskFragment newInstance(boolean isArchive, String taskId, String taskTitle, String id, boolean markedStar) {
        CopyDeleteTaskFragment fragment = new CopyDeleteTaskFragment();
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        args.putString("taskTitle", taskTitle);
        args.putBoolean("isArchive", isArchive);
        args.putString("id", id);
        args.putBoolean("markedStar", markedStar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View root = inflater.inflate(R.layout.deletecopy_fragment, container, false);
        bindViews(root);
        return root;
    }

    private void bindViews(View view) {
        copyTask            = view.findViewById(R.id.bottomsheet_copy);
        deleteTask          = view.findViewById(R.id.bottomsheet_delete);
        archiveTask         = view.findViewById(R.id.bottomsheet_archive);
        markStar            = view.findViewById(R.id.bottomsheet_starred);
        markStarImg         = view.findViewById(R.id.mark_star);

        tvCopyDeleteArchiveUnArchive         = view.findViewById(R.id.TextViewCopyDeleteArchiveUnArchive);
        tvMarkAsStarred         = view.findViewById(R.id.TextViewMarkAsStarred);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, taskId and taskName stay null, so copy, delete and archive clicks
        // silently do nothing.
        if (getArguments() != null) {
            taskId      = getArguments().getString("taskId");
            taskName    = getArguments().getString("taskTitle");
            isArchive   = getArguments().getBoolean("isArchive");
            id   = getArguments().getString("id");
            markedStar   = getArguments().getBoolean("markedStar");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init touches views bound in onCreateView, which has already run by this point.
        init();
    }

    private void init() {
        copyDelPresenter = new CopyDeleteTaskPresenter(this);
        copyTask.setOnClickListener(this);
        deleteTask.setOnClickListener(this);
        archiveTask.setOnClickListener(this);
        markStar.setOnClickListener(this);

        // Each flag is read down a fixed chain of nested permission objects from the single record
        // getData returns.
        helper = new myDbAdapterPermissions(getActivity());
        Permissions data = helper.getData();
        taskTitleEdit = data.getTask().getTaskDetail().getEditTaskName().getIsAllowEdit();
        taskProjectEdit = data.getTask().getTaskDetail().getTaskProject().getIsAllowEdit();
        statusEdit = data.getTask().getTaskDetail().getEditTaskStatus().getIsAllowEdit();
        priorityEdit =data.getTask().getTaskDetail().getEditTaskPriority().getIsAllowEdit();
        assigneeAdd = data.getTask().getTaskDetail().getTaskAssign().getIsAllowAdd();
        meetingAdd = data.getMeeting().getCreateMeeting().getCando();
        commentAdd = data.getTask().getTaskDetail().getTaskComments().getCando();
        attachmentAdd = data.getTask().getTaskDetail().getTaskComments().getTaskattachment().getIsAllowAdd();
        archievee = data.getTask().getArchive().getCando();
        deletee = data.getTask().getDelete().getCando();
        copyInWorkSpace = data.getTask().getCopyInWorkSpace().getCando();
        // Set to true regardless of stored permissions.
        setColor = true;

        if (isArchive) {
            tvCopyDeleteArchiveUnArchive.setText("UnArchive");
        } else {
            tvCopyDeleteArchiveUnArchive.setText("Archive");
        }
        Log.e("markedStar", "" + markedStar);
        // For example, markedStar true gives "Mark as UnStarred" with the filled star. Drawable
        // lookup errors are swallowed, so the label is set even if the icon fails.
        if (markedStar == false) {
            tvMarkAsStarred.setText("Mark as Starred");
            try {
                markStarImg.setImageDrawable(getResources().getDrawable(R.drawable.star_outline));
            } catch (Exception e) {}
        } else {
            tvMarkAsStarred.setText("Mark as UnStarred");
            try {
                markStarImg.setImageDrawable(getResources().getDrawable(R.drawable.star_filled));
            } catch (Exception e) {}
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts that are shown from presenter callbacks.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottomsheet_copy:
                if (copyInWorkSpace) {
                    // Copy needs both the id and the title; if either is null the click is ignored
                    // without a toast.
                    if (taskId != null && taskName != null)
                        copyDelPresenter.copyTask(getActivity(), taskId, taskName);
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bottomsheet_delete:
                if (deletee) {
                    if (taskId != null && taskName != null){
                        // Delete runs only after the user taps Yes in this confirmation dialog;
                        // the sheet stays open meanwhile.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Are you sure you want to delete this task?");
                        builder.setTitle("Confirmation");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                copyDelPresenter.deleteTask(getActivity(), taskId, taskId);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // No just closes the confirmation dialog and leaves the task
                                // untouched.
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bottomsheet_archive:

                if (archievee) {

                    // The same permission covers both directions; isArchive, fixed at creation,
                    // decides which presenter call is made.
                    if (isArchive) {
                        if (taskId != null && taskName != null)
                            copyDelPresenter.unArchiveTask(getActivity(), taskId, taskId);
                    } else {
                        if (taskId != null && taskName != null)
                            copyDelPresenter.archiveTask(getActivity(), taskId, taskId);
                    }

                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bottomsheet_starred:
                // The toggle happens before the request. For example, false becomes true and the
                // string "true" is sent. There is no permission check on this row.
                if (markedStar == true) {
                    markedStar = false;
                } else {
                    markedStar = true;
                }
                copyDelPresenter.markStarAsStarred(getActivity(), id, String.valueOf(markedStar));
                break;
        }
    }

    @Override
    public void onSuccess(String message) {
        // The list is refreshed before the sheet closes, so the dashboard shows the change once it
        // is visible again.
        refreshTaskList();
        if (message != null)
            showToastMessage(message);
        // The sheet is dismissed whether or not there was a message to show.
        getDialog().dismiss();
    }
    private void refreshTaskList() {
        try {
            // Looks up the board tabs by the tag "taskboardtabs", then finds the dashboard page in
            // its adapter. Any exception, such as a missing fragment or a failed cast, is
            // swallowed, so a refresh is best effort.
            TaskBoardTabs taskBoardTabs = (TaskBoardTabs) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
            DashboardFragment df = (DashboardFragment) taskBoardTabs.adapter.getFragmentByClassName(DashboardFragment.class);
            df.refresh(getActivity());
        }catch (Exception e){}
    }
    @Override
    public void onFailure(String message) {
        // Failure also closes the sheet, so the user must reopen it to retry.
        if (message != null)
            showToastMessage(message);
        getDialog().dismiss();
    }

    @Override
    public void isStarred(boolean isStarred, boolean check) {
        try {
            if (isStarred == true) {
                markStarImg.setImageDrawable(getResources().getDrawable(R.drawable.star_filled));
            } else {
                markStarImg.setImageDrawable(getResources().getDrawable(R.drawable.star_outline));
            }
        }catch (Exception e){}
        if(check){
            refreshTaskList();
        }
    }

    @Override
    public void onMarkStarAsStarredSuccess(boolean markedStar) {
        // Stores the confirmed state, so the next click toggles from the server's value rather
        // than the guessed one.
        this.markedStar = markedStar;
        try {
            // The label names the next action. A starred task therefore offers "Mark as UnStarred"
            // with the filled icon.
            if (markedStar) {
                tvMarkAsStarred.setText("Mark as UnStarred");
                markStarImg.setImageDrawable(getResources().getDrawable(R.drawable.star_filled));
            } else {
                tvMarkAsStarred.setText("Mark as Starred");
                markStarImg.setImageDrawable(getResources().getDrawable(R.drawable.star_outline));
            }
        }catch (Exception e){}
        // Star changes refresh the list but do not dismiss the sheet, so the user can toggle
        // again.
        refreshTaskList();
    }

    private void showToastMessage(String message) {
        // Uses the context saved in onAttach and shows a long toast.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    /**
     * This and each following contract callback has an empty body, so a presenter call to any of
     * them leaves the sheet unchanged.
     */
    @Override
    public void onCopyProjectSuccess(String message) {

    }
    @Override
    public void onCopyProjectFailure(String message) {

    }
    @Override
    public void onProjectDelSuccess(String message) {

    }

    @Override
    public void onProjectDelFailure(String message) {

    }

    @Override
    public void onUnarchieveSuccess(String message) {

    }

    @Override
    public void onUnarchieveFailure(String message) {

    }
    @Override
    public void onTaskObjSuccess() {

    }

    @Override
    public void onTaskObjFailure() {

    }
    @Override
    public void onGenerateTaskPublicLinkSuccess(String publicLink, String taskOrBoardId) {

    }
    @Override
    public void onGenerateTaskPublicLinkFailure(String message) {

    }

    @Override
    public void onEnablePublicLinkSuccess(String publicLink, String taskOrBoardId) {

    }

    @Override
    public void onEmailpublishlinkSuccess(String message) {

    }

    @Override
    public void onRemovePublicLinkSuccess(String message) {

    }
}
