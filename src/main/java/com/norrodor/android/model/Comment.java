/*
 * Gson model of one comment: its text, the group it belongs to, reference and sharing fields, the
 * users who have seen it, its creation date and an optional Attachment. Every field has a plain
 * getter and setter with no checks, so any of them may be null when the JSON omits it. Attachment
 * is Serializable too, so a whole comment can be serialized as long as its lists are.
 */
package com.norrodor.android.model;

import java.io.Serializable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Comment implements Serializable {

    @SerializedName("commentId")
    @Expose
    private String commentId;
    @SerializedName("commentText")
    @Expose
    private String commentText;
    /**
     * groupId and groupType are raw strings that this class does not interpret.
     */
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    /**
     * parentId and fileCommentId are stored as given; no lookup or validation happens here.
     */
    @SerializedName("parentId")
    @Expose
    private String parentId;
    @SerializedName("fileCommentId")
    @Expose
    private String fileCommentId;
    /**
     * A boxed Boolean has three states: true, false, or null when the key is absent; unboxing null
     * into a boolean throws NullPointerException.
     */
    @SerializedName("replyLater")
    @Expose
    private Boolean replyLater;
    /**
     * Lists are stored and returned as given, not copied, so edits made through a getter's result
     * change this comment.
     */
    @SerializedName("sharedWith")
    @Expose
    private List<String> sharedWith;
    @SerializedName("messageSeenBy")
    @Expose
    private List<String> messageSeenBy;
    /**
     * Dates stay as server strings; parsing them is left to callers.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("attachment")
    @Expose
    private Attachment attachment;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFileCommentId() {
        return fileCommentId;
    }

    public void setFileCommentId(String fileCommentId) {
        this.fileCommentId = fileCommentId;
    }

    public Boolean getReplyLater() {
        return replyLater;
    }

    public void setReplyLater(Boolean replyLater) {
        this.replyLater = replyLater;
    }

    public List<String> getSharedWith() {
        return sharedWith;
    }

    public void setSharedWith(List<String> sharedWith) {
        this.sharedWith = sharedWith;
    }

    public List<String> getMessageSeenBy() {
        return messageSeenBy;
    }

    public void setMessageSeenBy(List<String> messageSeenBy) {
        this.messageSeenBy = messageSeenBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }
}
