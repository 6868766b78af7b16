/*
 * Shows an issue's updates as a comment list and lets the user post a comment, attach a file or
 * open an attachment. onCreate reads the issue id and the permission flags from the arguments,
 * onCreateView binds the views, and onActivityCreated runs init, which loads the issue through
 * IssuesDetailMainPresenter. onIssuelistSuccess keeps the issue in the static
 * Constants.issuesDetail and builds the adapter. Posting runs onClick, then AddComment, then
 * onCommentSuccess or onCommentFailure. Attaching runs FilePicker, onActivityResult, onFilesChosen
 * and then onUploadDocsSuccess, which saves the attachment. All these flows share loadingDialog,
 * and later rebuilds read the list from Constants.issuesDetail.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.R;
import com.norrodor.android.core.IssueDetails.IssuesDetailContract;
import com.norrodor.android.core.IssueDetails.IssuesDetailMainPresenter;
import com.norrodor.android.core.taskcomments.CommentsContract;
import com.norrodor.android.core.taskcomments.CommentsPresenter;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.network.networkconnectivity.NetworkConnection;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both the issue-details and comments presenters, as the adapters' click
 * target and as the file picker's callback, so every listener interface points back at this one
 * object.
 */
public class Updates_Issues extends NTaskBaseFragment implements View.OnClickListener, IssuesDetailContract.View, CommentsContract.View, CallBackProgressList, FilePickerCallback {
    /**
     * Set to this fragment, assigned again in onCommentSuccess, and handed to the adapters that the
     * delete callback rebuilds.
     */
    Updates_Issues con = this;

    private RecyclerView recycleViewComments;
    private ImageButton commentsButton;
    ImageButton attachmentButton;
    private CommentAdapter_Issues commentAdapter;
    /**
     * Shared by the comment, upload and download flows, and each flow replaces it with a new
     * ProgressDialog.show. init creates a hidden one first, so the isShowing checks in the result
     * callbacks have a dialog to test.
     */
    private ProgressDialog loadingDialog;
    /**
     * Created in bindViews and used only to download attachment files in onClickListener. Issue
     * loading, comments and uploads go through presenter instead.
     */
    private CommentsContract.Presenter commentPresenter;
    private EditText newComment;
    private View separator_one;
    private RelativeLayout rlchat_text_view;
    /**
     * Set by getDisplayName to the absolute-path form of the URI string it was given.
     */
    String path;
    IssuesDetailMainPresenter presenter;
    String photo = "";
    String responsemessage = "";
    //for attachments
    private static final int GALLERY_REQUEST = 1;
    private RuntimePermissionHelper runtimePermissionHelper;
    private String filePath;
    private String fileName;

    static final int REQUEST_IMAGE_OPEN = 2;
    /**
     * Built by getFilePicker. onActivityResult builds it again when the field is null at result
     * time, so the result can still be submitted.
     */
    private FilePicker filePicker;
    /**
     * Gates the comment button. IssueCommentsAdd gates the attach button, and IssueCommentsDelete
     * is passed to each CommentAdapter_Issues built here. All three stay false when the fragment
     * has no arguments, and both buttons then show Permission Denied.
     */
    boolean IssueComments;
    boolean IssueCommentsAdd;
    boolean IssueCommentsDelete;
    /**
     * When true, init hides the input row, and both buttons do nothing and show no message.
     */
    private boolean isArchived = false;

    static String attachmentAdd = "";
    static String commentAdd = "";

    /**
     * Argument keys. onCreate must read the same keys that newInstance writes.
     */
    private static final String  oISSUEID = "issueId";
    private static final String separatorItem = "IssueComments";
    private static final String separatorItemAdd = "IssueCommentsAdd";
    private static final String separatorItemDelete = "IssueCommentsDelete";
    /**
     * Held per instance. newInstance writes it and onCreate sets it again from the arguments, so
     * each fragment's init loads its own issue.
     */
    private String issueId = "";
    private static final String oISARCHIVED = "isArchived";

    public Updates_Issues() {
        // Required empty public constructor
    }

    /**
     * The three Risk flags are stored under the comment keys, which onCreate reads back into
     * IssueComments, IssueCommentsAdd and IssueCommentsDelete.
     */
    public static Updates_Issues newInstance(String issueId, boolean RiskComments, boolean RiskCommentsAdd, boolean RiskCommentsDelete, boolean isArchived) {
        Updates_Issues fragment = new Updates_Issues();
        Bundle args = new Bundle();
        // Set directly as well as through the arguments, so the field already holds the id
        // before onCreate runs.
        fragment.issueId = issueId;
        args.putString(oISSUEID, issueId);
        args.putBoolean(separatorItem, RiskComments);
        args.putBoolean(separatorItemAdd, RiskCommentsAdd);
        args.putBoolean(separatorItemDelete, RiskCommentsDelete);
        args.putBoolean(oISARCHIVED, isArchived);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the views whose listeners it sets.
        init();
    }


    /*
        comment adapter callback for delete comment
     */
    CommentAdapter_Issues.CallBack callback = new CommentAdapter_Issues.CallBack() {
        @Override
        public void callback(String position) {
            for (int i = 0; i < Constants.issuesDetail.getUpdates().size(); i++) {
                if (i == Integer.valueOf(position)) {
                    Constants.issuesDetail.getUpdates().remove(i);
                }
            }
            recycleViewComments.setAdapter(null);
            // A new adapter is built instead of notifying the old one, and con is handed in as its
            // click target.
            commentAdapter = new CommentAdapter_Issues(getActivity(), Constants.issuesDetail.getUpdates(), con, callback, IssueCommentsDelete);
            recycleViewComments.setAdapter(commentAdapter);
            if (commentAdapter.getItemCount() != 0) {
                try {
                    recycleViewComments.scrollToPosition(Integer.valueOf(position) - 1);
                } catch (Exception e) {

                }

            }

        }
    };

    /**
     * Needs bindViews to have run first, because it sets listeners on the bound buttons and hides
     * the bound input row. It also creates the first loadingDialog and starts the issue request,
     * whose answer arrives in onIssuelistSuccess or onIssueListFailure.
     */
    @Override
    protected void init() {
        commentsButton.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());
        attachmentButton.setOnClickListener(this);
        presenter = new IssuesDetailMainPresenter(this);
        presenter.getIssueList(getActivity(), issueId);
        if (isArchived) {
            rlchat_text_view.setVisibility(View.GONE);
            separator_one.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comments, container, false);
        bindViews(rootView);
        return rootView;
    }


    @Override
    protected void bindViews(View rootview) {
        commentPresenter = new CommentsPresenter(this);
        recycleViewComments = rootview.findViewById(R.id.recyclerview_comments);
        commentsButton = rootview.findViewById(R.id.add_comment_button);
        attachmentButton = rootview.findViewById(R.id.add_attach_button);

        separator_one = rootview.findViewById(R.id.separator_one);
        rlchat_text_view = rootview.findViewById(R.id.chat_text_view);
        newComment = rootview.findViewById(R.id.new_comment_et);

        LinearLayoutManager layoutManager = new LinearLayoutManager(rootview.getContext());
        recycleViewComments.setLayoutManager(layoutManager);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: issueId keeps whatever newInstance
        // set, or the empty string.
        if (getArguments() != null) {
            issueId = getArguments().getString(oISSUEID);
            IssueComments = getArguments().getBoolean(separatorItem);
            IssueCommentsDelete = getArguments().getBoolean(separatorItemDelete);
            IssueCommentsAdd = getArguments().getBoolean(separatorItemAdd);
            isArchived = getArguments().getBoolean(oISARCHIVED);
        }
    }

    /**
     * Each call makes a new FilePicker on this fragment. The picker registers this fragment as its
     * callback and points its cache at the location saved in PickerUtils.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_attach_button:
                // Attaching needs IssueCommentsAdd and an issue that is not archived. When
                // RuntimePermissionHelper reports missing permissions it only requests them and
                // does not open the picker, so the user has to tap again after granting.
                if (IssueCommentsAdd) {
                    if (!isArchived) {
                        runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                        if (runtimePermissionHelper.isAllPermissionAvailable()) {
                            filePicker = getFilePicker();
                            filePicker.pickFile();
                        } else {
                            runtimePermissionHelper.setActivity(getActivity());
                            runtimePermissionHelper.requestPermissionsIfDenied();
                        }

                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.add_comment_button:
                if (IssueComments) {
                    if (!isArchived) {
                        // Connectivity is judged by the exact status text that NetworkConnection
                        // returns. Any other text counts as offline: the field is cleared and a
                        // snackbar is shown.
                        if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet.")) {
                            // Blank or whitespace-only input sends nothing, but the field is still
                            // cleared.
                            if (!newComment.getText().toString().isEmpty() && !newComment.getText().toString().trim().isEmpty()) {
                                // Runs of two or more whitespace characters become one space, and
                                // then the text is trimmed: "  fix   the\n\nbug " becomes "fix the
                                // bug".
                                String comment = newComment.getText().toString().replaceAll("\\s{2,}", " ").trim();
                                // The user cannot cancel this dialog. onCommentSuccess or
                                // onCommentFailure dismisses it.
                                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                presenter.AddComment(getActivity(), "Issue", issueId, comment, "Comment");
                            }
                            // The field is cleared as soon as the request is sent, not when it
                            // succeeds.
                            newComment.setText("");
                        } else {
                            newComment.setText("");
                            showSnackbar("Internet not available.", 1);
                        }


                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful PICK_FILE result is handled. Cancelled picks and other request codes
        // pass through untouched.
        if (requestCode == Picker.PICK_FILE &&  resultCode == Activity.RESULT_OK) {

            // You have the file - get the instance!
            if (filePicker == null) {
                filePicker = getFilePicker();
            }
            // submit hands the picked data to the library, which reports back through
            // onFilesChosen or onError.
            filePicker.submit(data);
        }
    }


    /**
     * Reads the whole file into memory in chunks of 11,264 bytes (1024 * 11) and returns it as one
     * Base64 line, because NO_WRAP adds no line breaks. Read errors are printed, and the stream is
     * still closed in the finally block.
     */
    public static String convertFileToByteArray(File f) {
        byte[] byteArray = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(f);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024 * 11];
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }
            byteArray = bos.toByteArray();
            Log.e("Byte array", ">" + byteArray);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }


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
     * Returns the text after the last dot, so "a.b.pdf" gives "pdf". For a name with no dot,
     * lastIndexOf returns -1 and substring(-1) throws StringIndexOutOfBoundsException.
     */
    private String getFileExtension(String fileName) {

        int i = fileName.lastIndexOf(".");
        String ext = fileName.substring(i).replace(".", "");
        return ext;
    }

    /**
     * Strips from the last dot only when the first dot is past index 0. "a.b.pdf" gives "a.b",
     * while ".profile" and "notes" come back unchanged.
     */
    private String fileWithoutExt(String fileName) {
        int pos = fileName.indexOf(".");
        if (pos > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }

    @Override
    public void downloadedAttachment(boolean downloaded, String fileName) {
        if (!downloaded) {
            loadingDialog.dismiss();
            showToast(getString(R.string.error_message), Toast.LENGTH_SHORT);
            return;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);

        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null)
            mimeType = "*/*";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile needs this authority to match a FileProvider declared for the app, and it
        // throws IllegalArgumentException for a file outside that provider's configured paths. The
        // read grant lets the receiving app open the content URI.
        Uri data = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(data, mimeType);
        // Dismissed before the viewer starts. onClickListener shows this dialog before it calls
        // this method directly.
        loadingDialog.dismiss();
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Handles a tap on an attachment: the list holds the file name at index 0 and its remote path
     * at index 1. A file already in Downloads under that name is opened directly, and otherwise
     * CommentsPresenter downloads it first. Both branches need isAllPermissionAvailable to be
     * true. Without that, the method only requests permissions and the user must tap again.
     */
    @Override
    public void onClickListener(ArrayList<String> attachmentDetail) {
        fileName = attachmentDetail.get(0);
        filePath = attachmentDetail.get(1);

        if (!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName).exists()) {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                commentPresenter.getAttchmentFile(getActivity(), fileName, filePath);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                downloadedAttachment(true, fileName);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }
    }

    @Override
    public void onIssueListFailure(String message) {

    }

    /**
     * Stores the loaded issue in the static Constants.issuesDetail, which the delete callback and
     * onCommentSuccess later rebuild from. It then clears the input and scrolls smoothly to the
     * newest update, and an empty list skips the scroll.
     */
    @Override
    public void onIssuelistSuccess(IssuesDetail issuesDetail) {
        Constants.issuesDetail = issuesDetail;
        Constants.issuesDetail.getUpdates();
        newComment.getText().clear();
        commentAdapter = new CommentAdapter_Issues(getActivity(), issuesDetail.getUpdates(), this, callback, IssueCommentsDelete);
        recycleViewComments.setAdapter(commentAdapter);
        if (commentAdapter.getItemCount() != 0) {
            try {
                recycleViewComments.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onConverttotaskSuccess(String message) {

    }

    @Override
    public void onConverttotaskFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(String message) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onIssueUpdateSuccess(IssuesDetail issuesDetail) {

    }

    @Override
    public void onIssueUpdateFailure(String message) {

    }

    @Override
    public void onDownloadFileClickListener(ArrayList<String> attachmentDetail) {

    }

    /**
     * Rebuilds the adapter from Constants.issuesDetail as it stands, not from the success string,
     * then jumps to the last row. The dialog is dismissed only if it is still showing.
     */
    @Override
    public void onCommentSuccess(String success) {

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        newComment.getText().clear();
        recycleViewComments.setAdapter(null);
        con = this;
        commentAdapter = new CommentAdapter_Issues(getActivity(), Constants.issuesDetail.getUpdates(), con, callback, IssueCommentsDelete);
        recycleViewComments.setAdapter(commentAdapter);
        recycleViewComments.scrollToPosition(commentAdapter.getItemCount() - 1);

    }

    /**
     * The failure text from the presenter is shown as given.
     */
    @Override
    public void onCommentFailure(String failure) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingCommentsSuccess(CommentObject comments) {
    }

    @Override
    public void onGettingCommentsFailure(String failure) {

    }

    @Override
    public void onSaveUserCommentSuccess(TaskComment taskCommentAdd) {

    }

    @Override
    public void onSaveUserCommentFailure(String message) {

    }

    @Override
    public void onGetTaskDataSuccess(TaskID taskID) {

    }

    @Override
    public void onReplyusercommentSuccess(TaskComment taskReplyAdd) {

    }

    @Override
    public void onReplyusercommentFailure(String message) {

    }

    @Override
    public void onUploadDocsSuccess(String message, UploadS3 uploadS3) {

    }

    /**
     * Second step of an upload: after the upload started in onFilesChosen succeeds with a bucket
     * name, this saves the attachment against this issue as an Issue attachment. It sends the
     * extension, display name, bucket and size.
     */
    @Override
    public void onUploadDocsSuccess(String bucketName, ChosenFile attachment) {
        // The last segment after a dot is the extension, so "a.b.jpg" gives "jpg". A name without
        // a dot gives an empty extension.
        String ext[] = attachment.getDisplayName().split("\\.");
        presenter.SaveAttachment(getActivity(), "Issue", issueId, ext.length > 1 ? ext[ext.length - 1] : "", attachment.getDisplayName(), bucketName, String.valueOf(attachment.getSize()));
    }

    /**
     * Closes the upload dialog from onFilesChosen and shows a fixed Failure toast, without the
     * presenter's message.
     */
    @Override
    public void onuploadDocsFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Failure", Toast.LENGTH_SHORT);
    }


    @Override
    public void onReplyLaterSuccess(String message) {

    }

    @Override
    public void onReplyLaterFailure(String message) {

    }

    @Override
    public void onIssueArchieveSuccess(String message) {

    }

    @Override
    public void onIssueArchieveFailure(String message) {

    }

    @Override
    public void onIssueUnArchieveSuccess(String message) {

    }

    @Override
    public void onIssueUnArchieveFailure(String message) {

    }

    @Override
    public void onIssueCopySuccess(String message) {

    }

    @Override
    public void onIssueCopyFailure(String message) {

    }

    @Override
    public void onRemoveReplyLaterAllSuccess(String message) {

    }

    @Override
    public void onRemoveReplyLaterAllFailure(String message) {

    }

    /**
     * Only the first chosen file is uploaded, and an empty list would throw
     * IndexOutOfBoundsException at get(0). The indeterminate dialog shown here is dismissed by
     * onuploadDocsFailure.
     */
    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
        ChosenFile file = list.get(0);
        presenter.uploadDocsfileamazons3(getActivity(), file.getDisplayName(), "", file.getExtension(), issueId, file);
    }

    /**
     * Picker errors are shown only as a toast.
     */
    @Override
    public void onError(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }


}
