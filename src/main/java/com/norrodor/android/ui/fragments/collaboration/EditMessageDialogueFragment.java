/*
 * A bottom-sheet dialog for editing an existing collaboration message. It prefills the text box
 * from the message's HTML and, when the done icon is tapped, sends the new text wrapped in
 * paragraph tags to the presenter's editMessage. When the presenter reports success, it passes the
 * group id, message id and the server's returned text back to the target fragment's
 * onActivityResult with result code 854, then dismisses itself. Typing "@" opens an assignee
 * picker. A file or camera picker can upload a file: the upload result is saved with
 * SaveAttachment and then shown in the attachment row.
 */
package com.norrodor.android.ui.fragments.collaboration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.norrodor.android.R;
import com.norrodor.android.core.collaboration.CollaborationContract;
import com.norrodor.android.core.collaboration.CollaborationPresenter;
import com.norrodor.android.model.collaborations.AddOrRemoveReplyLaterResponse;
import com.norrodor.android.model.collaborations.AddRemoveParticipantsResponse;
import com.norrodor.android.model.collaborations.CreateChatRoomResponse;
import com.norrodor.android.model.collaborations.DeleteMessageResponse;
import com.norrodor.android.model.collaborations.GetMessageRepliesResponse;
import com.norrodor.android.model.collaborations.GetMessagesResponse;
import com.norrodor.android.model.collaborations.GetRoomsResponse;
import com.norrodor.android.model.collaborations.IsChatRoomAlreadyExistResponse;
import com.norrodor.android.model.collaborations.SaveAttachmentResponse;
import com.norrodor.android.model.collaborations.SendMessageResponse;
import com.norrodor.android.model.collaborations.UserMessage;
import com.norrodor.android.model.collaborations.signalr.LeaveRoomResponse;
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.network.networkconnectivity.NetworkConnection;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.dialogs.CollaborationAssigneeDialog;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, so CollaborationPresenter calls back into it. It is also the
 * callback for both the file picker and the camera picker. Presenter callbacks for operations this
 * dialog never starts are left empty.
 */
public class EditMessageDialogueFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, FilePickerCallback, ImagePickerCallback, CollaborationContract.View {

    private EditText etDesc;
    private ImageView ivEditDone;
    private RelativeLayout rlAttachment;
    private TextView tvAttachmentFileName;
    private ImageView ivAttachmentThumb;
    private ImageView ImageViewAttachmentRemove;
    private UserMessage userMessage;
    private ImageButton attachmentButton;
    private FilePicker filePicker;
    private CameraImagePicker cameraPicker;
    private RuntimePermissionHelper runtimePermissionHelper;
    private ImageButton attachmentButtonCamera;
    /**
     * Output path returned by pickImage, kept so that onActivityResult can rebuild a camera picker
     * with reinitialize.
     */
    private String pickerPath;
    private CollaborationContract.Presenter collaborationPresenter;
    private Button btDone;
    private ProgressDialog loadingDialog;
    /**
     * The last attachment saved by onSaveAttachmentSuccess, or null when none is shown;
     * resetAttachmentView sets it back to null.
     */
    private SaveAttachmentResponse attachment = null;
    /**
     * Captured in onAttach and used for shared preferences, picker error toasts and Glide loading.
     */
    private Context context;
    private String fileName;
    private String filePath;
    /**
     * Set only by the text watcher; sendMessage sends a request only when this is true, otherwise
     * it just closes the dialog.
     */
    private boolean isTextChanged = false;

    /**
     * Stores the message as a Serializable under "userMessage". Callers must pass a non-null
     * message, because onCreate reads it back and init calls getMessage on it without a check.
     */
    public static EditMessageDialogueFragment newInstance(UserMessage userMessage) {
        Bundle args = new Bundle();
        EditMessageDialogueFragment fragment = new EditMessageDialogueFragment();
        if (userMessage != null) {
            args.putSerializable("userMessage", userMessage);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userMessage = (UserMessage) getArguments().getSerializable("userMessage");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.collaboration_dialog_edit_message, container);
        bindViews(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so init can attach listeners and prefill
        // without null views.
        init();
    }

    @Override
    protected void bindViews(View v) {
        etDesc = v.findViewById(R.id.EdittextDescription);
        ivEditDone = v.findViewById(R.id.ImageViewDone);
        rlAttachment = v.findViewById(R.id.RelativeLayoutAttachment);
        tvAttachmentFileName = v.findViewById(R.id.TextViewFileName);
        ivAttachmentThumb = v.findViewById(R.id.ImageViewAttachmentThumb);
        ImageViewAttachmentRemove = v.findViewById(R.id.ImageViewAttachmentRemove);
        attachmentButton = v.findViewById(R.id.add_attach_button);
        attachmentButtonCamera = v.findViewById(R.id.ImageButtonCamera);
    }

    @Override
    protected void init() {
        collaborationPresenter = new CollaborationPresenter(this);
        attachmentButton.setOnClickListener((View.OnClickListener) this);
        attachmentButtonCamera.setOnClickListener(this);
        ivEditDone.setOnClickListener(this);
        // Only the "<p>" opening tags are removed before Html.fromHtml renders the rest. For
        // example, "<p>Hi</p>" becomes "Hi</p>", which shows as "Hi". The cursor is then placed
        // after the last character.
        if (userMessage.getMessage() != null && !userMessage.getMessage().equals("")) {
            String descText = userMessage.getMessage().replace("<p>", "").trim();
            etDesc.setText(Html.fromHtml(descText));
            int initalCursor = etDesc.getText().length();
            etDesc.setSelection(initalCursor);
        }

        // Focus and the soft keyboard are posted to the main looper with a 200 ms delay instead of
        // being requested inline during init.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                etDesc.requestFocus();
                showKeyboard(etDesc, getContext());
            }
        }, 200);

        // The watcher is attached after the prefill setText, so loading the existing text does not
        // mark it as changed; only later edits do.
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isTextChanged = true;
                // Typing "@" opens the assignee picker to insert a mention
                if (s.subSequence(start, start + count).toString().contains("@")) {
                    // Only the inserted characters are checked, so the picker opens once for each
                    // newly typed "@".
                    try {
                        FragmentManager fragmentManager = getFragmentManager();
                        // The callback replaces every "@" in the whole text, not just the one
                        // typed, with the anchor markup as plain text. The cursor is then moved to
                        // start plus the name length. For example, with "Hi @", start 3 and "Ann",
                        // the cursor goes to 6. The setText call re-enters onTextChanged with the
                        // whole text counted as inserted, but no "@" is left unless the chosen
                        // name contains one, so the picker does not reopen.
                        CollaborationAssigneeDialog.newInstance(new CollaborationAssigneeDialog.CallBack() {
                            @Override
                            public void assignees(String selectedAssignee) {
                                String asne = "<a class=\"fr-deletable fr-tribute\"  >" + selectedAssignee + "</a>";
                                String assigneName = etDesc.getText().toString().replace("@", asne);
                                etDesc.setText(assigneName);
                                int initalCursor = start + selectedAssignee.length();
                                etDesc.setSelection(initalCursor);
                            }
                        }).show(fragmentManager, "fragment_add_assignee");


                    } catch (Exception e) {

                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches on the clicked view id: the attach button picks a file, the camera button takes a
     * photo, and the done icon sends the edit.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment parentFragment = getTargetFragment();
        Intent intent = new Intent();

        switch (id) {
            case R.id.add_attach_button:

                try {
                    runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                    // If any permission is missing, it only requests permissions and returns
                    // without opening a picker, so the user has to tap again after granting. Any
                    // exception is logged rather than thrown.
                    if (!runtimePermissionHelper.isAllPermissionAvailable()) {
                        runtimePermissionHelper.setActivity(getActivity());
                        runtimePermissionHelper.requestPermissionsIfDenied();
                    } else {
                        filePicker = getFilePicker();
                        filePicker.pickFile();
                    }

                        } catch (Exception e) {
                    Log.e("exx", e.toString());
                }
                break;
            case R.id.ImageButtonCamera:
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                // Uses the same permission gate as the attach button before launching the camera.
                if (!runtimePermissionHelper.isAllPermissionAvailable()) {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                } else {
                    takePicture();
                }

                break;
            case R.id.ImageViewDone:
                sendMessage();
                break;
        }

    }
    /**
     * Has three outcomes. If the text is empty or unchanged, the dialog closes with no request. If
     * there is no connection, the box is cleared and a toast is shown. Otherwise the edit is sent.
     * Connectivity is judged by an exact match on the status string from NetworkConnection.
     */
    private void sendMessage() {
        try {
            String uuid = nTask.createUUID();
            Log.e("uuid is ", uuid);
            if (etDesc.getText().length() > 0 && isTextChanged) {
                if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet.")) {
                    // Rejects text that is only whitespace even when it was edited; in that case
                    // nothing is sent and the dialog stays open.
                    if (!etDesc.getText().toString().isEmpty() && !etDesc.getText().toString().trim().isEmpty()) {
                        // Wraps the trimmed text in a paragraph, so "  hello " is sent as
                        // "<p>hello</p>".
                        String desp = "<p>" + etDesc.getText().toString().trim() + "</p>";
                        String userId = new SharedPrefUtils(context).getString("userId");
                        nTask.getSelectedMemberFromList(context, userId);
                        if (attachment != null) {
                            attachment.getId();
                        }

                        // editMessage receives only the group id, message id and text. The dialog
                        // stays open until onEditMessageSuccess closes it.
                        collaborationPresenter.editMessage(getActivity(),
                                userMessage.getGroupId(),
                                userMessage.getMessageId(),
                                desp
                        );
                        // The attachment row is cleared as soon as the edit request has been
                        // issued.
                        if (attachment != null) {
                            resetAttachmentView();
                        }

                    }
                } else {
                    etDesc.setText("");
                    Toast.makeText(getActivity(), "Internet not available.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Text that is empty or never edited closes the dialog without calling the
                // presenter.
                getDialog().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides the attachment row and clears its name and thumbnail, together with the saved
     * attachment.
     */
    private void resetAttachmentView() {
        attachment = null;
        rlAttachment.setVisibility(View.GONE);
        tvAttachmentFileName.setText("");
        ivAttachmentThumb.setImageDrawable(null);
    }

    /**
     * Builds a fresh camera picker on each tap and keeps the photo path it returns for result
     * handling.
     */
    public void takePicture() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(this);
        pickerPath = cameraPicker.pickImage();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PICK_FILE results go to the file picker and PICK_IMAGE_CAMERA results go to the camera picker. 854 carries
        // an edit to resend.
        if (requestCode == Picker.PICK_FILE) {
            // A null picker field gets a new picker built before the result is submitted to it.
            if (filePicker == null) {
                filePicker = getFilePicker();
            }
            filePicker.submit(data);
        } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            // A rebuilt camera picker is given the stored pickerPath through reinitialize so it
            // can find the captured image.
            if (cameraPicker == null) {
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(this);
                cameraPicker.reinitialize(pickerPath);
            }
            cameraPicker.submit(data);
        } else if (requestCode == 854) {
            // Requires data to be non-null and to carry extras; the message is wrapped in a
            // paragraph just as sendMessage wraps its text.
            String groupId = data.getExtras().getString("groupId");
            String messageId = data.getExtras().getString("messageId");
            String message = data.getExtras().getString("message");
            String editedMessage = "<p>" + message + "</p>";
            collaborationPresenter.editMessage(getActivity(), groupId, messageId, editedMessage);
        }
    }


    @Override
    public void onFilesChosen(List<ChosenFile> list) {

        // Only the first chosen file is uploaded, and an empty list does nothing. The progress
        // dialog opened here stays up until an upload failure or a save callback dismisses it.
        if (list.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
            ChosenFile file = list.get(0);
            collaborationPresenter.uploadDocsfileamazons3(getActivity(), file.getDisplayName(), "", file.getExtension(), file);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        // Handles camera images the same way as files, passing the first image to the same upload
        // call.
        if (list.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
            ChosenFile file = list.get(0);
            collaborationPresenter.uploadDocsfileamazons3(getActivity(), file.getDisplayName(), "", file.getExtension(), file);
        }
    }

    /**
     * Shows picker errors as a short toast.
     */
    @Override
    public void onError(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates a new picker on every call, also assigns it to the field, and sets its cache
     * location from PickerUtils.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }

    /**
     * Sends back the message text the server returned, not the local text, together with the ids
     * from the original message. Result code 854 is also the code this class's own
     * onActivityResult treats as an edit to resend.
     */
    @Override
    public void onEditMessageSuccess(AddOrRemoveReplyLaterResponse response) {
        Fragment parentFragment = getTargetFragment();
        Intent intent = new Intent();
        intent.putExtra("groupId", userMessage.getGroupId());
        intent.putExtra("messageId", userMessage.getMessageId());
        String editedMessage = response.getEntity().getMessage();
        intent.putExtra("message", editedMessage);
        if (parentFragment != null)
            parentFragment.onActivityResult(getTargetRequestCode(), 854, intent);
        if (getDialog() != null)
            getDialog().dismiss();


    }

    @Override
    public void onSaveUserCommentSuccess(SendMessageResponse response) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onGetMessagesSuccess(GetMessagesResponse response) {

    }

    @Override
    public void onGetMessagesFailure(String message) {

    }

    @Override
    public void onGetRoomsSuccess(GetRoomsResponse response) {

    }

    @Override
    public void onGetRoomsFailure(String message) {

    }

    @Override
    public void onUpdateRoomNameSuccess(UpdateNameResponse response) {

    }

    @Override
    public void onIsChatRoomAlreadyExistSuccess(IsChatRoomAlreadyExistResponse response) {

    }

    @Override
    public void onIsChatRoomAlreadyExistFailure(String message) {

    }

    @Override
    public void onCreateChatRoomSuccess(CreateChatRoomResponse response) {

    }

    @Override
    public void onAddOrRemoveParticipantsSuccess(AddRemoveParticipantsResponse response) {

    }

    @Override
    public void onAddOrRemoveReplyLaterSuccess(AddOrRemoveReplyLaterResponse response) {

    }

    @Override
    public void onDeleteSuccess(DeleteMessageResponse response) {

    }

    @Override
    public void downloadedAttachment(boolean success, String path) {

    }

    @Override
    public void downloadedAttachmentFailure(String message) {

    }

    @Override
    public void onGetMessageRepliesSuccess(GetMessageRepliesResponse response) {

    }

    @Override
    public void onGettingCommentsFailure(String message) {

    }

    /**
     * Turns the upload response into a single attachment map and passes it in a one-element list
     * to SaveAttachment. The progress dialog is left showing until the save finishes.
     */
    @Override
    public void onUploadFileSuccess(String path, UploadS3 response) {
        Map<String, Object> newAttachment = new HashMap<>();
        newAttachment.put("fileExtension", response.getFileExtension());
        newAttachment.put("fileSize", response.getFileSize());
        newAttachment.put("fileName", response.getFileName());
        newAttachment.put("name", response.getFileName());
        // This key is built from the group id value, so a group id of "abc" produces the key
        // "abcId".
        newAttachment.put(userMessage.getGroupId() + "Id", userMessage.getGroupId());
        newAttachment.put("groupId", userMessage.getGroupId());
        newAttachment.put("groupType", userMessage.getGroupType());
        // Both "path" and "fileID" hold the uploaded file's id.
        newAttachment.put("path", response.getFileId());
        newAttachment.put("fileID", response.getFileId());
        newAttachment.put("type", response.getFileType());
        newAttachment.put("iconCategory", CollaborationsCommentsFragment.getIconCategory(response.getFileExtension()));

        List<Object> at = new ArrayList<>();
        at.add(newAttachment);
        collaborationPresenter.SaveAttachment(getActivity(), at);
    }

    @Override
    public void onUploadFileFailure(String message) {
        // Assumes loadingDialog was set by onFilesChosen or onImagesChosen before the upload
        // started.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLeaveRoomSuccess(LeaveRoomResponse response) {

    }

    /**
     * Closes the progress dialog and shows the first saved attachment, so the response list must
     * not be empty. Glide shows the image_holder placeholder until the thumbnail loads.
     */
    @Override
    public void onSaveAttachmentSuccess(List<SaveAttachmentResponse> response) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        attachment = response.get(0);
        rlAttachment.setVisibility(View.VISIBLE);
        tvAttachmentFileName.setText(attachment.getName());
        Glide.with(context).load(attachment.getThumbnail()).placeholder(R.drawable.image_holder).dontAnimate().into(ivAttachmentThumb);

    }

    /**
     * Closes the progress dialog and shows the save error as a toast, leaving any earlier
     * attachment in place.
     */
    @Override
    public void onSaveAttachmentFailure(String s) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }
}
