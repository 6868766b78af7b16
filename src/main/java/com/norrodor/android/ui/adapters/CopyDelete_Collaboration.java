/*
 * Bottom sheet of actions for one chat message: reply now, reply later or clear it, edit, and
 * delete. newInstance packs the message and flags into the argument Bundle and also writes several
 * of them to static fields. onCreate reads the Bundle back, onCreateView binds the buttons, and
 * onActivityCreated runs init, which creates a CollaborationPresenter with this fragment as its
 * view and decides which rows show. Edit and reply now go straight to the host's callback, while
 * delete and reply later go through the presenter, whose success callbacks close the sheet and
 * notify the host. Because the flags are static, every instance shares them and the latest
 * newInstance call sets them.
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
import com.norrodor.android.core.collaboration.CollaborationContract;
import com.norrodor.android.core.collaboration.CollaborationPresenter;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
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

import java.util.List;

public class CopyDelete_Collaboration extends BottomSheetDialogFragment implements View.OnClickListener, CollaborationContract.View {
    /**
     * Static, like the other flags below, so one value is shared by all instances; it holds the
     * text from the most recent newInstance call and is not stored in the Bundle.
     */
    static String copy_message = "";
    /**
     * Set only by newInstance and never put in the Bundle, so it holds the listener of the most
     * recent call; every use below checks it for null first.
     */
    public static CallBackCopyDeleteCollaboration callBack;
    static int position;
    static String id = "";
    static boolean isThread;
    /**
     * True when the message already has reply later set; it changes the button label in init and
     * picks "remove" over "add" in onClick.
     */
    static boolean isReplyLater;
    /**
     * When true, init shows both reply rows again after the isThread check may have hidden them.
     */
    static boolean isReplyLaterList;
    static boolean isAttachment;
    static boolean isSelf;
    /**
     * Read from the arguments in onCreate; init and onClick call methods on it without a null
     * check, so newInstance must receive a non-null message.
     */
    private UserMessage taskComment;
    private String taskId;
    private String taskName;
    private ImageView markStarImg;
    private LinearLayout markStar, copyTask, archiveTask, deleteTask, llReplyNow, llEdit, llDelete, llConvertToTask, llReplyLater;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    /**
     * Gate for ButtonDelete: a delete request is sent only when this is true, otherwise a toast is
     * shown.
     */
    static boolean attachmentDelete;
    Button ButtonConvertTask, ButtonReplyLater, ButtonReplyNow, ButtonEdit, ButtonDelete;
    /**
     * Created in init, so onClick cannot reach the presenter before onActivityCreated has run.
     */
    private CollaborationContract.Presenter collaborationPresenter;

    /**
     * taskComment, the four view flags, id, attachmentDelete and isSelf go into the Bundle, and
     * onCreate reads them back. callBack, position, the copy text, id, attachmentDelete and isSelf
     * are written straight to the static fields. isSelf decides which rows show, and
     * attachmentDelete decides whether a delete request is sent.
     */
    public static CopyDelete_Collaboration newInstance(boolean isSelf, String copy_mesage, String id, CallBackCopyDeleteCollaboration callBack, int position, boolean isReplyLater, boolean isReplyLaterList, boolean attachmentDelete, UserMessage taskComment, boolean isThread, boolean isAttachment) {
        final CopyDelete_Collaboration fragment = new CopyDelete_Collaboration();
        Bundle args = new Bundle();
        // putSerializable takes a Serializable, so UserMessage must implement it for the message
        // to travel in the arguments.
        args.putSerializable("taskComment", taskComment);
        args.putBoolean("isThread", isThread);
        args.putBoolean("isReplyLater", isReplyLater);
        args.putBoolean("isReplyLaterList", isReplyLaterList);
        args.putBoolean("isAttachment", isAttachment);
        args.putString("id", id);
        args.putBoolean("attachmentDelete", attachmentDelete);
        args.putBoolean("isSelf", isSelf);
        // callBack, position and the copy text go only to static fields, so onCreate has nothing
        // in the arguments to restore them from.
        CopyDelete_Collaboration.callBack = callBack;
        CopyDelete_Collaboration.position = position;
        copy_message = copy_mesage;
        CopyDelete_Collaboration.id = id;
        CopyDelete_Collaboration.attachmentDelete = attachmentDelete;
        CopyDelete_Collaboration.isSelf = isSelf;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only inflates and binds; listeners and visibility are set later in init, once
     * onActivityCreated runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deletecopy_collaboration, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Fills the button and row fields from the inflated layout; init uses every one of them, so
     * each id must exist in deletecopy_collaboration or init fails on a null view.
     */
    private void bindViews(View view) {
        ButtonConvertTask = view.findViewById(R.id.ButtonConvertTask);
        ButtonReplyLater = view.findViewById(R.id.ButtonReplyLater);
        ButtonReplyNow = view.findViewById(R.id.ButtonReplyNow);
        ButtonEdit = view.findViewById(R.id.ButtonEdit);
        ButtonDelete = view.findViewById(R.id.ButtonDelete);
        llReplyNow = view.findViewById(R.id.LinearLayoutReplyNow);
        llReplyLater = view.findViewById(R.id.LinearLayoutReplyLater);
        llEdit = view.findViewById(R.id.LinearLayoutEdit);
        llDelete = view.findViewById(R.id.LinearLayoutDelete);
        llConvertToTask = view.findViewById(R.id.LinearLayoutConvertToTask);
    }

    /**
     * Copies the arguments back into the static flags, with false for a missing key, so the flags
     * match this sheet's arguments even if another newInstance call ran in between.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskComment = (UserMessage) getArguments().getSerializable("taskComment");
            isThread = getArguments().getBoolean("isThread", false);
            isReplyLater = getArguments().getBoolean("isReplyLater", false);
            isAttachment = getArguments().getBoolean("isAttachment", false);
            isReplyLaterList = getArguments().getBoolean("isReplyLaterList", false);
            id = getArguments().getString("id");
            attachmentDelete = getArguments().getBoolean("attachmentDelete", false);
            isSelf = getArguments().getBoolean("isSelf", false);
        }
    }


    /**
     * Runs after onCreateView, so the views bound there exist when init uses them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * The checks run in order and later ones win. Example: isSelf false, isThread true and
     * isReplyLaterList true first show reply later and hide edit and delete, then hide both reply
     * rows, then show both again, leaving only reply now and reply later. When isSelf is true the
     * delete row keeps the visibility the layout gives it.
     */
    private void init() {
        collaborationPresenter = new CollaborationPresenter(this);
        llConvertToTask.setVisibility(View.GONE);
        ButtonConvertTask.setOnClickListener(this);
        ButtonReplyLater.setOnClickListener(this);
        ButtonReplyNow.setOnClickListener(this);
        ButtonEdit.setOnClickListener(this);
        ButtonDelete.setOnClickListener(this);
        if (isSelf) {
            llReplyLater.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            llReplyLater.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
        }
        if (isThread) {
            llReplyNow.setVisibility(View.GONE);
            llReplyLater.setVisibility(View.GONE);
        }
        if (isReplyLaterList) {
            llReplyNow.setVisibility(View.VISIBLE);
            llReplyLater.setVisibility(View.VISIBLE);
        }
        if (isReplyLater) {
            ButtonReplyLater.setText("   Clear Reply Later");
        }
        // The null test comes first so equals is never called on null; null or empty text hides
        // the convert button and its row, which the start of init has already hidden.
        if (taskComment.getMessage() == null || taskComment.getMessage().equals("")) {
            ButtonConvertTask.setVisibility(View.GONE);
            llConvertToTask.setVisibility(View.GONE);
        }
    }


    /**
     * Dispatches on the clicked view's id; init attaches this listener only to the five buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Puts the static copy text on the clipboard as plain text under the label "Copied to
            // Clipboard", then closes the sheet.
            case R.id.bottomsheet_copy:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied to Clipboard", copy_message);
                clipboard.setPrimaryClip(clip);
                getDialog().dismiss();
                break;
            case R.id.bottomsheet_delete:
                if (attachmentDelete) {
                    Log.e("in", "in   " + id);
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            // With permission, the request is sent and the sheet stays open until onDeleteSuccess
            // closes it; without it, only a toast is shown and the sheet stays open.
            case R.id.ButtonDelete:
                if (attachmentDelete) {
                    Log.e("in", "in   " + id);
                    // The room comes from the message, and the message id comes from the static id
                    // read back from the arguments in onCreate.
                    collaborationPresenter.deleteMessage(getActivity(), taskComment.getGroupId(), id);
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            // Edit sends no request from here: the sheet closes and the host gets the message.
            case R.id.ButtonEdit:
                getDialog().dismiss();
                if (callBack != null) {
                    callBack.callbackEdit(taskComment);
                }
                break;
            // isReplyLater picks the action string, so a message already marked is removed and any
            // other is added; the result comes back through onAddOrRemoveReplyLaterSuccess.
            case R.id.ButtonReplyLater:
                if (isReplyLater)
                    collaborationPresenter.addOrRemoveReplyLater(getActivity(), taskComment.getGroupId(), taskComment.getMessageId(), false, "remove");
                else
                    collaborationPresenter.addOrRemoveReplyLater(getActivity(), taskComment.getGroupId(), taskComment.getMessageId(), false, "add");
                break;
            // Like edit, this only closes the sheet and hands the message to the host.
            case R.id.ButtonReplyNow:
                getDialog().dismiss();
                if (callBack != null) {
                    callBack.callbackReplyNow(taskComment);
                }
                break;
        }
    }

    /**
     * This and the other empty callbacks of CollaborationContract.View do nothing here; only
     * onDeleteSuccess and onAddOrRemoveReplyLaterSuccess act on a result.
     */
    @Override
    public void onUploadFileSuccess(String fileName, UploadS3 ntaskResponse) {

    }

    @Override
    public void onUploadFileFailure(String message) {

    }

    @Override
    public void onGetRoomsSuccess(GetRoomsResponse getRoomsResponse) {

    }

    @Override
    public void onGetRoomsFailure(String failureMessage) {

    }

    /**
     * Passes the deleted message id from the response to the host, then closes the sheet;
     * getDialog is checked because the response can arrive after the sheet is gone.
     */
    @Override
    public void onDeleteSuccess(DeleteMessageResponse response) {
        if (callBack != null) {
            callBack.callbackDelete(response.getEntity().getMessageId());
        }

        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onEditMessageSuccess(AddOrRemoveReplyLaterResponse response) {

    }

    /**
     * Closes the sheet before handing the response entity, an updated UserMessage, to the host.
     */
    @Override
    public void onAddOrRemoveReplyLaterSuccess(AddOrRemoveReplyLaterResponse response) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (callBack != null) {
            callBack.callbackReplyLater(response.getEntity());
        }
    }

    @Override
    public void onGetMessagesSuccess(GetMessagesResponse response) {

    }

    @Override
    public void onSaveUserCommentSuccess(SendMessageResponse response) {

    }


    @Override
    public void onGetMessageRepliesSuccess(GetMessageRepliesResponse response) {

    }

    @Override
    public void onSaveAttachmentSuccess(List<SaveAttachmentResponse> response) {

    }

    @Override
    public void onSaveAttachmentFailure(String failureMessage) {

    }

    @Override
    public void onIsChatRoomAlreadyExistSuccess(IsChatRoomAlreadyExistResponse response) {

    }

    @Override
    public void onIsChatRoomAlreadyExistFailure(String failureMessage) {

    }

    @Override
    public void onCreateChatRoomSuccess(CreateChatRoomResponse response) {

    }

    @Override
    public void onLeaveRoomSuccess(LeaveRoomResponse response) {

    }

    /**
     * Implemented by the host that opens the sheet: callbackDelete gets the id from the delete
     * response, callbackReplyLater the message from the reply-later response, and callbackEdit and
     * callbackReplyNow the message given to newInstance.
     */
    public interface CallBackCopyDeleteCollaboration {
        void callbackDelete(String messageID);

        void callbackEdit(UserMessage messageResponse);

        void callbackReplyLater(UserMessage taskcomment);

        void callbackReplyNow(UserMessage taskcomment);
    }

    @Override
    public void onGettingCommentsFailure(String failureMessage) {

    }

    @Override
    public void onGetMessagesFailure(String failureMessage) {

    }

    /**
     * Left empty, so an error delivered here changes nothing on screen and the sheet stays open.
     */
    @Override
    public void onFailure(String errorMessage) {

    }

    @Override
    public void onUpdateRoomNameSuccess(UpdateNameResponse response) {

    }

    @Override
    public void onAddOrRemoveParticipantsSuccess(AddRemoveParticipantsResponse response) {

    }

    @Override
    public void downloadedAttachment(boolean isSuccessful, String fileName) {

    }

    @Override
    public void downloadedAttachmentFailure(String fileName) {

    }
}
