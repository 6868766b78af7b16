/*
 * Bottom sheet of actions for one task comment: delete, convert to task, reply later or clear it,
 * and reply now. newInstance puts the comment and three view flags in the argument Bundle and
 * writes the callback, position, copy text, id, delete permission and isSelf to static fields
 * shared by all instances. onCreateView binds the five buttons, and onActivityCreated runs init,
 * which creates a CommentsPresenter with this fragment as its view. onClick sends requests through
 * the presenter using the static id. The presenter's success and failure callbacks show toasts,
 * close the sheet and report back through CallBack.
 */
package com.norrodor.android.ui.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.taskcomments.CommentsContract;
import com.norrodor.android.core.taskcomments.CommentsPresenter;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.comments.UploadS3;

public class CopyDelete_Comments extends BottomSheetDialogFragment implements View.OnClickListener, CommentsContract.View {
    /**
     * Static and set only by newInstance; onClick and the success callbacks call it without a null
     * check, so newInstance must receive a non-null listener.
     */
    public static CallBack callBack;
    static String copy_message = "";
    static String id = "";
    /**
     * Handed back unchanged by callback(position) after a delete succeeds, so it should be the row
     * index the sheet was opened for.
     */
    static int position;
    static boolean isThread, isReplyLater;
    static boolean isAttachment, isSelf;
    private TaskComment taskComment;
    /**
     * The delete buttons call DeleteComment only when this is true; otherwise they show a toast.
     */
    static boolean attachmentDelete;
    Button ButtonConvertTask, ButtonReplyLater, ButtonReplyNow, ButtonEdit, ButtonDelete;
    private String taskId;
    private String taskName;
    private ImageView markStarImg;
    private LinearLayout markStar, copyTask, archiveTask, deleteTask;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    private CommentsContract.Presenter commentPresenter;

    /**
     * Only taskComment and three flags reach the Bundle; id, isSelf, attachmentDelete, the copy
     * text, position and callBack live only in static fields and hold the values of the most
     * recent call.
     */
    public static CopyDelete_Comments newInstance(boolean isSelf, String copy_mesage, String id, CallBack callBack, int position, boolean isReplyLater, boolean attachmentDelete, TaskComment taskComment, boolean isThread, boolean isAttachment) {
        final CopyDelete_Comments fragment = new CopyDelete_Comments();
        Bundle args = new Bundle();
        args.putSerializable("taskComment", taskComment);
        args.putBoolean("isThread", isThread);
        args.putBoolean("isReplyLater", isReplyLater);
        args.putBoolean("isAttachment", isAttachment);
        CopyDelete_Comments.callBack = callBack;
        CopyDelete_Comments.position = position;
        copy_message = copy_mesage;
        CopyDelete_Comments.id = id;
        CopyDelete_Comments.attachmentDelete = attachmentDelete;
        CopyDelete_Comments.isSelf = isSelf;
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deletecopy_comments, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        ButtonConvertTask = view.findViewById(R.id.ButtonConvertTask);
        ButtonReplyLater = view.findViewById(R.id.ButtonReplyLater);
        ButtonReplyNow = view.findViewById(R.id.ButtonReplyNow);
        ButtonEdit = view.findViewById(R.id.ButtonEdit);
        ButtonDelete = view.findViewById(R.id.ButtonDelete);
    }

    /**
     * Restores the comment and the three flags from the arguments; a missing key gives false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskComment = (TaskComment) getArguments().getSerializable("taskComment");
            isThread = getArguments().getBoolean("isThread", false);
            isReplyLater = getArguments().getBoolean("isReplyLater", false);
            isAttachment = getArguments().getBoolean("isAttachment", false);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * The checks run in order and later ones win. Example: isThread and isAttachment both true
     * first hide reply now and reply later, then show reply later again, so reply later is visible
     * and reply now is not. When isSelf is true the delete button keeps the visibility the layout
     * gives it.
     */
    private void init() {
        commentPresenter = new CommentsPresenter(this);
        ButtonConvertTask.setOnClickListener(this);
        ButtonReplyLater.setOnClickListener(this);
        ButtonReplyNow.setOnClickListener(this);
        ButtonEdit.setOnClickListener(this);
        ButtonDelete.setOnClickListener(this);
        if (isSelf) {
            ButtonReplyLater.setVisibility(View.VISIBLE);
        } else {
            ButtonReplyLater.setVisibility(View.VISIBLE);
            ButtonDelete.setVisibility(View.GONE);
        }
        if (isThread) {
            ButtonReplyNow.setVisibility(View.GONE);
            ButtonReplyLater.setVisibility(View.GONE);
        }
        if (isReplyLater) {
            ButtonReplyLater.setText("Clear Reply Later");
        }
        if (isAttachment) {
            ButtonReplyLater.setVisibility(View.VISIBLE);
        }
        // getComment() is dereferenced directly, so the comment object must be present; null or
        // empty text hides convert to task.
        if (taskComment.getComment().getCommentText() == null || taskComment.getComment().getCommentText().equals("")) {
            ButtonConvertTask.setVisibility(View.GONE);
        }
    }


    /**
     * Both delete ids lead to the same permission check and the same DeleteComment call with the
     * static id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottomsheet_copy:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied to Clipboard", copy_message);
                clipboard.setPrimaryClip(clip);
                getDialog().dismiss();
                break;
            case R.id.bottomsheet_delete:
                if (attachmentDelete) {
                    Log.e("in", "in   " + id);
                    commentPresenter.DeleteComment(getActivity(), id);
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ButtonDelete:
                if (attachmentDelete) {
                    Log.e("in", "in   " + id);
                    commentPresenter.DeleteComment(getActivity(), id);
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            // Sends the static id, the type "Task" and the copy text; the sheet closes only in
            // onConverttotaskSuccess.
            case R.id.ButtonConvertTask:
                commentPresenter.converttotask(getActivity(), id, "Task", copy_message);
                break;
            // isReplyLater picks clearReplyLater or replyLater; both report to
            // onReplyLaterSuccess, which reads the same flag to choose its toast.
            case R.id.ButtonReplyLater:
                if (isReplyLater) {
                    commentPresenter.clearReplyLater(getActivity(), id);
                } else {
                    commentPresenter.replyLater(getActivity(), id);
                }
                break;
            case R.id.ButtonReplyNow:
                getDialog().dismiss();
                callBack.callbackReplyNow(taskComment);
                break;
        }
    }

    @Override
    public void onGetTaskDataSuccess(TaskID taskID) {

    }

    /**
     * Shows the server message if the fragment is still attached, returns the stored position to
     * the host, then closes the sheet if it still has a dialog.
     */
    @Override
    public void onDeleteSuccess(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        callBack.callback(position);
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Only a toast is shown; the sheet stays open.
     */
    @Override
    public void onDeleteFailure(String error) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConverttotaskSuccess(String message) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        Toast.makeText(getActivity(), "Task has been created.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConverttotaskFailure(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The message argument is not shown; the toast text depends on whether this sheet was opened
     * for a comment already marked reply later.
     */
    @Override
    public void onReplyLaterSuccess(String message) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (isReplyLater) {
            Toast.makeText(getActivity(), "Reply Later is clear from item.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Reply Later is assigned to item.", Toast.LENGTH_SHORT).show();
        }
        callBack.callbackReplyLater();
    }

    @Override
    public void onReplyLaterFailure(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * This and the empty callbacks after it belong to CommentsContract.View and do nothing in this
     * sheet.
     */
    @Override
    public void onRemoveReplyLaterAllSuccess(String message) {

    }

    @Override
    public void onRemoveReplyLaterAllFailure(String error) {

    }

    @Override
    public void onGettingCommentsSuccess(CommentObject commentObject) {

    }

    @Override
    public void onCommentSuccess(String message) {

    }

    @Override
    public void onCommentFailure(String message) {

    }

    @Override
    public void onGettingCommentsFailure(String message) {

    }

    @Override
    public void onUploadDocsSuccess(String fileName, UploadS3 ntaskResponse) {

    }

    @Override
    public void onuploadDocsFailure(String message) {

    }

    @Override
    public void onSaveUserCommentSuccess(TaskComment response) {

    }

    @Override
    public void onSaveUserCommentFailure(String message) {

    }

    @Override
    public void onReplyusercommentSuccess(TaskComment response) {

    }

    @Override
    public void onReplyusercommentFailure(String message) {

    }

    @Override
    public void downloadedAttachment(boolean isSuccessful, String fileName) {

    }

    /**
     * callback gets the position stored by newInstance, callbackReplyLater signals a reply-later
     * change without data, and callbackReplyNow gets the comment from the arguments.
     */
    public interface CallBack {
        void callback(int pos);

        void callbackReplyLater();

        void callbackReplyNow(TaskComment taskcomment);
    }
}
