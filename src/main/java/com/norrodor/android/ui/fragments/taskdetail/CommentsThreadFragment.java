/*
 * Shows the replies under one parent comment as a dialog anchored to the bottom of the screen. The
 * user can post text replies, attach a picked file, a camera photo or a recorded audio file, and
 * open attachments from the Downloads folder. onCreate reads the newInstance arguments and
 * onCreateView binds the views; onActivityCreated then styles the window and runs init, which
 * needs both of those steps done first. Actions go to a CommentsPresenter, and its results come
 * back through the CommentsContract.View callbacks below. One loadingDialog field is shared by the
 * upload, download and open flows, and the static threadCallBack lets replies and deletes refresh
 * the parent list.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.R;
import com.norrodor.android.core.taskcomments.CommentsContract;
import com.norrodor.android.core.taskcomments.CommentsPresenter;
import com.norrodor.android.model.Comment;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.network.networkconnectivity.NetworkConnection;
import com.norrodor.android.ui.adapters.CommentsThreadAdapter;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's attachment-click listener and as the callback for
 * both pickers, so every result for this thread arrives back in this one instance.
 */
public class CommentsThreadFragment extends DialogFragment implements View.OnClickListener, CommentsContract.View, CallBackProgressList, FilePickerCallback, ImagePickerCallback {
    int delpos = 0;
    private static final int GALLERY_REQUEST = 1;
    ImageButton attachmentButton;
    ImageButton attachmentButtonCamera;
    Button btDone;
    /**
     * Holds the epoch-millisecond string that was current when the reply was posted; it becomes
     * both the client-side comment id and the request id sent to the presenter.
     */
    CommentObject listOfCommentsG;
    private CommentsThreadAdapter commentAdapter;
    private CommentsContract.Presenter commentPresenter;
    private RecyclerView recycleViewComments;
    private ImageButton commentsButton;
    private EditText newComment;
    private View separator_one;
    private FilePicker filePicker;
    private CameraImagePicker cameraPicker;
    /**
     * Reassigned by each ProgressDialog.show call; init first stores an unshown dialog so the
     * isShowing checks in the result callbacks have an object to test.
     */
    private ProgressDialog loadingDialog;
    private Context context;
    /**
     * Keeps the output path returned by CameraImagePicker.pickImage; onActivityResult needs it to
     * reinitialize a fresh camera picker when the field is null.
     */
    private String pickerPath;
    private String fileName;
    private String filePath;
    private boolean isArchived = false;
    /**
     * The reply list from the arguments; init wraps it in the adapter's CommentObject, and
     * onSaveUserCommentSuccess edits it in place before notifying the adapter.
     */
    private List<TaskComment> taskCommentsList = new ArrayList<>();
    private RelativeLayout rlChat_text_view;
    private RuntimePermissionHelper runtimePermissionHelper;
    static final int REQUEST_IMAGE_OPEN = 2;
    ImageView ivBack;
    String groupType;
    public static CommentsFragment.CallBackThread threadCallBack;
    TaskComment parentComment;
    String idName, id;
    CommentsThreadFragment con;

    /**
     * These flags are read from the arguments bundle in onCreate, so each instance keeps the
     * values given to its own newInstance call.
     */
    boolean commentAdd = false;
    boolean attachmentAdd = false;
    boolean attachmentDelete = false;

    public CommentsThreadFragment() {
    }

    /**
     * Packs every value into the arguments bundle so onCreate can restore it, and casts the list
     * and parent comment to Serializable, which requires the runtime objects to implement it.
     */
    public static CommentsThreadFragment newInstance(CommentsFragment.CallBackThread callBackThread, TaskComment parentComment, List<TaskComment> commentList, boolean commentAdd1, boolean attachmentAdd1, boolean attachmentDelete1, boolean isArchived, String type, String idName, String id) {
        // The thread callback is static, so replies and deletes in any instance notify the
        // callback given to the latest newInstance call.
        threadCallBack = callBackThread;
        CommentsThreadFragment f = new CommentsThreadFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("commentAdd", commentAdd1);
        arg.putBoolean("attachmentAdd", attachmentAdd1);
        arg.putBoolean("attachmentDelete", attachmentDelete1);
        arg.putBoolean("isArchived", isArchived);
        arg.putSerializable("taskCommentsList", (Serializable) commentList);
        arg.putSerializable("parentComment", (Serializable) parentComment);
        arg.putString("groupType", type);
        arg.putString("idName", idName);
        arg.putString("id", id);
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics display = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        // Pins the dialog to the bottom at full width with content height, over a transparent
        // background so the layout's own shape shows, using the slide animation style.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Runs last because it attaches listeners to views that bindViews set in onCreateView;
        // called any earlier, those fields would still be null.
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Looks the anchor view up in the activity's layout rather than in this dialog's view, so
     * viewID must belong to the host activity.
     */
    protected void showSnackbar(String message, int viewID) {
        Snackbar.make(getActivity().findViewById(viewID), message, Snackbar.LENGTH_LONG).show();
    }

    protected void init() {
        commentsButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        attachmentButtonCamera.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btDone.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());

        // Archived threads are read-only: the input row and its separator are removed from the
        // layout, which leaves only the list and navigation.
        if (isArchived) {
            rlChat_text_view.setVisibility(View.GONE);
            separator_one.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the EditText still gets focus and shows
        // the keyboard as normal.
        newComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        commentPresenter = new CommentsPresenter(this);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recycleViewComments.setLayoutManager(llm);
        // The adapter gets the delete permission flag and the callback field below; that field is
        // an instance initializer, so it is already set when init runs.
        CommentObject commentObject = new CommentObject();
        commentObject.setTaskComments(taskCommentsList);
        commentAdapter = new CommentsThreadAdapter(context, commentObject,this, callback,attachmentDelete);
        recycleViewComments.setAdapter(commentAdapter);
        // Scrolls to the newest reply; with five items this targets position 4. An empty list is
        // skipped because the position would be -1.
        if (commentAdapter.getItemCount() != 0) {
            try {
                recycleViewComments.scrollToPosition(commentAdapter.getItemCount() - 1);
            } catch (Exception e) {

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments_thread, container, false);
        bindViews(view);
        return view;
    }

    protected void bindViews(View view) {
        recycleViewComments = view.findViewById(R.id.recyclerview_comments);
        commentsButton = view.findViewById(R.id.add_comment_button);

        rlChat_text_view = view.findViewById(R.id.chat_text_view);
        separator_one = view.findViewById(R.id.separator_one);
        attachmentButton = view.findViewById(R.id.add_attach_button);
        attachmentButtonCamera = view.findViewById(R.id.ImageButtonCamera);

        newComment = view.findViewById(R.id.new_comment_et);
        ivBack = view.findViewById(R.id.back);
        btDone = view.findViewById(R.id.buttonDone);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every flag stays false and the list stays empty, so the thread shows
        // nothing and refuses any add.
        if (getArguments() != null) {
            isArchived = getArguments().getBoolean("isArchived");
            commentAdd = getArguments().getBoolean("commentAdd");
            attachmentAdd = getArguments().getBoolean("attachmentAdd");
            attachmentDelete = getArguments().getBoolean("attachmentDelete");
            groupType = getArguments().getString("groupType");
            idName = getArguments().getString("idName");
            id = getArguments().getString("id");
            // This replaces the empty list from the field initializer with the deserialized one;
            // init must run after this so the adapter wraps the right list.
            taskCommentsList = (List<TaskComment>) getArguments().getSerializable("taskCommentsList");
            parentComment = (TaskComment) getArguments().getSerializable("parentComment");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageButtonCamera:
                // Without attachment rights, only a toast appears. With rights but with a
                // permission missing, the request is raised and nothing else happens, so the user
                // has to tap again once it is granted.
                if (attachmentAdd) {
                    runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                    if (!runtimePermissionHelper.isAllPermissionAvailable()) {
                        runtimePermissionHelper.setActivity(getActivity());
                        runtimePermissionHelper.requestPermissionsIfDenied();
                    } else {

                        takePicture();
                    }
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.add_attach_button:
                try {
                    if (attachmentAdd) {
                        runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                        if (!runtimePermissionHelper.isAllPermissionAvailable()) {
                            runtimePermissionHelper.setActivity(getActivity());
                            runtimePermissionHelper.requestPermissionsIfDenied();
                        } else {
                            // A new FilePicker is built on each tap so its callback and cache
                            // location are set before pickFile launches the chooser.
                            filePicker = getFilePicker();
                            filePicker.pickFile();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("exx", e.toString());
                }

                break;
            case R.id.add_comment_button:
                try {
                    if (commentAdd) {
                        // Connectivity is judged by an exact string match on the helper's status
                        // text, so any other wording counts as offline and only clears the input.
                        if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet."))
                        {
                            // Text that is empty or only whitespace is not sent, but the field is
                            // still cleared below; for example, "   " produces no request and an
                            // empty box.
                            if (!newComment.getText().toString().isEmpty() && !newComment.getText().toString().trim().isEmpty()) {
                                String strTaskCommentId = String.valueOf(new Date().getTime());
                                String strCommentText = newComment.getText().toString().trim();
                                TeamMember userInfo = nTask.getSelectedMemberFromList(context, new SharedPrefUtils(context).getString("userId"));
                                TaskComment taskCommentReq = new TaskComment();
                                taskCommentReq.setFullName(userInfo.getFullName());
                                taskCommentReq.setUserId(userInfo.getUserId());
                                Comment comment = new Comment();
                                comment.setCommentId(strTaskCommentId);
                                comment.setCommentText(strCommentText);
                                comment.setGroupId(id);
                                comment.setGroupType(groupType);
                                // The parent comment's id becomes the reply's parentId, which is
                                // what places the new comment inside this thread.
                                comment.setParentId(parentComment.getComment().getCommentId());
                                List<String> sharedWithList = new ArrayList<>();
                                sharedWithList.add("all");
                                comment.setSharedWith(sharedWithList);
                                comment.setFileCommentId(null);
                                comment.setReplyLater(false);
                                taskCommentReq.setComment(comment);
                                // The text is sent trimmed; the presenter's answer comes back
                                // through onReplyusercommentSuccess, which adds the reply to the
                                // adapter.
                                commentPresenter.replyusercomment(getActivity(), strTaskCommentId, strCommentText, parentComment.getComment().getGroupId(), groupType, parentComment.getComment().getCommentId(), idName,id);
                            }
                            newComment.setText("");
                        }
                        else
                        {
                            newComment.setText("");
                            Toast.makeText(getActivity(), "Internet not available.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.back:
                // Both the back arrow and the Done button only dismiss the dialog; there is
                // nothing to save on close.
                getDialog().dismiss();
                break;
            case R.id.buttonDone:
                getDialog().dismiss();
                break;
        }
    }

    public void takePicture() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(this);
        // pickImage returns the path the photo will be written to, and it is kept so the result
        // can be matched up again in onActivityResult.
        pickerPath = cameraPicker.pickImage();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed to the matching picker's submit, which then calls onFilesChosen or
        // onImagesChosen on this fragment.
        if (requestCode == Picker.PICK_FILE) {
            if (filePicker == null) {
                filePicker = getFilePicker();
            }
            filePicker.submit(data);
        } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            // When no camera picker is held, a new one is built and pointed back at the saved
            // output path; otherwise submit would not know which file was captured.
            if (cameraPicker == null) {
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(this);
                cameraPicker.reinitialize(pickerPath);
            }
            cameraPicker.submit(data);
        } else if (requestCode == 111 && data != null) {
            String audioSavePathInDevice = data.getStringExtra("audioSavePathInDevice");
            Log.e("audioSavePathInDevice", audioSavePathInDevice);
            Toast.makeText(getActivity(), "Saved: " + audioSavePathInDevice, Toast.LENGTH_LONG).show();
            try {
                File audioFile = new File(audioSavePathInDevice);
                // getFileExtensionFromUrl takes the extension from the name; for example,
                // "memo.3gp" gives "3gp", which is passed to the presenter as the file type.
                String type = MimeTypeMap.getFileExtensionFromUrl(audioFile.getName());
                Log.e("getName", audioFile.getName());
                Log.e("ext", type);
                ChosenFile chosenFile = new ChosenFile();
                chosenFile.setOriginalPath(audioSavePathInDevice);
                // Wraps the file in a content Uri through the app's FileProvider authority, so the
                // ChosenFile carries both the raw path and a query Uri.
                Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", audioFile);
                chosenFile.setQueryUri(contentUri.toString());
                Log.e("getName", audioFile.getName());
                Log.e("ext", type);
                loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
                commentPresenter.uploadDocsfileamazons3(getActivity(), audioFile.getName(), "", type, id, chosenFile,groupType);
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure while preparing the upload, the progress dialog shown just before
                // is closed again so the screen is not left blocked.
                loadingDialog.dismiss();
            }
        }
    }

    String path;

    /**
     * Returns the user-facing name of a Uri. For content Uris the DISPLAY_NAME column of the first
     * row is read, for file Uris it is the last path segment, and for any other scheme, or a
     * content Uri with no row, it is null. As a side effect, the path field is set from the Uri
     * string.
     */
    public String getDisplayName(Uri uri) {
        String uriString = uri.toString();
        File myFile = new File(uriString);
        path = myFile.getAbsolutePath();

        String displayName = null;

        if (uriString.startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uriString.startsWith("file://")) {
            displayName = myFile.getName();
        }
        return displayName;
    }

    /**
     * Returns the text after the last dot, such as "pdf" for "report.final.pdf"; the name must
     * contain a dot, because lastIndexOf would give -1 and substring(-1) throws.
     */
    private String getFileExtension(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".")).replace(".", "");
    }

    /**
     * Removes only the last extension, so "archive.tar.gz" gives "archive.tar"; a name whose only
     * dot is at index 0, such as ".bashrc", is returned unchanged.
     */
    private String fileWithoutExt(String fileName) {
        return fileName.indexOf(".") > 0 ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
    }

    /**
     * Resolves a name inside the public Downloads folder and returns null when the canonical path
     * falls outside it. For example, "../x.pdf" resolves to the folder's parent and is rejected,
     * and so is any name that cannot be canonicalized.
     */
    private File getDownloadsFile(String fileName) {
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadsDir + "/" + fileName);
        try {
            String basePath = downloadsDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    @Override
    public void downloadedAttachment(boolean downloaded, String fileName) {
        if (!downloaded) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = getDownloadsFile(fileName);
        if (file == null) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = mime.getMimeTypeFromExtension(ext);

        if (type == null)
            type = "*/*";

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);

            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", file);
            // The read grant lets the receiving app open the FileProvider Uri, since the file is
            // handed over as a content Uri rather than a raw path.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(contentUri, type);
            loadingDialog.dismiss();
            startActivity(i);
        } catch (Exception e) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            Toast.makeText(context, "Unable to open file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickListener(ArrayList<String> list) {
        fileName = list.get(0);
        filePath = list.get(1);

        File file = getDownloadsFile(fileName);
        if (file == null) {
            return;
        }
        boolean exists = file.exists();
        // A file that is not yet in Downloads is fetched through the presenter, while one that is
        // already there is opened at once through downloadedAttachment(true, ...). Both routes
        // first require every runtime permission.
        if (!exists) {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (!runtimePermissionHelper.isAllPermissionAvailable()) {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            } else {
                loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                commentPresenter.getAttchmentFile(getActivity(), fileName, filePath);
            }
        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (!runtimePermissionHelper.isAllPermissionAvailable()) {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            } else {
                loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                downloadedAttachment(true, fileName);
            }
        }
    }

    /**
     * Builds a new picker on every call and also stores it in the field, so onActivityResult and
     * onClick share the latest one.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        // Only the first chosen file is uploaded, even when the picker returns several; an empty
        // list does nothing and shows no dialog.
        if (list.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
            ChosenFile chosenFile = list.get(0);
            commentPresenter.uploadDocsfileamazons3(getActivity(), chosenFile.getDisplayName(), "", chosenFile.getExtension(), id, chosenFile,groupType);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (list.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
            // A ChosenImage can be stored as a ChosenFile because it is a subtype, so camera
            // photos take the same upload path as picked files.
            ChosenFile chosenFile = list.get(0);
            commentPresenter.uploadDocsfileamazons3(getActivity(), chosenFile.getDisplayName(), "", chosenFile.getExtension(), id, chosenFile,groupType);
        }
    }

    @Override
    public void onError(String s) {
        // Reports picker errors only as a toast; any progress dialog already on screen is left as
        // it is.
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onUploadDocsSuccess(String msg, UploadS3 uploadS3) {
        // The upload is turned into an attachment reply; the current input text goes along as its
        // caption, and text that is only whitespace is sent as "".
        String strComment;
        if (!newComment.getText().toString().isEmpty() && !newComment.getText().toString().trim().isEmpty()) {
            // The caption is passed untrimmed here, unlike text replies; for example, "  hi " is
            // sent with its spaces.
            strComment = newComment.getText().toString();
        } else {
            strComment = "";
        }
        String iconCategory = getIconCategory(uploadS3.getFileType());

        // The parent's comment id is passed so that the saved attachment becomes a reply in this
        // thread; the dialog stays open until the save result arrives.
        commentPresenter.SaveAttachment(getActivity(), uploadS3, strComment, iconCategory, groupType,idName,id,parentComment.getComment().getCommentId());


    }

    @Override
    public void onuploadDocsFailure(String error) {
        // The loadingDialog is reached directly here, so this relies on init having stored a
        // dialog before any upload can fail.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommentSuccess(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

    }

    @Override
    public void onCommentFailure(String error) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The reply-later, delete, convert-to-task and fetch result callbacks below have empty bodies,
     * so this dialog takes no action on those results.
     */
    @Override
    public void onReplyLaterSuccess(String message) {

    }

    @Override
    public void onReplyLaterFailure(String error) {

    }

    @Override
    public void onRemoveReplyLaterAllSuccess(String message) {

    }

    @Override
    public void onRemoveReplyLaterAllFailure(String error) {

    }

    @Override
    public void onDeleteSuccess(String message) {

    }

    @Override
    public void onDeleteFailure(String error) {

    }

    @Override
    public void onConverttotaskSuccess(String message) {

    }

    @Override
    public void onConverttotaskFailure(String error) {

    }

    @Override
    public void onGetTaskDataSuccess(TaskID taskObject) {

    }

    @Override
    public void onGettingCommentsSuccess(CommentObject comments) {

    }

    @Override
    public void onGettingCommentsFailure(String error) {

    }

    @Override
    public void onReplyusercommentSuccess(TaskComment taskComment) {

        // The reply is added to this dialog's adapter, and the parent screen is told to reload so
        // its own thread count stays in step.
        commentAdapter.addThread(taskComment);
        if (threadCallBack != null)
            threadCallBack.refreshComments();
    }

    @Override
    public void onReplyusercommentFailure(String error) {

    }

    @Override
    public void onSaveUserCommentSuccess(TaskComment taskComment) {
        // Called after an attachment reply is saved; it closes the upload dialog, hides the
        // keyboard and clears the caption that was sent with it.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        hideKeyBoard();
        newComment.setText("");

        // Replace an already listed comment with the same id, otherwise append it
        boolean itemAlreadyExist = false;
        for (TaskComment comment : taskCommentsList) {
            // Matching is by comment id; a repeated id updates the existing entry's comment
            // instead of adding a duplicate row.
            if (comment.getComment().getCommentId().equals(taskComment.getComment().getCommentId())) {
                comment.setComment(taskComment.getComment());
                itemAlreadyExist = true;
                break;
            }
        }

        if (!itemAlreadyExist) {
            taskCommentsList.add(taskComment);
        }
        // The adapter was built in init from a CommentObject wrapping this list, so a full refresh
        // is used after the in-place edit or append.
        commentAdapter.notifyDataSetChanged();

        if (commentAdapter.getItemCount() != 0) {
            try {
                recycleViewComments.scrollToPosition(commentAdapter.getItemCount() - 1);
            } catch (Exception e) {

            }
        }
    }

    protected void hideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is dismissed using the fragment's root view token; if the view or
            // activity is gone, the exception is logged and nothing else happens.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveUserCommentFailure(String error) {
    }

    @Override
    public void onDownloadFileClickListener(ArrayList<String> list) {

    }

    /**
     * Connects adapter row actions back to this dialog; only delete has a body, because the thread
     * and reply-now actions have nothing to do inside a thread view.
     */
    CommentsThreadAdapter.CallBack callback = new CommentsThreadAdapter.CallBack() {
        @Override
        public void callbackThread(TaskComment model, List<TaskComment> taskCommentsList) {
        }

        @Override
        public void callbackReplyNow(TaskComment threadModel)
        {

        }
        @Override
        public void callbackDelete(int position)
        {
            // The row is removed from the adapter locally first, then the parent list is asked to
            // refresh through the static callback, if one is set.
            delpos = position;
            commentAdapter.deleteAtPostion(position);
            if (threadCallBack != null)
                threadCallBack.refreshComments();
        }
    };



    /**
     * Maps a lowercase extension to the icon group sent with a saved attachment. Matching is exact
     * and case-sensitive, so "png" gives IMAGE_FORMAT, "mp4" gives AUDIO_VIDEO_FORMAT, and "JPG"
     * or "zip" fall through to DOC_FORMAT. fileType must not be null.
     */
    public String getIconCategory(String fileType) {
        String strIconCategory;
        if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png") || fileType.equals("gif") || fileType.equals("bmp") ||
                fileType.equals("tiff")) {
            strIconCategory = "IMAGE_FORMAT";
        } else if (fileType.equals("mkv") || fileType.equals("flv") || fileType.equals("avi") || fileType.equals("mov") || fileType.equals("qt")
                || fileType.equals("wmv") || fileType.equals("rmvb") || fileType.equals("asf") || fileType.equals("amv") ||
                fileType.equals("mp4") || fileType.equals("m4p") || fileType.equals("m4v") ||
                fileType.equals("mpeg") || fileType.equals("mpv") || fileType.equals("mpe") || fileType.equals("mpg") || fileType.equals("mp2")) {
            strIconCategory = "AUDIO_VIDEO_FORMAT";
        } else if (fileType.equals("doc") || fileType.equals("docx") || fileType.equals("xls") || fileType.equals("xlsx") ||
                fileType.equals("ppt") || fileType.equals("pptx") || fileType.equals("pdf")) {
            strIconCategory = "DOC_FORMAT";
        } else {
            strIconCategory = "DOC_FORMAT";
        }
        return strIconCategory;
    }
}
