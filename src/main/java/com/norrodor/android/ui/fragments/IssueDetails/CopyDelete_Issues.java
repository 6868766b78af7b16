/*
 * Shows a bottom sheet that either copies one comment's text or deletes it. newInstance puts every
 * input into static fields and leaves the argument Bundle empty, so all open sheets share the
 * values from the most recent call. Once the activity exists, init creates a CommentsPresenter
 * with this sheet as its view and hides one option based on show_hide. Copy writes copy_message to
 * the clipboard. Delete, when allowed, asks the presenter to remove the update id, and
 * onDeleteSuccess then reports the stored position through the static callBack. Every other
 * CommentsContract.View callback is left empty.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.taskcomments.CommentsContract;
import com.norrodor.android.core.taskcomments.CommentsPresenter;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.comments.UploadS3;

public class CopyDelete_Issues extends BottomSheetDialogFragment implements View.OnClickListener, CommentsContract.View {

    private LinearLayout copyTask;
    private LinearLayout deleteTask;
    private LinearLayout markStar;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    private CommentsContract.Presenter commentPresenter;
    private ImageView markStarImg;
    private String taskName;
    private String taskId;

    /**
     * Static and overwritten by each newInstance call; it receives the position after a successful
     * delete.
     */
    public static CopyDelete_Issues.CallBack callBack;
    /**
     * The adapter position, as a string, sent back unchanged through callBack after a delete.
     */
    static String position = "";


    static String copy_message = "";
    static String id = "";
    static String show_hide = "";

    /**
     * Gate for deletion; when it is false, the delete option only shows a toast.
     */
    static boolean IssueCommentsDelete;

    public CopyDelete_Issues() {
    }

    /**
     * The Bundle passed to setArguments stays empty. A later newInstance call therefore changes
     * what an already open sheet copies or deletes.
     */
    public static CopyDelete_Issues newInstance(String copy_message, String id,CopyDelete_Issues.CallBack callBacks,String position,String show_hide,boolean copyedelete) {
        CopyDelete_Issues fragment = new CopyDelete_Issues();
        Bundle args = new Bundle();
        callBack = callBacks;
        IssueCommentsDelete=copyedelete;
        CopyDelete_Issues.position=position;
        CopyDelete_Issues.copy_message=copy_message;
        CopyDelete_Issues.id=id;
        CopyDelete_Issues.show_hide=show_hide;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deletecopy_comments, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Only the copy and delete rows are looked up; init needs both to be non-null.
     */
    private void bindViews(View view) {
        copyTask = view.findViewById(R.id.bottomsheet_copy);
        deleteTask = view.findViewById(R.id.bottomsheet_delete);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onCreateView has already run at this point, so the views bound in bindViews exist when
        // init uses them.
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // The presenter reports the delete result back through onDeleteSuccess or onDeleteFailure
        // on this sheet.
        commentPresenter = new CommentsPresenter(this);
        copyTask.setOnClickListener(this);
        deleteTask.setOnClickListener(this);
        // Attachments can only be deleted, plain messages can only be copied
        if(show_hide.equals("hidecopy"))
        {
            // Any value other than "hidecopy" hides delete instead, so exactly one option is
            // visible.
            copyTask.setVisibility(View.GONE);
        }
        else
        {
            deleteTask.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottomsheet_copy:

                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // "Copied to Clipboard" is the clip's label; the copied text is copy_message.
                ClipData clip = ClipData.newPlainText("Copied to Clipboard",copy_message);
                clipboard.setPrimaryClip(clip);

                // The sheet closes right after copying, with no confirmation message.
                getDialog().dismiss();

                break;
            case R.id.bottomsheet_delete:
                // Without permission, a toast is shown and the sheet stays open.
                if(IssueCommentsDelete==true){

                    // id is the update id the adapter passed in.
                    commentPresenter.DeleteIssue(getActivity(),id);

                }
                else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * This sheet reacts only to delete results, so the callbacks from here down to
     * onuploadDocsFailure, other than the delete ones, do nothing.
     */
    @Override
    public void onGetTaskDataSuccess(TaskID taskObject) {

    }

    @Override
    public void onGettingCommentsSuccess(CommentObject commentObject) {
    }

    @Override
    public void onGettingCommentsFailure(String message) {
    }

    @Override
    public void onSaveUserCommentSuccess(TaskComment comment) {

    }

    @Override
    public void downloadedAttachment(boolean isDownloaded, String filePath) {

    }

    @Override
    public void onSaveUserCommentFailure(String message) {
    }


    @Override
    public void onReplyusercommentSuccess(TaskComment comment) {

    }

    @Override
    public void onReplyusercommentFailure(String message) {

    }

    @Override
    public void onReplyLaterSuccess(String message) {

    }

    @Override
    public void onReplyLaterFailure(String message) {

    }

    @Override
    public void onRemoveReplyLaterAllSuccess(String message) {

    }

    @Override
    public void onRemoveReplyLaterAllFailure(String message) {

    }

    @Override
    public void onConverttotaskSuccess(String message) {

    }

    @Override
    public void onConverttotaskFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(String message) {
        // getActivity is null once the fragment is detached, so the toast is skipped then, but
        // callBack still runs.
        if (getActivity() != null) {
            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
        }
        callBack.callback(position);
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * On failure, the sheet stays open and no position is reported.
     */
    @Override
    public void onDeleteFailure(String message) {

        if (getActivity() != null) {
            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCommentSuccess(String message) {

    }

    @Override
    public void onCommentFailure(String message) {

    }

    @Override
    public void onUploadDocsSuccess(String message, UploadS3 uploadS3) {

    }

    @Override
    public void onuploadDocsFailure(String message) {

    }

    /**
     * Implemented by the adapter's copel, which passes the position on to its own static callback.
     */
    public interface CallBack{
        void callback(String position);
    }
}
