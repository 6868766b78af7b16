/*
 * Declares the contract between a comments screen and its presenter. The presenter receives
 * requests to delete, load, reply to, mark or convert comments and to upload or download
 * attachments, and the view learns each outcome through callbacks. Most results arrive as a
 * success and failure pair. onGetTaskDataSuccess has no failure counterpart, and
 * downloadedAttachment reports its outcome with a boolean flag.
 */
package com.norrodor.android.core.taskcomments;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.comments.UploadS3;

public interface CommentsContract {

    /**
     * Implemented by the screen. Failure callbacks carry only a message string; some success
     * callbacks carry a parsed model object and others only a string.
     */
    interface View {

        void onCommentSuccess(String taskComment);

        void onCommentFailure(String message);

        void onDeleteSuccess(String message);

        void onDeleteFailure(String message);

        void onGettingCommentsSuccess(CommentObject taskComment);

        void onGettingCommentsFailure(String message);

        void onReplyLaterSuccess(String message);

        void onReplyLaterFailure(String message);

        void onGetTaskDataSuccess(TaskID comment);

        void onSaveUserCommentSuccess(TaskComment comment);

        void onSaveUserCommentFailure(String message);

        void onuploadDocsFailure(String message);

        /**
         * The UploadS3 delivered here is the same type SaveAttachment takes, so an upload result
         * can be handed on to attach the file.
         */
        void onUploadDocsSuccess(String sucess, UploadS3 data);

        /**
         * Reports a download as a single flag plus a file path rather than as a success and
         * failure pair.
         */
        void downloadedAttachment(boolean success, String path);

        void onConverttotaskFailure(String message);

        void onConverttotaskSuccess(String response);

        void onReplyusercommentSuccess(TaskComment response);

        void onReplyusercommentFailure(String message);

        void onRemoveReplyLaterAllFailure(String message);

        void onRemoveReplyLaterAllSuccess(String repsonse);

    }

    /**
     * Every request here except getTaskId takes the calling Activity as its first argument.
     */
    interface Presenter {


        void DeleteComment(Activity mActivity, String id);

        void DeleteIssue(Activity mActivity, String id);

        void getComments(Activity mActivity, String id);

        void replyLater(Activity mActivity, String id);

        void clearReplyLater(Activity mActivity, String id);

        void getTaskId(String id);

        void removeReplyLaterAll(Activity mActivity, String id);

        void saveUserComment(Activity mActivity, String commentText, String type, String filedid, String id, String fileCommentID);

        void uploadDocsfileamazons3(Activity mActivity, String fileName, String fileType, String extension, String groupId, ChosenFile chosenFile, String groupType);

        void SaveAttachment(Activity mActivity, UploadS3 file, String comment, String moduleId, String type, String filedid, String id, String insertedAttachment);


        void getAttchmentFile(Activity mActivity, String fileName, String url);

        void converttotask(Activity mActivity, String id, String type, String title);

        void setComments(Activity mActivity, String commentText, String taskId);

        void setImage(Activity mActivity, String fName, String base64, String type, String taskId);

        void replyusercomment(Activity mActivity, String commentId, String commentText, String groupId, String groupType, String parentId, String filedid, String id);


    }

}
