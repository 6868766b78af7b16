/*
 * Shows one item's comments as top-level rows with their replies nested under them, and lets the
 * user post comments, replies and file, camera or recorded-audio attachments. onCreate reads the
 * item ids and permission flags from the arguments, onCreateView binds the views, and init, run
 * from onActivityCreated, wires the listeners, creates the presenter and adapter and requests the
 * comments. Presenter results come back through the contract callbacks, which keep a flat cached
 * list in listOfCommentsG, update it in place and rebuild the nested rows in bindData. taskComment
 * holds the comment being replied to and decides whether a send or an attachment is a reply, while
 * the static threadCallBack reports the comment count to the host.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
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
import com.norrodor.android.model.task.taskdetail.taskcomments.Message;
import com.norrodor.android.network.networkconnectivity.NetworkConnection;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.CommentAdapter;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One object answers the click listener, the presenter's view contract, the adapter's row events
 * and both picker callbacks, so every result it receives acts on the same cached list, reply
 * target and loading dialog.
 */
public class CommentsFragment extends NTaskBaseFragment implements View.OnClickListener, CommentsContract.View, CallBackProgressList, FilePickerCallback, ImagePickerCallback {
    private ImageButton ibCommentOrAudioAdd;
    ImageButton attachmentButtonCamera;
    private EditText etNewComment;
    private ProgressDialog loadingDialog;
    private Context context;
    private static final int GALLERY_REQUEST = 1;
    private RecyclerView recycleViewComments;
    ImageButton attachmentButton;
    private FilePicker filePicker;
    private CameraImagePicker cameraPicker;
    /**
     * Path returned by the camera picker's pickImage; onActivityResult passes it to a rebuilt
     * picker so the photo can still be found if the original picker object is gone.
     */
    private String pickerPath;
    private CommentsContract.Presenter commentPresenter;
    private TextView tvReplyingToTitle, tvReplyingToDesc;
    private ImageView ivReplyingToClose;
    RelativeLayout rlReplyTo;
    private RelativeLayout rlChat_text_view;
    RelativeLayout rlNoComments;
    private View separator_one;
    /**
     * Read from the arguments in onCreate; init hides the text input bar and its separator when it
     * is true, so nothing new can be typed.
     */
    private boolean isArchived = false;
    /**
     * fileName and filePath are set from the row's download request: the name under the public
     * Downloads folder and the server path passed to the presenter.
     */
    private String fileName;
    private String filePath;

    private CommentAdapter commentAdapter;

    private RuntimePermissionHelper runtimePermissionHelper;
    /**
     * Reply target. While it is non-null, a send posts a reply to it and an upload saves its
     * attachment with this comment's id; the close button, a reply success and every comment
     * reload set it back to null.
     */
    public TaskComment taskComment = null;
    /**
     * Taken from the arguments in onCreate. newInstance casts the list to Serializable, so a list
     * whose class is not Serializable fails there with a ClassCastException; ArrayList passes.
     */
    private List<Message> messages;

    /**
     * Hooks on the host. refreshMainCount receives the size of the whole flat cached list, so
     * replies are counted along with top-level comments.
     */
    public interface CallBackThread {
        void refreshMainCount(int count);

        void refreshComments();

        void callbackthread(TaskComment parentComment, List<TaskComment> updatedlist);

        void refreshReplyLater();

    }

    /**
     * The callback is static, so every instance shares it and the latest newInstance call decides
     * it. The three permission flags below are read from the arguments Bundle in onCreate.
     */
    public static CallBackThread threadCallBack;

    /**
     * commentAdd gates the send button, attachmentAdd gates the attach and camera buttons, and
     * attachmentDelete is handed to the adapter when init creates it.
     */
    boolean commentAdd;
    boolean attachmentAdd;
    boolean attachmentDelete;

    /**
     * Kept public and empty because the system re-creates fragments through this constructor; all
     * state arrives through the arguments Bundle instead.
     */
    public CommentsFragment() {
        // Doesn't do anything for instantiation
    }

    /**
     * The Bundle keys written here must match the ones onCreate reads; a renamed key leaves the
     * matching field at false or null.
     */
    public static CommentsFragment newInstance(
            CallBackThread callBackThread, boolean add, boolean attachment, boolean delete, boolean isArchived, String groupType, String idName, String id, List<Message> messages) {

        // The callback goes into a static field rather than the Bundle, so a fragment recreated by
        // the system sees whatever it holds at that moment.
        threadCallBack = callBackThread;
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putBoolean("commentAdd", add);
        args.putBoolean("attachmentAdd", attachment);
        args.putBoolean("attachmentDelete", delete);

        args.putBoolean("isArchived", isArchived);
        args.putString("groupType", groupType);
        args.putString("idName", idName);
        args.putString("id", id);
        args.putSerializable("messages",(Serializable) messages);


        fragment.setArguments(args);
        return fragment;
    }


    /**
     * init runs here and not in onCreate because it needs the views that onCreateView has already
     * bound.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }

    /**
     * The stored context serves the toasts, the keyboard service, the member lookup and the
     * adapter.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Every view looked up here is used later without a null check, so the layout must contain
     * each of these ids.
     */
    @Override
    protected void bindViews(View v) {
        rlNoComments = v.findViewById(R.id.RelativeLayoutNoMessages);
        recycleViewComments = v.findViewById(R.id.recyclerview_comments);


        ibCommentOrAudioAdd = v.findViewById(R.id.add_comment_button);


        rlChat_text_view = v.findViewById(R.id.chat_text_view);


        separator_one = v.findViewById(R.id.separator_one);


        attachmentButton = v.findViewById(R.id.add_attach_button);
        attachmentButtonCamera = v.findViewById(R.id.ImageButtonCamera);


        etNewComment = v.findViewById(R.id.new_comment_et);

        rlReplyTo =  v.findViewById(R.id.RelativeLayoutReplyingTo);
        tvReplyingToTitle =  v.findViewById(R.id.TextViewReplyingToTitle);
        tvReplyingToDesc =  v.findViewById(R.id.TextViewReplyingToDesc);
        ivReplyingToClose =  v.findViewById(R.id.ImageViewReplyingToClose);
    }

    @Override
    protected void init() {
        // Every clickable control shares onClick, which tells them apart by view id.
        ivReplyingToClose.setOnClickListener(this);

        ibCommentOrAudioAdd.setOnClickListener(this);


        attachmentButton.setOnClickListener(this);
        attachmentButtonCamera.setOnClickListener(this);

        // Gives loadingDialog an object before any upload or download shows a real one, so the
        // later isShowing and dismiss calls have something to act on.
        loadingDialog = new ProgressDialog(getActivity());

        if (isArchived) {
            rlChat_text_view.setVisibility(View.GONE);
            separator_one.setVisibility(View.GONE);
        }

        // Returning false leaves the touch unconsumed, so the EditText keeps its normal focus and
        // cursor handling.
        etNewComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        etNewComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        commentPresenter = new CommentsPresenter(this);


        // inititlization of recycler view
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        recycleViewComments.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty CommentObject; bindData fills it once the first load
        // returns. It calls back into this fragment both as the progress-list listener and through
        // callback.
        commentAdapter = new CommentAdapter(context, new CommentObject(), CommentsFragment.this, callback, attachmentDelete);
        recycleViewComments.setAdapter(commentAdapter);


        // First load; the result arrives in onGettingCommentsSuccess, which caches it and builds
        // the rows.
        commentPresenter.getComments(getActivity(), id);

    }

    /**
     * Public refetch, also used by callbackReplyLater; the result arrives through the same success
     * callback as the first load.
     */
    public void getComments() {
        commentPresenter.getComments(getActivity(), id);
    }

    CommentsFragment con;
    /**
     * groupType, idName and id identify the item whose comments are shown and are passed to every
     * presenter call.
     */
    String groupType;
    String idName;
    String id;

    static final int REQUEST_IMAGE_OPEN = 2;

    int RQS_RECORDING = 1;

    /**
     * Runs before onCreateView and init, so the flags and ids are set before anything uses them.
     * Without arguments every flag stays false, so send, attach and camera only show "Permission
     * Denied", and id stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isArchived = getArguments().getBoolean("isArchived");
            commentAdd = getArguments().getBoolean("commentAdd");
            attachmentAdd = getArguments().getBoolean("attachmentAdd");
            attachmentDelete = getArguments().getBoolean("attachmentDelete");
            groupType = getArguments().getString("groupType");
            idName = getArguments().getString("idName");
            id = getArguments().getString("id");
            messages = (List<Message>) getArguments().getSerializable("messages");
        }
    }

    /**
     * Flat cache of every comment, top-level and replies mixed; bindData derives the nested rows
     * from it and the success callbacks edit it in place.
     */
    CommentObject listOfCommentsG;

    /**
     * Receives the adapter's row events: delete, thread update, reply now and reply later.
     */
    CommentAdapter.CallBack callback = new CommentAdapter.CallBack() {
        @Override
        public void callback(int position) {
            // delpos records the last deleted position. position indexes the adapter's top-level
            // rows, so the cached list drops that row's comment and the replies threaded under it
            // (the server deletes them with it), and the count is then reported to the host.
            delpos = position;
            TaskComment deleted = listOfCommentsG.getTaskComments().stream().filter(predicate -> predicate.getComment().getParentId() == null || predicate.getComment().getParentId().equals("")).collect(Collectors.toList()).get(position);
            commentAdapter.deleteAtPostion(position);
            // The thread list was attached to this row by the last bindData. Example: cache [A, a1
            // replying to A, B]; deleting row 0 removes A and then a1, leaving [B], so the host is
            // told 1.
            listOfCommentsG.getTaskComments().remove(deleted);
            listOfCommentsG.getTaskComments().removeAll(deleted.getThreadList());
            threadCallBack.refreshMainCount(listOfCommentsG.getTaskComments().size());

        }

        // Passes the adapter's thread update straight to the host without touching the local
        // cache.
        @Override
        public void callbackThread(TaskComment comment, List<TaskComment> updatedlist) {

            threadCallBack.callbackthread(comment, updatedlist);


        }

        // Makes the tapped comment the reply target, shows the "Replying to" banner with its
        // author and text, and focuses the input with the keyboard raised.
        @Override
        public void callbackReplyNow(TaskComment taskComment) {
            CommentsFragment.this.taskComment = taskComment;
            rlReplyTo.setVisibility(View.VISIBLE);
            // Texts over 80 characters are cut to their first 80 plus "..." before HTML parsing; a
            // 100-character text shows 80 characters and the ellipsis, a 60-character one shows
            // whole.
            if (CommentsFragment.this.taskComment.getComment().getCommentText() != null && CommentsFragment.this.taskComment.getComment().getCommentText().length() > 80) {
                tvReplyingToDesc.setText(Html.fromHtml(taskComment.getComment().getCommentText().substring(0, 80) + "..."));
            } else {
                tvReplyingToDesc.setText(Html.fromHtml((taskComment.getComment().getCommentText())));
            }
            tvReplyingToTitle.setText("Replying to " + taskComment.getFullName());
            etNewComment.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etNewComment, InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public void callbackReplyLater() {
            getComments();
            threadCallBack.refreshReplyLater();
        }
    };

    int delpos=0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_comment_button: {

                try {
                    Log.e("uuid is ", nTask.createUUID());
                    // commentAdd is the posting permission from newInstance. Without it, a
                    // tap only shows the "Permission Denied" toast.
                    if (commentAdd) {
                        // An empty input does nothing, with no toast and no request.
                        if (etNewComment.getText().length() > 0) {
                            // A set reply target sends the text as a reply; otherwise it is posted
                            // as a new top-level comment.
                            if (taskComment!=null)
                            {
                                // Connectivity is judged by comparing NetworkConnection's status
                                // text to this exact string, so any other wording counts as
                                // offline and only clears the input with a toast.
                                if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet."))
                                {
                                    // Whitespace-only text posts nothing, but the input is still
                                    // cleared below.
                                    if (!etNewComment.getText().toString().isEmpty() && !etNewComment.getText().toString().trim().isEmpty()) {
                                        // The current time in milliseconds, as decimal text,
                                        // serves as this message's unique id.
                                        String messageUniqueId = new Date().getTime() + "";
                                        String commenttext=etNewComment.getText().toString().trim();

                                        TeamMember member = nTask.getSelectedMemberFromList(context, new SharedPrefUtils(context).getString("userId"));

                                        TaskComment comment= new TaskComment();
                                        comment.setFullName(member.getFullName());
                                        comment.setUserId(member.getUserId());
                                        Comment comment1 = new Comment();
                                        comment1.setCommentId(messageUniqueId);
                                        comment1.setCommentText(commenttext);
                                        comment1.setGroupId(id);
                                        comment1.setGroupType(groupType);
                                        comment1.setParentId(taskComment.getComment().getCommentId());
                                        List<String> sharedWithList = new ArrayList<>();
                                        sharedWithList.add("all");
                                        comment1.setSharedWith(sharedWithList);
                                        comment1.setFileCommentId(null);
                                        comment.setComment(comment1);
                                        // The reply goes out with the target's group id and its
                                        // comment id as parent; the result arrives in
                                        // onReplyusercommentSuccess, which also clears the reply
                                        // target.
                                        commentPresenter.replyusercomment(getActivity(), messageUniqueId, commenttext, taskComment.getComment().getGroupId(), groupType, taskComment.getComment().getCommentId(), idName, id);
                                    }
                                    // Cleared at once, before the server answers; bindData clears
                                    // it again on each rebuild.
                                    etNewComment.setText("");

                                }else {
                                    etNewComment.setText("");
                                    Toast.makeText(getActivity(), "Internet not available.", Toast.LENGTH_SHORT).show();
                                }

                            }
                            else
                            {
                                // Same connectivity and whitespace checks as the reply branch.
                                if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet."))
                                {
                                    if (!etNewComment.getText().toString().isEmpty() && !etNewComment.getText().toString().trim().isEmpty())
                                    {
                                        String messageUniqueId = new Date().getTime() + "";
                                        String commenttext=etNewComment.getText().toString().trim();

                                        TeamMember member = nTask.getSelectedMemberFromList(context, new SharedPrefUtils(context).getString("userId"));

                                        TaskComment comment= new TaskComment();
                                        comment.setFullName(member.getFullName());
                                        comment.setUserId(member.getUserId());
                                        Comment comment1 = new Comment();
                                        List<String> sharedWithList = new ArrayList<>();
                                        sharedWithList.add("all");
                                        comment1.setSharedWith(sharedWithList);
                                        comment1.setCommentText(commenttext);
                                        comment1.setGroupId(id);
                                        comment1.setGroupType(groupType);
                                        comment1.setParentId("");
                                        comment1.setCommentId(messageUniqueId);
                                        comment1.setFileCommentId(null);
                                        comment.setComment(comment1);
                                        // Posts a top-level comment with no attachment (the last
                                        // argument is null); the result arrives in
                                        // onSaveUserCommentSuccess.
                                        commentPresenter.saveUserComment(getActivity(), commenttext, groupType, idName, id, null);
                                    }
                                    etNewComment.setText("");
                                }else {
                                    etNewComment.setText("");
                                    Toast.makeText(getActivity(), "Internet not available.", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            }
            // Dropping the target makes the next send a top-level comment again.
            case R.id.ImageViewReplyingToClose: {
                taskComment = null;
                rlReplyTo.setVisibility(View.GONE);
                break;
            }
            case R.id.add_attach_button: {
                try {
                    if (attachmentAdd) {

                        runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                        // With a permission missing, this only asks for it; the user must tap
                        // again once it is granted to open the picker.
                        if (runtimePermissionHelper.isAllPermissionAvailable()) {
                            // A fresh picker is built for each tap; its result comes back through
                            // onActivityResult, then submit, then onFilesChosen.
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
                    Log.e("exx", e.toString());
                }
                break;
            }
            case R.id.ImageButtonCamera: {
                // Same permission flow as the attach button, but opens the camera through
                // takePicture.
                if (attachmentAdd) {
                    runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                    if (runtimePermissionHelper.isAllPermissionAvailable()) {
                        takePicture();
                    } else {
                        runtimePermissionHelper.setActivity(getActivity());
                        runtimePermissionHelper.requestPermissionsIfDenied();
                    }
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * pickImage returns the path where the photo will be written; it is kept in pickerPath for the
     * case where onActivityResult finds no picker object.
     */
    public void takePicture() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(this);
        pickerPath = cameraPicker.pickImage();
    }

    /* ****************************** Helper ********************************** */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));

        return filePicker;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PICK_FILE results go to the file picker and PICK_IMAGE_CAMERA results go to the camera picker, matching
        // the two pickers started from onClick.
        if (requestCode == Picker.PICK_FILE) {
            // A re-created fragment has no picker object, so a new one is built before the result
            // is submitted.
            if (filePicker == null) {
                filePicker = getFilePicker();
            }
            filePicker.submit(data);
        } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            if (cameraPicker == null) {
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(this);
                // reinitialize with the saved path lets the new camera picker find the photo taken
                // by the old one.
                cameraPicker.reinitialize(pickerPath);
            }
            cameraPicker.submit(data);
        } else if (requestCode == 111 && data != null) {
            // result of the audio recorder
            String audioSavePathInDevice = data.getStringExtra("audioSavePathInDevice");
            Log.e("audioSavePathInDevice", audioSavePathInDevice);
            Toast.makeText(getActivity(), "Saved: " + audioSavePathInDevice, Toast.LENGTH_LONG).show();
            try {
                File file = new File(audioSavePathInDevice);
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                Log.e("getName", file.getName());
                Log.e("ext", ext);

                ChosenFile chosenFile = new ChosenFile();
                chosenFile.setOriginalPath(audioSavePathInDevice);
                // The recorded file is offered to the upload as a content Uri built through the
                // app's FileProvider authority.
                Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", file);
                chosenFile.setQueryUri(contentUri.toString());

                Log.e("getName", file.getName());
                Log.e("ext", ext);

                // The upload dialog stays up until a later callback dismisses it, or until the
                // catch below does.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
                // Uploads under the file's own name with its extension; success continues in
                // onUploadDocsSuccess, which attaches the upload to a comment.
                commentPresenter.uploadDocsfileamazons3(getActivity(), file.getName(), "", ext, id, chosenFile, groupType);

            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog.dismiss();

            }

        }
    }

    /**
     * Reads the whole file in 11 KiB chunks and returns it Base64-encoded with NO_WRAP, so there
     * are no line breaks. Base64 turns every 3 bytes into 4 characters, so a 30,000-byte file
     * becomes 40,000 characters, and both copies are held in memory.
     */
    public static String convertFileToByteArray(File f) {
        byte[] byteArray = null;
        try (InputStream inputStream = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024 * 11];
            int bytesRead = 0;

            // read returns -1 at the end and may fill less than the whole buffer, so only
            // bytesRead bytes are written each time.
            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }

            byteArray = bos.toByteArray();
            Log.e("Byte array", ">" + byteArray);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    String path;

    public String getDisplayName(Uri uri) {
        String uriString = uri.toString();
        File file = new File(uriString);
        path = file.getAbsolutePath();
        String displayName = null;

        if (uriString.startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // Closed in finally so a failed query or column read does not leave the cursor
                // open.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uriString.startsWith("file://")) {
            displayName = file.getName();
        }
        return displayName;
    }

    /**
     * Returns the text after the last dot, with the dot removed: "report.v2.pdf" gives "pdf". The
     * name must contain a dot; without one, lastIndexOf gives -1 and substring throws.
     */
    private String getFileExtension(String file) {
        return file.substring(file.lastIndexOf(".")).replace(".", "");

    }

    /**
     * Canonical paths resolve ".." and symbolic links first, so a name like "../x" lands outside.
     * The separator is added so that /s/Download2/f does not count as inside /s/Download. Failing
     * to resolve a path returns false, which makes the callers stop.
     */
    private static boolean isInDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only a dot after the first character counts, so ".nomedia" stays whole, while "a.b.c"
     * becomes "a.b".
     */
    private String fileWithoutExt(String file) {
        return file.indexOf(".") > 0 ? file.substring(0, file.lastIndexOf(".")) : file;
    }

    @Override
    public void onGetTaskDataSuccess(TaskID taskID) {

    }

    /**
     * A reload cancels any pending reply, caches a clone of the result, closes the loading dialog,
     * reports the full count and rebuilds the rows.
     */
    @Override
    public void onGettingCommentsSuccess(CommentObject commentObject) {
        if (taskComment != null) {
            taskComment = null;
            rlReplyTo.setVisibility(View.GONE);
        }
        listOfCommentsG = (CommentObject) commentObject.clone();

        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        threadCallBack.refreshMainCount(listOfCommentsG.getTaskComments().size());
        bindData();
    }

    @Override
    public void onGettingCommentsFailure(String error) {

    }


    /**
     * Top-level rows are the comments with a null or empty parent id; each gets as its thread the
     * comments whose parent id equals its comment id. Example: [A, a1→A, B, a2→A] gives rows A
     * with thread [a1, a2] and B with an empty thread.
     */
    private void bindData() {

        if (listOfCommentsG.getTaskComments() != null && listOfCommentsG.getTaskComments().size() > 0) {
            rlNoComments.setVisibility(View.GONE);
            List<TaskComment> items = listOfCommentsG.getTaskComments().stream().filter(predicate -> predicate.getComment().getParentId() == null || predicate.getComment().getParentId().equals("")).collect(Collectors.toList());
            for (TaskComment item : items) {
                item.setThreadList(listOfCommentsG.getTaskComments().stream().filter(predicate -> item.getComment().getCommentId().equals(predicate.getComment().getParentId())).collect(Collectors.toList()));
            }

            CommentObject commentObject = new CommentObject();
            // items is empty when every cached comment is a reply; the adapter then gets an empty
            // row list.
            if (items != null && items.size() > 0) {
                commentObject = (CommentObject) listOfCommentsG.clone();
                commentObject.setTaskComments(items);
            } else {
                commentObject = (CommentObject) listOfCommentsG.clone();
                commentObject.setTaskComments(new ArrayList<>());
            }

            // Every rebuild clears the input, including the one that follows a successful send.
            etNewComment.getText().clear();
            commentAdapter.updateDataList(commentObject);
            // getItemCount() - 1 would be -1 for an empty adapter, so the scroll to the last row
            // is skipped then.
            if (commentAdapter.getItemCount() != 0) // avoid crash in case item count is 0
            {
                try {
                    recycleViewComments.scrollToPosition(commentAdapter.getItemCount() - 1);
                } catch (Exception e) {
                }
            }
        } else {
            rlNoComments.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteSuccess(String s) {

    }

    @Override
    public void onDeleteFailure(String s) {

    }

    @Override
    public void onConverttotaskSuccess(String s) {

    }

    @Override
    public void onConverttotaskFailure(String s) {

    }

    @Override
    public void downloadedAttachment(boolean success, String data) {
        if (!success) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadsDir + "/" + data);
        if (!isInDirectory(downloadsDir, file)) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        Log.e("File", file.toString());
        Toast.makeText(context,"Download Done" , Toast.LENGTH_SHORT).show();
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = "*/*";
        }

        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", file);
            // The read grant lets the receiving app open the content Uri even though it cannot
            // read the app's files directly.
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            myIntent.setDataAndType(uri, type);
            startActivity(myIntent);

            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickListener(ArrayList<String> resources) {


    }

    /**
     * data holds the file name at index 0 and the server path at index 1. A file already in
     * Downloads is opened at once through downloadedAttachment; otherwise the presenter downloads
     * it. Either way, missing permissions only trigger a request, and the user must tap again.
     */
    @Override
    public void onDownloadFileClickListener(ArrayList<String> data) {
        fileName = data.get(0);
        filePath = data.get(1);

        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadsDir + "/" + fileName);
        if (!isInDirectory(downloadsDir, file)) {
            return;
        }

        if (!file.exists()) {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog = ProgressDialog.show(getActivity(), "Downloading File",
                        "Please wait...", false, false);
                commentPresenter.getAttchmentFile(getActivity(), fileName, filePath);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        } else {

            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog = ProgressDialog.show(getActivity(), "Opening File",
                        "Please wait...", false, false);
                downloadedAttachment(true, fileName);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }

    }

    /* ****************************** Callback ********************************** */

    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        if (list.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
            ChosenFile chosenFile = list.get(0);
            commentPresenter.uploadDocsfileamazons3(getActivity(), chosenFile.getDisplayName(), "", chosenFile.getExtension(), id, chosenFile, groupType);
        }
    }

    /**
     * A ChosenImage goes through the same upload path as a document, assigned to a ChosenFile
     * variable.
     */
    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (list.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
            ChosenFile chosenFile = list.get(0);
            commentPresenter.uploadDocsfileamazons3(getActivity(), chosenFile.getDisplayName(), "", chosenFile.getExtension(), id, chosenFile, groupType);
        }
    }

    /**
     * Shows a picker error message as a toast.
     */
    @Override
    public void onError(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();

    }

    /**
     * Attaches the finished upload to a comment: the current input text, untrimmed, if it has any
     * non-whitespace, else empty; a category from the uploaded file type; and the reply target's
     * id, or "" for a top-level attachment. The upload dialog is not dismissed here.
     */
    @Override
    public void onUploadDocsSuccess(String data, UploadS3 uploadS3) {
        String comment = "";

        if (!etNewComment.getText().toString().isEmpty() && !etNewComment.getText().toString().trim().isEmpty()) {
            comment = etNewComment.getText().toString();
        } else {
            comment = "";
        }
        String fileType = getIconCategory(uploadS3.getFileType());
        String uuid = "";
        if (taskComment != null) {
            uuid = taskComment.getComment().getCommentId();
        }
        commentPresenter.SaveAttachment(getActivity(), uploadS3, comment, fileType, groupType, idName, id, uuid);

    }

    /**
     * Closes the upload dialog and reports a generic failure.
     */
    @Override
    public void onuploadDocsFailure(String error) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();

    }

    /**
     * Closes the dialog left open by an upload or an attachment save.
     */
    @Override
    public void onCommentSuccess(String success) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCommentFailure(String error) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the keyboard and drops the reply target before updating the cache, so the banner
     * closes as soon as the server accepts the reply.
     */
    @Override
    public void onReplyusercommentSuccess(TaskComment commentObject) {
        hideKeyBoard();
        if (taskComment != null) {
            taskComment = null;
            rlReplyTo.setVisibility(View.GONE);
        }

        // Upsert by comment id, as in onSaveUserCommentSuccess: the server gives the reply its own
        // id, so a reply not already in the cached list is appended and bindData threads it.
        boolean found = false;
        for (TaskComment item : listOfCommentsG.getTaskComments()) {
            if (item.getComment().getCommentId().equals(commentObject.getComment().getCommentId())) {
                item.setComment(commentObject.getComment());
                found = true;
                break;
            }
        }
        if (!found) {
            listOfCommentsG.getTaskComments().add(commentObject);
        }

        threadCallBack.refreshMainCount(listOfCommentsG.getTaskComments().size());
        bindData();
    }

    @Override
    public void onReplyusercommentFailure(String error) {

    }

    /**
     * Upserts the saved comment by id: a match keeps its row object and swaps in the server's
     * Comment, and a new id is appended, so a cache of 3 plus a new comment reports 4 to the host.
     */
    @Override
    public void onSaveUserCommentSuccess(TaskComment commentObject) {

        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        hideKeyBoard();
        boolean found = false;
        for (TaskComment item : listOfCommentsG.getTaskComments()) {
            if (item.getComment().getCommentId().equals(commentObject.getComment().getCommentId())) {
                item.setComment(commentObject.getComment());
                found = true;
                break;
            }
        }
        if (!found) {
            listOfCommentsG.getTaskComments().add(commentObject);
        }

        threadCallBack.refreshMainCount(listOfCommentsG.getTaskComments().size());
        bindData();

    }

    @Override
    public void onSaveUserCommentFailure(String error) {

    }
    /**
     * Matches exact lowercase extensions only: "png" gives IMAGE_FORMAT, "mp4" gives
     * AUDIO_VIDEO_FORMAT, and "PNG" or "pdf" give DOC_FORMAT. The extension must not be null,
     * since equals is called on it.
     */
    public String getIconCategory(String extension) {
        String category = "";
        if (extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("gif") || extension.equals("bmp") || extension.equals("tiff") ) {
            category = "IMAGE_FORMAT";
        } else if (extension.equals("mkv") || extension.equals("flv") || extension.equals("avi") || extension.equals("mov") || extension.equals("qt") || extension.equals("wmv") || extension.equals("rmvb") || extension.equals("asf")
                || extension.equals("amv") || extension.equals("mp4") || extension.equals("m4p") || extension.equals("m4v") || extension.equals("mpeg") || extension.equals("mpv") || extension.equals("mpe") || extension.equals("mpg") || extension.equals("mp2")) {
            category = "AUDIO_VIDEO_FORMAT";
        } else {
            // documents and any other type
            category = "DOC_FORMAT";
        }
        return category;
    }

    @Override
        protected void showSnackbar (String message,int screenPosition)
        {
            // screenPosition is a view id looked up in the host activity; the snackbar anchors to
            // that view.
            Snackbar mSnackbar= Snackbar.make(getActivity().findViewById(screenPosition),message,Snackbar.LENGTH_LONG);
            mSnackbar.show();
        }

    @Override
    public void onRemoveReplyLaterAllSuccess(String repsonse) {

    }

    @Override
    public void onRemoveReplyLaterAllFailure(String message) {

    }

    @Override
    public void onReplyLaterSuccess(String message) {

    }

    @Override
    public void onReplyLaterFailure(String message) {

    }
}
