/*
 * Shows the updates of one risk as a list and lets the user post text updates, attach a file, and
 * open attachments. newInstance stores the arguments, onCreate reads them, onCreateView binds the
 * views, and onActivityCreated then runs init, which asks RisksDetailMainPresenter to load the
 * risk; onRisklistSuccess fills the RecyclerView from its updates. The loaded risk is kept in the
 * static Constants.risksDetail, which onCommentSuccess and the adapter's delete callback reuse to
 * rebuild the list. A picked file goes from the FilePicker through onActivityResult and
 * onFilesChosen to an upload, and a successful upload is saved as a risk attachment. Opening an
 * attachment downloads it into the public Downloads folder if it is not there yet, then hands it
 * to a viewer app.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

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
import com.norrodor.android.core.RiskDetails.RisksDetailContract;
import com.norrodor.android.core.RiskDetails.RisksDetailMainPresenter;
import com.norrodor.android.core.taskcomments.CommentsContract;
import com.norrodor.android.core.taskcomments.CommentsPresenter;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.RiskDetail.RisksDetail;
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

public class Updates_Risks extends NTaskBaseFragment implements View.OnClickListener, RisksDetailContract.View, CommentsContract.View, CallBackProgressList, FilePickerCallback {

    /**
     * Created in init. It loads the risk, adds comments, and uploads and saves attachments; its
     * results come back through the RisksDetailContract.View callbacks below.
     */
    RisksDetailMainPresenter presenter;
    private static final int GALLERY_REQUEST = 1;
    String photo = "", responsemessage = "";
    private String fileName;
    private View separator_one;
    private String filePath;
    String path;
    private RelativeLayout rlchat_text_view;
    /**
     * When true, init hides the text input row and its separator, so no updates can be typed while
     * the list still loads.
     */
    private boolean isArchived = false;
    static String attachmentAdd = "";
    private String riskId = "";
    /**
     * When false, both the comment button and the attach button only show a "Permission Denied"
     * toast.
     */
    private boolean RiskComments;
    private RuntimePermissionHelper runtimePermissionHelper;
    private ImageButton commentsButton;
    ImageButton attachmentButton;
    private EditText newComment;
    private RecyclerView recycleViewComments;

    static String commentAdd = "";
    /**
     * Created in bindViews. In this fragment it is used only to download attachment files, whose
     * result arrives in downloadedAttachment.
     */
    private CommentsContract.Presenter commentPresenter;
    private CommentAdapter_Risks commentAdapter;
    /**
     * Set in onCommentSuccess. The delete callback passes it to each adapter it builds, so it
     * stays null until a comment has succeeded.
     */
    Updates_Risks con;
    /**
     * Each ProgressDialog.show call replaces this field, and the callbacks dismiss whichever
     * dialog is current.
     */
    private ProgressDialog loadingDialog;
    /**
     * Kept in a field so that onActivityResult can submit the result to the same picker that
     * started the pick.
     */
    private FilePicker filePicker;
    static final int REQUEST_IMAGE_OPEN = 2;

    public static Updates_Risks newInstance(String riskId, boolean RiskComments, boolean isArchived) {
        Updates_Risks fragment = new Updates_Risks();
        Bundle args = new Bundle();
        // The id is kept both in the instance field and in the arguments. onCreate reads it back from
        // the arguments, so a recreated fragment takes the id from its bundle.
        fragment.riskId = riskId;
        args.putString("riskId", riskId);
        args.putBoolean("RiskComments", RiskComments);
        args.putBoolean("isArchived", isArchived);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Builds a new picker on every call and stores it in filePicker. Chosen files come back to
     * this fragment's onFilesChosen, and copies are cached in the location PickerUtils reports.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }


    @Override
    protected void init() {
        loadingDialog = new ProgressDialog(getActivity());
        commentsButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);

        presenter = new RisksDetailMainPresenter(this);
        // The reply arrives in onRisklistSuccess, which builds the first adapter.
        presenter.getRiskList(getActivity(), riskId);

        if (isArchived) {
            rlchat_text_view.setVisibility(View.GONE);
            separator_one.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {

        commentPresenter = new CommentsPresenter(this);
        recycleViewComments = view.findViewById(R.id.recyclerview_comments);
        commentsButton = view.findViewById(R.id.add_comment_button);
        attachmentButton = view.findViewById(R.id.add_attach_button);
        newComment = view.findViewById(R.id.new_comment_et);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recycleViewComments.setLayoutManager(layoutManager);
        rlchat_text_view = view.findViewById(R.id.chat_text_view);
        separator_one = view.findViewById(R.id.separator_one);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            riskId = getArguments().getString("riskId");
            RiskComments = getArguments().getBoolean("RiskComments");
            isArchived = getArguments().getBoolean("isArchived");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The picker opens only when RuntimePermissionHelper reports that all permissions are
            // granted. Otherwise it requests them, and this tap ends there without opening the
            // picker.
            case R.id.add_attach_button:
                if (RiskComments) {
                    runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                    if (runtimePermissionHelper.isAllPermissionAvailable()) {
                        filePicker = getFilePicker();
                        filePicker.pickFile();
                    } else {
                        runtimePermissionHelper.setActivity(getActivity());
                        runtimePermissionHelper.requestPermissionsIfDenied();
                    }
                } else
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                break;
            case R.id.add_comment_button:
                if (RiskComments) {
                    // Any status text other than this exact phrase counts as offline, clears the
                    // field and shows a snackbar.
                    if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet.")) {
                        // Text made only of whitespace is rejected, but the field is still
                        // cleared.
                        if (!newComment.getText().toString().isEmpty() && !newComment.getText().toString().trim().isEmpty()) {
                            // Collapses every run of two or more whitespace characters, newlines
                            // included, into one space and trims the ends; "hi   there\n\nall "
                            // becomes "hi there all".
                            String newcomm = newComment.getText().toString().replaceAll("\\s{2,}", " ").trim();
                            // This dialog is dismissed in onCommentSuccess. The presenter is told
                            // the entity type "Risk" and the kind "Comment".
                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                            presenter.AddComment(getActivity(), "Risk", riskId, newcomm, "Comment");
                        }
                        newComment.setText("");
                    } else {
                        newComment.setText("");
                        showSnackbar("Internet not available.", 1);
                    }
                } else
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PICK_FILE is the request code used by the file picker
        if (requestCode == Picker.PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                // This is the picker built when the attach button was pressed, or a new one if the
                // fragment was recreated. It delivers the chosen file to onFilesChosen.
                if (filePicker == null) {
                    filePicker = getFilePicker();
                }
                filePicker.submit(data);
            }
        }

    }


    /**
     * Reads the whole file in chunks of 11264 bytes (1024 * 11) into memory and returns it as one
     * Base64 string. The method is static and needs no fragment state.
     */
    public static String convertFileToByteArray(File f) {
        byte[] byteArray = null;
        try (InputStream inputStream = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024 * 11];
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }
            byteArray = bos.toByteArray();
            // Concatenating a byte array logs its identity string, not its contents.
            Log.e("Byte array", ">" + byteArray);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Base64.NO_WRAP: the result has no line breaks.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    /**
     * Besides returning the name, this overwrites the path field with the absolute path made from
     * the URI text.
     */
    public String getDisplayName(Uri uri) {
        String result;
        File myFile = new File(uri.toString());
        path = myFile.getAbsolutePath();

        if (uri.toString().startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    return result;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        } else if (uri.toString().startsWith("file://")) {
            result = myFile.getName();
            return result;
        }
        return null;
    }

    /**
     * Requires a dot in the name: for "report.v2.pdf", the text from the last dot is ".pdf", which
     * becomes "pdf". With no dot, lastIndexOf gives -1 and substring throws.
     */
    private String getFileExtension(String fileName) {
        String fileExt;
        fileExt = fileName.substring(fileName.lastIndexOf("."));
        fileExt = fileExt.replace(".", "");
        return fileExt;
    }

    /**
     * Strips from the last dot only when the first dot is past position 0: "a.tar.gz" becomes
     * "a.tar", while ".env.local" and "readme" come back unchanged.
     */
    private String fileWithoutExt(String fileName) {
        String fileWith;
        if (fileName.indexOf(".") > 0) {
            fileWith = fileName.substring(0, fileName.lastIndexOf("."));
            return fileWith;
        } else {

            return fileName;
        }
    }

    @Override
    public void downloadedAttachment(boolean isDownloaded, String fileName) {
        if (!isDownloaded) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            showToast(getString(R.string.error_message), Toast.LENGTH_SHORT);
            return;
        }
        File downloadedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
        // The name comes from the list data, so the resolved path is checked again before the file
        // is handed to another app.
        if (!isInsideDownloads(downloadedFile)) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            showToast("Failure", Toast.LENGTH_SHORT);
            return;
        }

        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(downloadedFile.getName());
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (mimeType == null) {
            mimeType = "*/*";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider builds a content URI for the file, and the authority string has to match
        // the provider declared for the app. The read-grant flag below lets the receiving app open
        // that URI.
        Uri data = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", downloadedFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(data, mimeType);
        loadingDialog.dismiss();
        startActivity(intent);
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so a name such as "../x" resolves outside
     * and fails. The trailing separator means the file must lie strictly inside Downloads, and a
     * failure to resolve the path counts as outside.
     */
    private boolean isInsideDownloads(File file) {
        try {
            String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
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

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
        if (!isInsideDownloads(file)) {
            showToast("Failure", Toast.LENGTH_SHORT);
            return;
        }

        // A file missing from Downloads is fetched first, and the result arrives in
        // downloadedAttachment. A file already present is opened directly, with no network call.
        if (!file.exists()) {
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
    public void onRisklistSuccess(RisksDetail data) {
        // The static field is the list that onCommentSuccess and the delete callback rebuild from
        // later, so it must be set before either of them runs.
        Constants.risksDetail = data;
        data.getUpdates();
        newComment.getText().clear();
        commentAdapter = new CommentAdapter_Risks(getActivity(), data.getUpdates(), this, callback);
        recycleViewComments.setAdapter(commentAdapter);
        // Scrolls to the newest update, which is the last item; any exception while scrolling is
        // ignored.
        if (commentAdapter.getItemCount() != 0) {
            try {
                recycleViewComments.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
            } catch (Exception ex) {
            }

        }
    }

    @Override
    public void onRiskListFailure(String message) {

    }

    @Override
    public void onGetTaskDataSuccess(TaskID data) {

    }

    @Override
    public void onGettingCommentsSuccess(CommentObject data) {

    }

    @Override
    public void onGettingCommentsFailure(String message) {

    }

    /**
     * Rebuilds the adapter from Constants.risksDetail rather than fetching the risk again, so it
     * shows whatever that shared list holds now.
     */
    @Override
    public void onCommentSuccess(String message) {

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        newComment.getText().clear();
        // The old adapter is detached before the new one is attached.
        recycleViewComments.setAdapter(null);
        con = this;
        commentAdapter = new CommentAdapter_Risks(getActivity(), Constants.risksDetail.getUpdates(), this, callback);
        recycleViewComments.setAdapter(commentAdapter);
        if (commentAdapter.getItemCount() != 0) {
            recycleViewComments.scrollToPosition(commentAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onCommentFailure(String message) {
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {

        }
    }

    @Override
    public void onSaveUserCommentSuccess(TaskComment data) {

    }

    @Override
    public void onSaveUserCommentFailure(String message) {

    }

    @Override
    public void onReplyusercommentSuccess(TaskComment data) {

    }

    @Override
    public void onReplyusercommentFailure(String message) {

    }

    @Override
    public void onConverttotaskSuccess(String message) {

    }

    @Override
    public void onConverttotaskFailure(String message) {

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
    public void onDeleteSuccess(String message) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onUploadDocsSuccess(String jsonString, UploadS3 success) {

    }

    @Override
    public void onUploadDocsSuccess(String jsonString, ChosenFile files) {
        // Uses the part after the last dot as the type. A name without a dot gets an empty type.
        String[] nameSplit = files.getDisplayName().split("\\.");
        String fileType = nameSplit.length > 1 ? nameSplit[nameSplit.length - 1] : "";
        presenter.SaveAttachment(getActivity(), "Risk", riskId, fileType, files.getDisplayName(), jsonString, String.valueOf(files.getSize()));
    }

    @Override
    public void onuploadDocsFailure(String message) {
        // Closes the "Uploading File..." dialog started in onFilesChosen.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Failure", Toast.LENGTH_SHORT);
    }

    /**
     * The adapter reports a deleted update by its position as decimal text, and that text must
     * parse as an integer. The callback removes that entry from the shared list and rebuilds the
     * adapter from it.
     */
    CommentAdapter_Risks.CallBack callback = new CommentAdapter_Risks.CallBack() {
        @Override
        public void callback(String callBack) {
            // Only index callBack matches; with five updates and "2", the item at index 2 is
            // removed, leaving four. The later indices no longer match because i keeps counting
            // upward.
            for (int i = 0; i < Constants.risksDetail.getUpdates().size(); i++) {
                if (i == Integer.valueOf(callBack)) {
                    Constants.risksDetail.getUpdates().remove(i);
                }
            }
            recycleViewComments.setAdapter(null);
            commentAdapter = new CommentAdapter_Risks(getActivity(), Constants.risksDetail.getUpdates(), con, callback);
            recycleViewComments.setAdapter(commentAdapter);

            if (commentAdapter.getItemCount() != 0) {
                try {
                    // Scrolls to the item just before the removed one, so "2" scrolls to position
                    // 1. Any exception here, such as one from position -1 when "0" is removed, is
                    // ignored.
                    recycleViewComments.scrollToPosition(Integer.valueOf(callBack) - 1);

                } catch (Exception ex) {
                }

            }
        }
    };

    @Override
    public void onFilesChosen(List<ChosenFile> files) {
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
        ChosenFile myfile = files.get(0);

        presenter.uploadDocsfileamazons3(getActivity(), myfile.getDisplayName(), "", myfile.getExtension(), riskId, myfile);
    }


    @Override
    public void onError(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRiskUpdateSuccess(RisksDetail data) {

    }

    @Override
    public void onRiskUpdateFailure(String message) {

    }

    @Override
    public void onRiskLiklihoodUpdateSuccess(RisksDetail data) {

    }

    @Override
    public void onRiskImpactUpdateSuccess(RisksDetail data) {

    }

    @Override
    public void onRiskTaskUpdateSuccess(RisksDetail data) {

    }

    @Override
    public void onRiskArchieveSuccess(String message) {

    }

    @Override
    public void onRiskArchieveFailure(String message) {

    }

    @Override
    public void onRiskUnArchieveSuccess(String message) {

    }

    @Override
    public void onRiskUnArchieveFailure(String message) {

    }

    @Override
    public void onRiskCopySuccess(String message) {

    }

    @Override
    public void onRiskCopyFailure(String message) {

    }

    @Override
    public void onDownloadFileClickListener(ArrayList<String> list) {

    }
}
