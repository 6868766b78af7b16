/*
 * Shows a task's comments that are flagged for reply later and lets the user answer one of them,
 * post a new comment, attach a file or clear every flag. A CommentsPresenter does the network work
 * and reports back through the CommentsContract.View callbacks implemented here.
 * onGettingCommentsSuccess keeps the full list in listOfCommentsG, and bindData filters it down
 * for the CommentReplyLaterAdapter. Tapping reply on a row stores that comment in taskComment,
 * which turns the send button from posting a new comment into replying. newInstance puts the
 * arguments in a Bundle, but stores the parent callback and the add/delete flags in static fields
 * shared by every instance.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.R;
import com.norrodor.android.core.taskcomments.CommentsContract;
import com.norrodor.android.core.taskcomments.CommentsPresenter;
import com.norrodor.android.model.Comment;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.model.task.taskdetail.taskcomments.Message;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.networkconnectivity.NetworkConnection;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.CommentReplyLaterAdapter;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class CommentsReplyLaterFragment extends NTaskBaseFragment implements View.OnClickListener, CommentsContract.View, FilePickerCallback {
    RelativeLayout rlNoComments;
    ImageButton commentsButton, attachmentButton;
    Button btClear;
    String id, idName, groupType;
    private RecyclerView recycleViewComments;
    private RelativeLayout rlChat_text_view, rlReplyTo;
    private EditText newComment;
    private TextView tvReplyingToTitle, tvReplyingToDesc;
    private ImageView ivReplyingToClose;
    private CommentsContract.Presenter commentPresenter;
    private List<Message> messages;
    private ProgressDialog loadingDialog;
    /**
     * Parent callback set by newInstance; the adapter callbacks and the success handlers use it to
     * forward thread requests and to ask the parent to refresh. Being static, the most recent
     * newInstance call decides which parent receives them.
     */
    public static CommentsFragment.CallBackThread threadCallBack;
    /**
     * Permission flags from newInstance, kept in static fields rather than the Bundle, so they are
     * not restored from the fragment arguments. commentAdd and attachmentAdd gate the send and
     * attach buttons in onClick.
     */
    static boolean commentAdd, attachmentAdd, attachmentDelete;
    private RuntimePermissionHelper runtimePermissionHelper;
    private static final int GALLERY_REQUEST = 1;
    private FilePicker filePicker;
    private CommentReplyLaterAdapter commentAdapter;
    private Context context;
    /**
     * Position last reported by the adapter's delete callback.
     */
    int delpos = 0;
    /**
     * Comment being replied to; non-null means reply mode, so the send button posts a reply under
     * it instead of a new top-level comment.
     */
    public TaskComment taskComment = null;
    private boolean isArchived = false;
    /**
     * Full comment list from the last successful fetch, including comments not flagged for reply
     * later; bindData derives the displayed subset from it, and a sent reply is appended to it
     * locally.
     */
    CommentObject listOfCommentsG;
    String path;
    static final int REQUEST_IMAGE_OPEN = 2;

    /**
     * Builds the fragment; isArchived, groupType, idName, id and messages go into the Bundle and
     * are read back in onCreate. The cast of messages needs the passed list to implement
     * Serializable, as ArrayList does, or it throws ClassCastException.
     */
    public static CommentsReplyLaterFragment newInstance(CommentsFragment.CallBackThread callBackThread, boolean isCommentAdd, boolean isAttachmentAdd, boolean isAttachmentDelete, boolean isArchived, String groupType, String idName, String id, List<Message> messages) {
        threadCallBack = callBackThread;
        CommentsReplyLaterFragment f = new CommentsReplyLaterFragment();
        Bundle bundle = new Bundle();
        commentAdd = isCommentAdd;
        attachmentAdd = isAttachmentAdd;
        attachmentDelete = isAttachmentDelete;
        bundle.putBoolean("isArchived", isArchived);
        bundle.putString("groupType", groupType);
        bundle.putString("idName", idName);
        bundle.putString("id", id);
        bundle.putSerializable("messages", (Serializable) messages);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has called bindViews, so every view used by init is already
        // bound.
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the input method manager and toasts; onAttach runs before
        // onActivityCreated, so init sees it set.
        this.context = context;
    }

    @Override
    protected void showSnackbar(String msg, int view) {
        // The view id is looked up in the activity's hierarchy, not in this fragment's root view.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(view), msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    protected void init() {
        ivReplyingToClose.setOnClickListener(this);
        commentsButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        btClear.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());
        commentPresenter = new CommentsPresenter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycleViewComments.setLayoutManager(mLayoutManager);
        commentAdapter = new CommentReplyLaterAdapter(context, new CommentObject(), callbackRepLaterAdapter);
        recycleViewComments.setAdapter(commentAdapter);
        commentPresenter.getComments(getActivity(), id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comments_reply_later, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    protected void bindViews(View view) {
        rlNoComments = view.findViewById(R.id.RelativeLayoutNoMessages);
        recycleViewComments = view.findViewById(R.id.recyclerview_comments_reply_later);
        commentsButton = view.findViewById(R.id.add_comment_button);
        rlChat_text_view = view.findViewById(R.id.chat_text_view);
        rlReplyTo = view.findViewById(R.id.RelativeLayoutReplyingTo);
        btClear = view.findViewById(R.id.ButtonClearAll);
        attachmentButton = view.findViewById(R.id.add_attach_button);
        newComment = view.findViewById(R.id.new_comment_et);
        tvReplyingToTitle = view.findViewById(R.id.TextViewReplyingToTitle);
        tvReplyingToDesc = view.findViewById(R.id.TextViewReplyingToDesc);
        ivReplyingToClose = view.findViewById(R.id.ImageViewReplyingToClose);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the values put into the Bundle by newInstance; the static flags are not part of
        // it.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isArchived = getArguments().getBoolean("isArchived");
            groupType = getArguments().getString("groupType");
            idName = getArguments().getString("idName");
            id = getArguments().getString("id");
            messages = (List<Message>) getArguments().getSerializable("messages");
        }
    }

    /**
     * Re-fetches the comments for the current id; the result goes through onGettingCommentsSuccess
     * and bindData.
     */
    public void getComments() {
        commentPresenter.getComments(getActivity(), id);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ButtonClearAll:
                // The adapter and clear button change only when onRemoveReplyLaterAllSuccess
                // arrives.
                commentPresenter.removeReplyLaterAll(getActivity(), id);
                break;
            case R.id.ImageViewReplyingToClose:
                // Clearing taskComment makes the next send post a new comment instead of a reply.
                taskComment = null;
                rlReplyTo.setVisibility(View.GONE);
                break;
            // Opens the file picker only when attachmentAdd is set and every permission
            // RuntimePermissionHelper checks is granted; otherwise it asks for them, and the user
            // must tap again after granting. Any exception here is caught and dropped.
            case R.id.add_attach_button:
                try {
                    if (attachmentAdd) {
                        runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                        if (runtimePermissionHelper.isAllPermissionAvailable()) {
                            filePicker = getFilePicker();
                            filePicker.pickFile();
                        } else {
                            runtimePermissionHelper.setActivity(getActivity());
                            runtimePermissionHelper.requestPermissionsIfDenied();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.add_comment_button:
                try {
                    Entity action = Constants.getTaskByIdData;
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before either branch, including when the send is refused.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (commentAdd) {
                        Boolean replyLater = false;
                        EditText mes;
                        String text = "";
                        if (taskComment != null) {
                            // Connectivity is decided by exact equality with this status string;
                            // any other text is treated as offline.
                            if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet.")) {
                                mes = newComment;
                                // The trim check rejects whitespace-only input such as three
                                // spaces; the box is still emptied afterwards.
                                if (!mes.getText().toString().isEmpty() && !mes.getText().toString().trim().isEmpty()) {
                                    // Clears the reply-later flag on the replied-to comment before
                                    // bindData runs, so its filter no longer keeps that comment
                                    // when it is the same instance held in listOfCommentsG.
                                    taskComment.getComment().setReplyLater(replyLater);
                                    long timeInMillis = new Date().getTime();
                                    // The current time in milliseconds, as a string, serves as the
                                    // new comment's id. onReplyusercommentSuccess later finds this
                                    // local reply by that same id and swaps in the server's
                                    // Comment.
                                    String commentId = timeInMillis + "";
                                    text = mes.getText().toString().trim();
                                    SharedPrefUtils prefUtils = new SharedPrefUtils(context);
                                    String userIdStored = prefUtils.getString("userId");
                                    TeamMember member = nTask.getSelectedMemberFromList(context, userIdStored);
                                    TaskComment reply = new TaskComment();
                                    reply.setFullName(member.getFullName());
                                    reply.setUserId(member.getUserId());
                                    Comment commentt = new Comment();
                                    commentt.setCommentId(commentId);
                                    commentt.setCommentText(text);
                                    commentt.setGroupId(id);
                                    commentt.setGroupType(groupType);
                                    commentt.setParentId(taskComment.getComment().getCommentId());
                                    List<String> sharedWithList = new ArrayList<>();
                                    sharedWithList.add("all");
                                    commentt.setSharedWith(sharedWithList);
                                    commentt.setFileCommentId(null);
                                    commentt.setReplyLater(replyLater);
                                    reply.setComment(commentt);
                                    // Appends the reply to listOfCommentsG before the server
                                    // answers, so it needs a completed fetch. The reply's own flag
                                    // is false, so bindData keeps it out of this list, and
                                    // bindData also hides the reply bar and text box.
                                    listOfCommentsG.getTaskComments().add(reply);
                                    bindData();
                                    commentPresenter.replyusercomment(getActivity(), commentId,
                                            text, taskComment.getComment().getGroupId(),
                                            groupType, taskComment.getComment().getCommentId(), idName, id);
                                }
                                newComment.setText("");
                            } else {
                                newComment.setText("");
                                Toast.makeText(getActivity(), "Internet not available.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet.")) {
                                EditText mesage = newComment;
                                if (!mesage.getText().toString().isEmpty() && !mesage.getText().toString().trim().isEmpty()) {
                                    Log.e("comment", mesage.getText().toString() + "");
                                    text = mesage.getText().toString().trim();
                                    // New top-level comment path; nothing is added locally here.
                                    commentPresenter.saveUserComment(getActivity(), text,
                                            groupType, idName, id, null);
                                }
                                newComment.setText("");
                            } else {
                                newComment.setText("");
                                Toast.makeText(getActivity(), "Internet not available.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns the text after the last dot, such as "pdf" for "report.pdf" and "gz" for "a.tar.gz".
     * With no dot, lastIndexOf gives -1 and substring(-1) throws.
     */
    private String getFileExtension(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".")).replace(".", "");
    }

    private FilePicker getFilePicker() {
        // A new picker per tap; results come back to onFilesChosen through the callback registered
        // here.
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }

    private String fileWithoutExt(String fileName) {
        // Cuts at the last dot only when the first dot is past position 0, so "a.b.c" gives "a.b",
        // while ".hidden" and "readme" come back unchanged.
        if (fileName.indexOf(".") > 0) {
            return fileName.substring(0, fileName.lastIndexOf("."));
        } else {
            return fileName;
        }
    }

    @Override
    public void onGettingCommentsSuccess(CommentObject commentObject) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // Replaces the whole cached list; any locally added replies not yet in the server data are
        // dropped.
        listOfCommentsG = commentObject;
        bindData();

    }

    /**
     * Rebuilds the adapter data from listOfCommentsG. It hides the text box and reply bar, keeps
     * only comments whose reply-later flag is true, and hands the adapter a clone carrying that
     * subset. For example, 5 comments with 2 flagged give the adapter 2 rows and show the clear
     * button. With 5 and none flagged, the adapter gets an empty list and the empty view appears.
     * With no comments at all, the adapter keeps its previous data and only the empty view is
     * shown.
     */
    private void bindData() {
        rlChat_text_view.setVisibility(View.GONE);
        rlReplyTo.setVisibility(View.GONE);
        if ((listOfCommentsG.getTaskComments() != null && listOfCommentsG.getTaskComments().size() > 0)) {
            List<TaskComment> replyLaterComments = listOfCommentsG.getTaskComments().stream().filter(j -> j.getComment().getReplyLater()).collect(Collectors.toList());
            CommentObject commentObject = new CommentObject();
            if ((replyLaterComments != null && replyLaterComments.size() > 0)) {
                commentObject = (CommentObject) listOfCommentsG.clone();
                commentObject.setTaskComments(replyLaterComments);
                btClear.setVisibility(View.VISIBLE);
                rlNoComments.setVisibility(View.GONE);
            } else {
                commentObject = (CommentObject) listOfCommentsG.clone();
                commentObject.setTaskComments(new ArrayList<TaskComment>());
                btClear.setVisibility(View.GONE);
                rlNoComments.setVisibility(View.VISIBLE);
            }
            commentAdapter.updateDataList(commentObject);
        } else {
            rlNoComments.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void downloadedAttachment(boolean isError, String ContentLocation) {
        // The file is expected in the public Downloads directory under ContentLocation.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + ContentLocation);
        // Finds the MIME type from the file name's extension; an unknown extension leaves null,
        // hence the wildcard fallback.
        String newMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        if (newMimeType == null) {
            newMimeType = "*/*"; //set mimetype for unknown file type
        }
        try {
            final Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW);
            // The authority must match a FileProvider declared for the app, and the file must lie
            // in one of its configured paths. If not, getUriForFile throws and the catch shows a
            // toast instead of opening the file.
            Uri data = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", file);
            photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoPickerIntent.setDataAndType(data, newMimeType);
            loadingDialog.dismiss();
            startActivity(photoPickerIntent);
        } catch (Exception e) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(context, "Unable to open file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapter events: row removal, opening a thread, entering reply mode and re-fetching after a
     * flag change.
     */
    CommentReplyLaterAdapter.CallBack callbackRepLaterAdapter = new CommentReplyLaterAdapter.CallBack() {
        @Override
        public void callback(int pos) {
            delpos = pos;
            // Only removes the row from the adapter; this callback makes no presenter call.
            commentAdapter.deleteAtPostion(pos);
        }

        @Override
        public void callbackThread(TaskComment taskComment, List<TaskComment> replyLaterTaskComments) {
            threadCallBack.callbackthread(taskComment, replyLaterTaskComments);
        }

        @Override
        public void callbackReplyNow(TaskComment taskComment) {
            btClear.setVisibility(View.GONE);
            rlChat_text_view.setVisibility(View.VISIBLE);
            CommentsReplyLaterFragment.this.taskComment = taskComment;
            rlReplyTo.setVisibility(View.VISIBLE);
            if (CommentsReplyLaterFragment.this.taskComment.getComment().getCommentText() != null && CommentsReplyLaterFragment.this.taskComment.getComment().getCommentText().length() > 80) {
                tvReplyingToDesc.setText(Html.fromHtml(CommentsReplyLaterFragment.this.taskComment.getComment().getCommentText().substring(0, 80) + "..."));
            } else {
                tvReplyingToDesc.setText(Html.fromHtml(CommentsReplyLaterFragment.this.taskComment.getComment().getCommentText()));
            }
            tvReplyingToTitle.setText("Replying to " + CommentsReplyLaterFragment.this.taskComment.getFullName());
            newComment.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(newComment, InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public void callbackReplyLater() {
            // Re-fetches this list and asks the parent to refresh, keeping both views in step
            // after a flag change.
            commentPresenter.getComments(getActivity(), id);
            threadCallBack.refreshComments();
        }
    };

    @Override
    public void onuploadDocsFailure(String responseText) {
        // The dialog is dismissed only if showing, because it may already be closed or may never
        // have been shown.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommentSuccess(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String errorType) {

    }

    @Override
    public void onCommentFailure(String errorType) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), errorType, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingCommentsFailure(String errorType) {

    }

    @Override
    public void onReplyLaterSuccess(String msg) {

    }

    @Override
    public void onGetTaskDataSuccess(TaskID task) {

    }

    @Override
    public void onReplyLaterFailure(String errorType) {

    }

    @Override
    public void onRemoveReplyLaterAllSuccess(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Removed", Toast.LENGTH_SHORT).show();
        commentAdapter.clear();
        btClear.setVisibility(View.GONE);
        threadCallBack.refreshComments();
    }

    @Override
    public void onRemoveReplyLaterAllFailure(String msg) {
        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReplyusercommentSuccess(TaskComment taskComment) {
        hideKeyBoard();
        if (this.taskComment != null) {
            this.taskComment = null;
            rlReplyTo.setVisibility(View.GONE);
        }
        for (TaskComment t : listOfCommentsG.getTaskComments()) {
            if (t.getComment().getCommentId().equals(taskComment.getComment().getCommentId())) {
                t.setComment(taskComment.getComment());
                break;
            }
        }
        threadCallBack.refreshComments();
        bindData();
    }

    @Override
    public void onReplyusercommentFailure(String msg) {

    }

    @Override
    public void onSaveUserCommentSuccess(TaskComment taskComment) {

    }

    @Override
    public void onSaveUserCommentFailure(String msg) {

    }

    @Override
    public void onConverttotaskSuccess(String msg) {

    }

    @Override
    public void onConverttotaskFailure(String msg) {

    }

    @Override
    public void onUploadDocsSuccess(String responseText, UploadS3 uploadS3) {

    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
        ChosenFile chosenFile = list.get(0);
        commentPresenter.uploadDocsfileamazons3(getActivity(), chosenFile.getDisplayName(), "", chosenFile.getExtension(), id, chosenFile, groupType);
    }

    @Override
    public void onDeleteSuccess(String msg) {

    }

    @Override
    public void onDeleteFailure(String errorType) {

    }

}
