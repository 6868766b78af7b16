/*
 * Declares the view callbacks and presenter requests for chat-room collaboration: listing rooms,
 * paging messages and replies, sending, editing and deleting messages, attachments, and room
 * membership and settings. A presenter implementing this contract takes an Activity with each
 * request and answers through View methods. Most success callbacks carry a typed response model,
 * while every failure callback carries a String.
 */
package com.norrodor.android.core.collaboration;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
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
import com.norrodor.android.model.collaborations.signalr.LeaveRoomResponse;
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
import com.norrodor.android.model.comments.UploadS3;

import java.util.List;

public interface CollaborationContract {
    interface View {

        /**
         * General failure callback, separate from the operation-specific failure methods below.
         */
        void onFailure(String s);

        void onGetRoomsSuccess(GetRoomsResponse getRoomsResponse);

        void onGetRoomsFailure(String s);

        void onGetMessagesSuccess(GetMessagesResponse getMessagesResponse);

        void onGetMessagesFailure(String s);

        void onSaveUserCommentSuccess(SendMessageResponse sendMessageResponse);

        /**
         * Editing answers with the same response type as reply-later toggling, not a dedicated
         * edit model.
         */
        void onEditMessageSuccess(AddOrRemoveReplyLaterResponse addOrRemoveReplyLaterResponse);

        void onDeleteSuccess(DeleteMessageResponse deleteMessageResponse);

        void onAddOrRemoveReplyLaterSuccess(AddOrRemoveReplyLaterResponse addOrRemoveReplyLaterResponse);

        void onGettingCommentsFailure(String s);

        /**
         * The file name comes back alongside the UploadS3 result, letting the caller match the
         * result to the file it picked.
         */
        void onUploadFileSuccess(String fileName, UploadS3 uploadS3);

        void onUploadFileFailure(String s);

        /**
         * Saving attachments answers with a list of SaveAttachmentResponse rather than a single
         * object.
         */
        void onSaveAttachmentSuccess(List<SaveAttachmentResponse> saveAttachmentResponse);

        void onSaveAttachmentFailure(String s);

        /**
         * The download result is a boolean flag plus a path string, with no response model.
         */
        void downloadedAttachment(boolean flag, String path);

        void downloadedAttachmentFailure(String s);

        void onIsChatRoomAlreadyExistSuccess(IsChatRoomAlreadyExistResponse isChatRoomAlreadyExistResponse);

        void onIsChatRoomAlreadyExistFailure(String s);

        void onCreateChatRoomSuccess(CreateChatRoomResponse createChatRoomResponse);

        void onGetMessageRepliesSuccess(GetMessageRepliesResponse getMessageRepliesResponse);

        void onLeaveRoomSuccess(LeaveRoomResponse leaveRoomResponse);

        void onUpdateRoomNameSuccess(UpdateNameResponse updateNameResponse);

        void onAddOrRemoveParticipantsSuccess(AddRemoveParticipantsResponse addRemoveParticipantsResponse);
    }

    interface Presenter {

        void getRooms(Activity activity, int pageNumber);

        /**
         * Takes the room and a page number for paging, plus a source string and a scroll flag.
         */
        void getMessages(Activity activity, String roomId, int pageNumber, String from, boolean boolFromScroll);

        void sendMessage(Activity activity,String roomId, String message, String from, String dateTime);

        void editMessage(Activity activity, String commentId, String mentionId, String message);

        void deleteMessage(Activity activity, String commentId, String mentionId);

        /**
         * One request covers both directions, with isAdd choosing between adding and removing the
         * reply-later mark.
         */
        void addOrRemoveReplyLater(Activity activity, String activityId, String roomId, boolean isAdd, String role);

        /**
         * The list is typed as Object, so its entries are not type-checked at compile time.
         */
        void SaveAttachment(Activity activity,List<Object> attchmetnetsList);

        void addMessageReply(Activity activity, String roomId, String commentMsg, String replyTo, String resource, String jsonData);

        /**
         * Checks by user list and room type; the outcome is delivered through
         * onIsChatRoomAlreadyExistSuccess or onIsChatRoomAlreadyExistFailure.
         */
        void IsChatRoomAlreadyExist(Activity activity, List<String> users, String roomType);

        void createChatRoom(Activity activity, List<String> users, String roomName, String roomType);

        void getMessageReplies(Activity activity, String activityId, String roomId, int pageNumber, String jsonData);

        /**
         * Receives the picked ChosenFile with its name, type and extension; success is reported as
         * a file name with an UploadS3 result.
         */
        void uploadDocsfileamazons3(Activity activity, String fileName, String fileType, String extension, ChosenFile file);

        void getAttchmentFile(Activity activity, String projectFileId, String taskFileId);

        void leaveRoom(Activity activity, String mRoomId);

        /**
         * The boolean gives the room's new muted state; pinChatRoom below follows the same shape.
         */
        void muteChatRoom(Activity activity, String mRoomId, boolean bool);

        void pinChatRoom(Activity activity, String mRoomId, boolean bool);

        void updateRoomName(Activity activity, String mRoomId, String name);

        /**
         * One call serves both directions, with boolAddRemove selecting whether the listed users
         * are added or removed.
         */
        void addOrRemoveParticipants(Activity activity, String mRoomId, List<String> users, boolean boolAddRemove);

    }
}
