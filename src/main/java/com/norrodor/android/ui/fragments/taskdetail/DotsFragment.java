/*
 * Presents a bottom sheet of actions for a single task: star or unstar, copy, generate a public
 * link, archive or unarchive, delete, change color and close. newInstance packs the task
 * identifiers, permission flags and state flags into the arguments. onCreate reads them,
 * onCreateView inflates and binds the buttons, and onActivityCreated labels the archive button,
 * creates the presenter and wires the clicks. Each action checks its permission flag, shows a
 * shared progress dialog and calls the presenter, whose View callbacks dismiss that dialog, notify
 * the listener found in onAttach, and usually close the sheet.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskPresenter;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.ui.dialogs.dialogTaskPublicLink;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class DotsFragment extends BottomSheetDialogFragment implements View.OnClickListener, CopyDeleteTaskContract.View,
        dialogTaskPublicLink.onFinishListener, Dialogue_Options_Color.onColorSelectListener {
    /**
     * Identifier passed to copy, delete, archive and unarchive calls; the separate id field is
     * used for starring and public links.
     */
    private String taskId;
    String taskName;
    /**
     * Permission and state flags are all overwritten from the arguments in onCreate; missing keys
     * read as false.
     */
    boolean archievePermission = false;
    boolean unArchivePermission = false;
    boolean deletePermission = false;
    boolean copyInWorkSpace = false;
    boolean publicLink = false;
    boolean isArchived = false;
    boolean markStar = false;
    boolean isBoard = false;
    private Button copyto, public_link, archieve, delete,mute,btColor;
    /**
     * One progress dialog reference is shared by every action; each callback dismisses it only if
     * it exists and is still showing.
     */
    private ProgressDialog loadingDialog;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    private Button tvMarkAsStarred;
    /**
     * Receives star, delete and list-refresh notifications; it is the target fragment if one is
     * set, otherwise the host activity.
     */
    private onTaskDotsListener mOnMarkStarChanges;
    /**
     * URL-decoded form of the id argument, so %20 or + in it becomes a space; stays null when no
     * id was passed.
     */
    String id;
    /**
     * Saved in onAttach so toasts in the confirmation listeners have a context even though they
     * run later.
     */
    private Context context;

    public static DotsFragment newInstance(String taskId, String taskName,boolean archievePermission,boolean unArchivePermission,
                                           boolean copyInWorkSpace,boolean deletePermission,boolean publicLink,
                                           String id, boolean markStar, boolean isArchived,boolean isBoard) {
        Bundle args = new Bundle();
        DotsFragment fragment = new DotsFragment();
        args.putBoolean("archievePermission",archievePermission);
        args.putBoolean("unArchivePermission",unArchivePermission);
        args.putBoolean("copyInWorkSpace",copyInWorkSpace);
        args.putBoolean("deletePermission",deletePermission);
        args.putBoolean("publicLink",publicLink);
        args.putBoolean("isBoard",isBoard);
        args.putBoolean("isArchived", isArchived);
        args.putString("taskName", taskName);
        if (taskId != "")
            args.putString("taskId", taskId);
        if (id != "")
            args.putString("id", id);
        args.putBoolean("markStar", markStar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callbacks the host must implement; onAttach fails with ClassCastException when it does not.
     */
    public interface onTaskDotsListener {
        void onMarkStarChange(boolean markStar);

        void onTaskDeletedListener();

        void onUpdateTaskListListener();

        void onArchiveTask();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // The target fragment takes priority over the activity, so a caller that sets a target
            // must implement the interface itself.
            if (getTargetFragment() != null) {
                mOnMarkStarChanges = (onTaskDotsListener) getTargetFragment();
            } else {
                mOnMarkStarChanges = (onTaskDotsListener) context;
            }
        } catch (ClassCastException e) {
            // Rethrown with the original exception text prepended to the message.
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null here, which holds when the fragment is built through
        // newInstance.
        taskId = getArguments().getString("taskId");
        taskName = getArguments().getString("taskName");
        String strId = getArguments().getString("id");
        isArchived = getArguments().getBoolean("isArchived");
        archievePermission = getArguments().getBoolean("archievePermission");
        unArchivePermission = getArguments().getBoolean("unArchivePermission");
        copyInWorkSpace = getArguments().getBoolean("copyInWorkSpace");
        deletePermission = getArguments().getBoolean("deletePermission");
        publicLink = getArguments().getBoolean("publicLink");
        isBoard = getArguments().getBoolean("isBoard");
        try {
            // URLDecoder.decode throws only for an unknown charset name; if it did, id would stay
            // null and starring or public links would pass null to the presenter.
            if (strId != null)
                id = URLDecoder.decode(strId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        markStar = getArguments().getBoolean("markStar");
        Log.e("id", id + "");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dots_fragment, container);
        // Binding here relies on markStar and isArchived already read in onCreate, which the
        // fragment lifecycle runs first.
        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after the view exists because it sets text and listeners on the buttons bound
        // in onCreateView.
        init();
    }

    private void bindView(View view) {
        copyto = view.findViewById(R.id.ButtonCopyTask);
        public_link = view.findViewById(R.id.ButtonPublicLink);
        archieve = view.findViewById(R.id.ButtonArchiveTask);
        delete = view.findViewById(R.id.ButtonDelete);
        mute=view.findViewById(R.id.buttonDone);
        btColor=view.findViewById(R.id.ButtonColor);
        tvMarkAsStarred = view.findViewById(R.id.TextViewMarkAsStarred);
        // The star button gets its listener here, earlier than the others, but clicks can only
        // arrive once the sheet is shown, after init has created the presenter.
        tvMarkAsStarred.setOnClickListener(this);
        CheckMarkStar();
        // An archived task hides copy, public link and color, leaving star, archive, delete and
        // close.
        if (isArchived) {
            copyto.setVisibility(View.GONE);
            public_link.setVisibility(View.GONE);
            btColor.setVisibility(View.GONE);
        }
    }

    private void init() {
        if (isArchived)
            archieve.setText("UnArchive Task");
        else
            archieve.setText("Archive Task");

        // The presenter reports results back through the View callbacks of this fragment.
        copyDelPresenter = new CopyDeleteTaskPresenter(this);
        delete.setOnClickListener(this);
        archieve.setOnClickListener(this);
        copyto.setOnClickListener(this);
        mute.setOnClickListener(this);
        public_link.setOnClickListener(this);
        btColor.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This local id is the clicked view's resource id and shadows the task id field, which is
        // why the field is reached through this.id below.
        int id = view.getId();
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {
            case R.id.ButtonColor:
                FragmentManager fragmentManager = getFragmentManager();
                Dialogue_Options_Color dialogue = Dialogue_Options_Color.newInstance();
                // Setting this as target lets the color dialog return its pick through
                // onColorSelected; 111 is its request code.
                dialogue.setTargetFragment(this, 111);
                dialogue.show(fragmentManager, "fragment_options_meeting");
                break;
            case R.id.TextViewMarkAsStarred:
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                String markPermission;
                // Sends the opposite of the current state as the text true or false, so a starred
                // task is asked to become unstarred.
                if (markStar)
                    markPermission = "false";
                else
                    markPermission = "true";
                copyDelPresenter.markStarAsStarred(getActivity(), this.id, markPermission + "");
                break;
            case R.id.ButtonCopyTask:
                if (copyInWorkSpace) {
                    // The copy request goes out even when the name or id is null, but then without
                    // a progress dialog to dismiss.
                    if (taskName != null && taskId != null) {
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    }
                    copyDelPresenter.copyTask(getActivity(), taskId, taskName);

                }
                else{
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ButtonPublicLink:
                if(publicLink){
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    copyDelPresenter.GenerateTaskPublicLink(getActivity(), this.id);
                }
                else{
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.buttonDone:
                // Closes the sheet without any request.
                getDialog().dismiss();
                break;
            case R.id.ButtonDelete:
                if(deletePermission){
                    // Deletion asks for confirmation first; the request runs only from the Yes
                    // button, and No, back or a tap outside just cancels.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to delete this task?");
                    builder.setTitle("Confirmation");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The activity may be gone by the time the user confirms, so
                                    // the progress dialog is shown only when it is still attached.
                                    if (getActivity() != null) {
                                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    }
                                    copyDelPresenter.deleteTask(getActivity(), taskId,taskName);
                                }
                            });

                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                    final android.app.AlertDialog alert = builder.create();
                    alert.show();
                }
                else{
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ButtonArchiveTask:
                // One confirmation dialog serves both directions; the permission is checked only
                // after the user confirms, and a refusal shows a toast instead.
                String message = null;
                if (isArchived) {
                    message = "Are you sure you want to UnArchive this task?";
                } else {
                    message = "Are you sure you want to Archive this task?";
                }
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                builder.setMessage(message);
                builder.setTitle("Confirmation");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(isArchived){
                                    if(unArchivePermission){
                                        if (taskId != null && taskName != null) {
                                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        }
                                        copyDelPresenter.unArchiveTask(getActivity(), taskId, taskName);
                                    }
                                    else{
                                        // Uses the context saved in onAttach for the toast.
                                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else{
                                    if(archievePermission){
                                        if (taskId != null && taskName != null) {
                                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        }
                                        copyDelPresenter.archiveTask(getActivity(), taskId, taskName);
                                    }
                                    else{
                                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        });

                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                final android.app.AlertDialog alert = builder.create();
                alert.show();
                break;
        }
    }

    private void setDrawable(TextView textView, int drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        textView.setCompoundDrawablePadding(64);
    }

    @Override
    public void isStarred(boolean markStar, boolean isArchived) {

    }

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

    /**
     * Refreshes the list matching the task's archived state, and tells the listener the task is
     * gone only when the message text contains Task was deleted.
     */
    @Override
    public void onDeleteTaskSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isArchived) {
            refreshArchiveTaskList();
        } else
            refreshTaskList();
        if (message != null)
            showToastMessage(message);

        // The sheet is dismissed before the listener call, so the listener runs with the sheet
        // already closing.
        getDialog().dismiss();
        if (message != null && message.contains("Task was deleted")) {
            mOnMarkStarChanges.onTaskDeletedListener();
        }
    }

    @Override
    public void onArchiveTaskSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Only the archive list listener is notified, whatever the previous state was.
        refreshArchiveTaskList();
        if (message != null)
            showToastMessage(message);

        getDialog().dismiss();
    }

    @Override
    public void onBoardTaskCopySuccess(Tasks result) {
    }

    @Override
    public void onBoardUpdateUserTaskMobileSuccess(UpdateTaskByIdResponse result) {
        // Reached after a color update; the list refreshes but the sheet stays open.
        refreshTaskList();
    }

    @Override
    public void onSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isArchived) {
            refreshArchiveTaskList();
        } else
            refreshTaskList();
        if (message != null)
            showToastMessage(message);

        getDialog().dismiss();
        // Unlike onDeleteTaskSuccess, a deleted task here pops the activity's back stack instead
        // of calling the listener; getActivity() must be non-null.
        if (message != null && message.contains("Task was deleted")) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onUnarchieveSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (message != null)
            showToastMessage(message);
        refreshArchiveTaskList();
        getDialog().dismiss();
    }

    @Override
    public void onUnarchieveFailure(String message) {
        // The sheet stays open after a failed unarchive; only the progress dialog is dismissed.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Long toast for server messages, unlike the short Permission Denied toasts.
     */
    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void refreshTaskList() {
        mOnMarkStarChanges.onUpdateTaskListListener();
    }

    private void refreshArchiveTaskList() {
        mOnMarkStarChanges.onArchiveTask();
    }

    /**
     * Generic failure path: hides the progress dialog, shows any message and always closes the
     * sheet.
     */
    @Override
    public void onFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (message != null)
            showToastMessage(message);

        getDialog().dismiss();
    }

    @Override
    public void onEnablePublicLinkSuccess(String linkCode, String taskName) {

    }

    @Override
    public void onTaskObjSuccess() {
        viewVisible(delete);
        viewVisible(archieve);
    }

    @Override
    public void onTaskObjFailure() {
        viewGone(delete);
        viewGone(archieve);
    }

    @Override
    public void onEmailpublishlinkSuccess(String value) {

    }

    @Override
    public void onRemovePublicLinkSuccess(String s) {

    }

    @Override
    public void onGenerateTaskPublicLinkSuccess(String linkCode, String taskName) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The name from the callback and the sheet's own taskName and taskId are all handed to the
        // link dialog, which reports back through onFinish.
        dialogTaskPublicLink dialogTaskPublicLink = com.norrodor.android.ui.dialogs.dialogTaskPublicLink.newInstance(linkCode, taskName, this.taskName, this.taskId);
        dialogTaskPublicLink.setTargetFragment(this, 0);
        dialogTaskPublicLink.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onGenerateTaskPublicLinkFailure(String message) {

    }

    @Override
    public void onMarkStarAsStarredSuccess(boolean markStar) {
        // The listener is told the new state, then the local flag and label follow it before the
        // list refresh and the sheet closes.
        mOnMarkStarChanges.onMarkStarChange(markStar);
        this.markStar = markStar;
        CheckMarkStar();
        refreshTaskList();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        getDialog().dismiss();
    }


    private void viewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void viewGone(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(String value) {
        // Closing the public link dialog also closes this sheet.
        getDialog().dismiss();
    }

    /**
     * The label shows the action a tap would take, so a starred task reads Remove from Starred.
     */
    private void CheckMarkStar() {
        if (markStar) {
            tvMarkAsStarred.setText("Remove from Starred");
        } else {
            tvMarkAsStarred.setText("Mark as Starred");
        }
    }

    @Override
    public void onColorSelected(String colorCode) {
        // A null color is ignored; otherwise the update body holds only the colorCode key, sent
        // against taskId.
        if(colorCode!=null){
            HashMap<String,String> body=new HashMap<>();
            body.put("colorCode",colorCode);
            copyDelPresenter.updateUserTaskMobile(getActivity(),taskId,body);

        }

    }
}
