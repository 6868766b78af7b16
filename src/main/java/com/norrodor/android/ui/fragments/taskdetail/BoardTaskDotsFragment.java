/*
 * Shows a bottom-sheet menu of actions for one board task: edit details, pick a color, copy,
 * archive or unarchive, and delete. newInstance packs the task's ids, permission flags and board
 * positions into the arguments Bundle, and onCreate reads them back into fields. onAttach picks
 * the host listener, onCreateView finds the views, and onActivityCreated creates the presenter and
 * attaches click handlers, so no click is handled before that point. onClick asks for confirmation
 * where needed, checks the permission flags and calls CopyDeleteTaskPresenter. The presenter
 * answers through the contract's View callbacks, which close the shared progress dialog, show a
 * toast, refresh the list fragments, notify the host listener and close the sheet.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskPresenter;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.ui.dialogs.dialogTaskPublicLink;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class BoardTaskDotsFragment extends BottomSheetDialogFragment implements View.OnClickListener,
        CopyDeleteTaskContract.View, dialogTaskPublicLink.onFinishListener, Dialogue_Options_Color.onColorSelectListener {
    private String taskId;
    private TextView tvEditDetails, tvAddFeaturedImage, tvColor, tvCopyTask,
            tvArchiveTask, tvDeleteTask;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    /**
     * One progress dialog is shared by every action. Each action that starts a request assigns it,
     * and whichever result callback arrives dismisses it; it stays null until the first action
     * runs.
     */
    private ProgressDialog loadingDialog;
    private onBoardDotsListener boardDotsListener;
    private Context context;
    private Status statusObj;
    private int statusPosition, itemPosition;
    /**
     * id holds the URL-decoded form of the "id" argument, or null when that argument is absent.
     */
    String taskName, id;

    /**
     * These permission flags start false and are overwritten in onCreate from the arguments; the
     * click and confirm handlers read them to choose between calling the presenter and showing a
     * "Permission Denied" toast.
     */
    boolean archievePermission = false;
    boolean unArchivePermission = false;
    boolean deletePermission = false;
    boolean copyInWorkSpace = false;
    boolean publicLink = false;
    boolean isArchived = false;


    /**
     * All values go into the arguments Bundle rather than fields, because the framework restores
     * arguments when it recreates the fragment. isStarred is accepted but not stored. The "taskId"
     * and "id" keys are put only when their guards hold, so onCreate reads null for any key left
     * out.
     */
    public static BoardTaskDotsFragment newInstance(String taskId, String taskName, boolean archievePermission,
                                                    boolean unArchivePermission, boolean copyInWorkSpace,
                                                    boolean deletePermission, boolean publicLink,
                                                    String id, boolean isStarred, boolean isArchived, Status statusObj,
                                                    int statusPosition, int itemPosition) {
        Bundle args = new Bundle();
        BoardTaskDotsFragment fragment = new BoardTaskDotsFragment();
        args.putSerializable("statusObj", statusObj);
        args.putBoolean("archievePermission", archievePermission);
        args.putBoolean("unArchivePermission", unArchivePermission);
        args.putBoolean("copyInWorkSpace", copyInWorkSpace);
        args.putBoolean("deletePermission", deletePermission);
        args.putBoolean("publicLink", publicLink);
        args.putInt("statusPosition", statusPosition);
        args.putBoolean("isArchived", isArchived);
        args.putString("taskName", taskName);
        if (taskId != "") {
            args.putString("taskId", taskId);
        }
        if (id != "") {
            args.putString("id", id);
        }
        args.putInt("itemPosition", itemPosition);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null)
                boardDotsListener = (onBoardDotsListener) getTargetFragment();
            else
                boardDotsListener = (onBoardDotsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is expected to be non-null here, as it is when the fragment is built
        // through newInstance.
        statusObj = (Status) getArguments().getSerializable("statusObj");
        taskId = getArguments().getString("taskId");
        taskName = getArguments().getString("taskName");
        String s = getArguments().getString("id");
        isArchived = getArguments().getBoolean("isArchived");
        archievePermission = getArguments().getBoolean("archievePermission");
        unArchivePermission = getArguments().getBoolean("unArchivePermission");
        copyInWorkSpace = getArguments().getBoolean("copyInWorkSpace");
        deletePermission = getArguments().getBoolean("deletePermission");
        publicLink = getArguments().getBoolean("publicLink");
        statusPosition = getArguments().getInt("statusPosition");
        this.itemPosition = getArguments().getInt("itemPosition");
        // The "id" argument arrives URL-encoded and is decoded as UTF-8; for example "a%2Fb+c"
        // becomes "a/b c". When the argument is missing, or decoding throws the checked exception,
        // the id field stays null.
        try {
            if (s != null) {
                id = URLDecoder.decode(s, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_board_task_dots_fragment, container);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // dialog's default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs the views that bindView found during onCreateView, so it has to run after
        // view creation.
        init();
    }

    private void bindView(View view) {
        tvEditDetails = view.findViewById(R.id.TextViewEditDetails);
        tvAddFeaturedImage = view.findViewById(R.id.TextViewAddFeaturedImage);
        tvColor = view.findViewById(R.id.TextViewSelectColor);
        tvCopyTask = view.findViewById(R.id.TextViewCopyTask);
        tvArchiveTask = view.findViewById(R.id.archieve);
        tvDeleteTask = view.findViewById(R.id.delete);
    }

    private void init() {
        // The presenter is given this fragment as its view, so every request result comes back
        // through the contract callbacks further down.
        copyDelPresenter = new CopyDeleteTaskPresenter(this);
        tvEditDetails.setOnClickListener(this);
        tvAddFeaturedImage.setOnClickListener(this);
        tvColor.setOnClickListener(this);
        tvCopyTask.setOnClickListener(this);
        tvArchiveTask.setOnClickListener(this);
        tvDeleteTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        // A transaction is started on every click, but only the edit-details branch commits it.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        switch (id) {

            case R.id.TextViewEditDetails:
                getDialog().dismiss();
                // popBackStack is queued, and the commit below is queued after it, so the top
                // entry is removed before TaskDetailTabs is added. The new tab screen opens at
                // index 0 under the back-stack name "adddetail", so Back returns to the earlier
                // screen.
                getActivity().getSupportFragmentManager().popBackStack();
                transaction.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(taskId, 0)).addToBackStack("adddetail");
                transaction.commit();
                break;
            case R.id.TextViewAddFeaturedImage:
                getDialog().dismiss();
                break;
            case R.id.TextViewSelectColor:
                FragmentManager fm = getFragmentManager();
                Dialogue_Options_Color dialog_Options_color = Dialogue_Options_Color.newInstance();
                // With this fragment as target, the picker's choice comes back through
                // onColorSelected.
                dialog_Options_color.setTargetFragment(this, 111);
                dialog_Options_color.show(fm, "fragment_options_meeting");
                break;

            case R.id.TextViewCopyTask:
                // Copy needs copyInWorkSpace. The task name sent to the presenter is read from
                // SharedPrefUtils under the key "taskName", not from this fragment's taskName
                // field.
                if (copyInWorkSpace) {
                    if (taskId != null && taskId != null) {
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    }
                    SharedPrefUtils prefUtils = new SharedPrefUtils(getActivity());
                    copyDelPresenter.copyBoardTask(getActivity(), taskId, prefUtils.getString("taskName"));
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.archieve:
                String alertDialog = null;
                // The prompt wording follows isArchived. The permission is checked only after the
                // user taps Yes, so a user without permission sees the prompt first and then a
                // toast.
                if (isArchived)
                    alertDialog = "Are you sure you want to UnArchive this task?";
                else
                    alertDialog = "Are you sure you want to Archive this task?";
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(alertDialog);
                builder.setTitle("Confirmation");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // isArchived chooses unarchive or archive. The progress dialog is
                                // shown only when taskId and taskName are both non-null, but the
                                // presenter is called either way.
                                if (isArchived) {
                                    if (unArchivePermission) {
                                        if (taskId != null && taskName != null) {
                                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        }
                                        copyDelPresenter.unArchiveTask(getActivity(), taskId, taskId);
                                    } else {
                                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    if (archievePermission) {
                                        if (taskId != null && taskName != null) {
                                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        }
                                        copyDelPresenter.archiveTask(getActivity(), taskId, taskId);
                                    } else {
                                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });

                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();

                            }
                        });
                builder.create().show();

                break;
            case R.id.delete:
                // Unlike archive, delete checks its permission before the confirmation dialog
                // opens.
                if (deletePermission) {
                    AlertDialog.Builder builders = new AlertDialog.Builder(getActivity());
                    builders.setMessage("Are you sure you want to delete this task?");
                    builders.setTitle("Confirmation");
                    builders.setCancelable(true);
                    builders.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // ProgressDialog.show needs a Context, so it is skipped when
                                    // the fragment is no longer attached to an activity.
                                    if (getActivity() != null) {
                                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    }
                                    copyDelPresenter.deleteTask(getActivity(), taskId, taskId);

                                }
                            });

                    builders.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            });
                    builders.create().show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    private void setDrawable(TextView textView, int drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        textView.setCompoundDrawablePadding(64);
    }

    /**
     * Contract the host implements to update its board. statusPosition and itemPosition are the
     * values given to newInstance, passed back so the host can find the affected card.
     */
    public interface onBoardDotsListener {
        void onTaskDeleted(String statusId, String taskId, int statusPosition, int itemPosition);

        void onTaskArchived(String statusId, String taskId, int statusPosition, int itemPosition);

        void onBoardTaskCopy(Tasks copyTask, int statusPosition);

        void onBoardTaskColorChange(Tasks copyTask, int statusPosition);
    }

    /**
     * The toast is shown and the sheet dismissed before the listener is told to remove the card.
     * statusObj must be non-null here, because its status id goes to the listener.
     */
    @Override
    public void onDeleteTaskSuccess(String message) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (message != null) {
            showToastMessage(message);
        }
        getDialog().dismiss();
        boardDotsListener.onTaskDeleted(statusObj.getStatusId(), taskId, statusPosition, itemPosition);

        getDialog().dismiss();
    }

    @Override
    public void onArchiveTaskSuccess(String message) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // When isArchived is true the request was an unarchive, so the archive list is refreshed;
        // otherwise the main task list is refreshed.
        if (isArchived)
            refreshArchiveTaskList();
        else
            refreshTaskList();
        if (message != null) {
            showToastMessage(message);
        }
        boardDotsListener.onTaskArchived(statusObj.getStatusId(), taskId, statusPosition, itemPosition);
        getDialog().dismiss();
    }

    @Override
    public void onBoardTaskCopySuccess(Tasks copyTask) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        boardDotsListener.onBoardTaskCopy(copyTask, statusPosition);
        getDialog().dismiss();
    }

    /**
     * Uses the same refresh choice as onArchiveTaskSuccess but does not notify the host listener.
     */
    @Override
    public void onSuccess(String message) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (isArchived)
            refreshArchiveTaskList();
        else
            refreshTaskList();
        if (message != null) {
            showToastMessage(message);
        }
        getDialog().dismiss();
    }

    /**
     * An unarchive always changes the archive list, so that list is refreshed no matter what
     * isArchived holds.
     */
    @Override
    public void onUnarchieveSuccess(String message) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (message != null) {
            showToastMessage(message);
        }
        refreshArchiveTaskList();
        getDialog().dismiss();
    }

    @Override
    public void onUnarchieveFailure(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Expects a TaskBoardTabsFragment registered under the tag "taskboardtabs" in the activity's
     * fragment manager, with a TasksListFragment in its adapter. If the tag is not found,
     * findFragmentByTag returns null and the next line throws a NullPointerException.
     */
    private void refreshTaskList() {
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        TasksListFragment tasksListFragment = (TasksListFragment) taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);
        tasksListFragment.refresh(getActivity());
    }

    /**
     * Uses the same lookup as refreshTaskList, then reloads the archived view through
     * refreshArchive(true).
     */
    private void refreshArchiveTaskList() {
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        TasksListFragment tasksListFragment = (TasksListFragment) taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);
        tasksListFragment.refreshArchive(true);

    }

    @Override
    public void onFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (message != null) {
            showToastMessage(message);
        }
        getDialog().dismiss();
    }

    @Override
    public void onGenerateTaskPublicLinkSuccess(String uniqueid, String linkName) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        String url = uniqueid;
        dialogTaskPublicLink dialogTaskPublicLink = com.norrodor.android.ui.dialogs.dialogTaskPublicLink.newInstance(url, linkName, taskName, taskId);
        dialogTaskPublicLink.setTargetFragment(this, 0);
        dialogTaskPublicLink.show(getFragmentManager(), "dialog");

    }

    @Override
    public void onCopyProjectFailure(String msg) {
    }

    @Override
    public void onProjectDelSuccess(String msg) {
    }

    @Override
    public void onProjectDelFailure(String msg) {
    }

    @Override
    public void isStarred(boolean isStarred, boolean status) {
    }

    @Override
    public void onMarkStarAsStarredSuccess(boolean isStarred) {
    }

    @Override
    public void onEnablePublicLinkSuccess(String uniqueid, String linkName) {
    }

    @Override
    public void onRemovePublicLinkSuccess(String message) {
    }

    @Override
    public void onEmailpublishlinkSuccess(String message) {
    }

    @Override
    public void onTaskObjSuccess() {
    }

    @Override
    public void onTaskObjFailure() {
    }

    @Override
    public void onGenerateTaskPublicLinkFailure(String errorMessage) {
    }

    @Override
    public void onCopyProjectSuccess(String msg) {
    }

    private void viewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void viewGone(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(String userInputDialog) {
        getDialog().dismiss();

    }

    @Override
    public void onColorSelected(String colorCode) {

        // A null color is ignored. Otherwise the task is updated with a one-entry map whose key is
        // "colorCode", and the result comes back through onBoardUpdateUserTaskMobileSuccess.
        if (colorCode != null) {

            HashMap<String, String> userData = new HashMap<>();
            userData.put("colorCode", colorCode);

            copyDelPresenter.updateUserTaskMobile(getActivity(), taskId, userData);

        }
    }

    @Override
    public void onBoardUpdateUserTaskMobileSuccess(UpdateTaskByIdResponse res) {

    }

}
