/*
 * Describes one chat message for Gson and Java serialization. It holds ids of the message, its
 * parent and its group, plus text, author and date strings. It also has three boxed flags, an
 * integer type and reply count, two lists of user ids, a nested thread of UserMessage objects and
 * an optional attachment. Because the thread list holds the same type, a message can carry a tree
 * of replies.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.io.Serializable;

public class UserMessage implements Serializable {

    @SerializedName("messageId")
    @Expose
    private String messageId;
    /**
     * parentId and threadList are independent fields; nothing here keeps a reply's parentId in
     * step with the message whose thread holds it.
     */
    @SerializedName("parentId")
    @Expose
    private String parentId;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * isDeleted, isEdited and replyLater are boxed, so each is null when its key is missing and
     * must be checked before unboxing.
     */
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("isEdited")
    @Expose
    private Boolean isEdited;
    @SerializedName("replyLater")
    @Expose
    private Boolean replyLater;
    /**
     * messageType and numberOfReplies are primitive ints, so a missing key reads as 0, the same as
     * an explicit 0 in the JSON.
     */
    @SerializedName("messageType")
    @Expose
    private int messageType;
    /**
     * Stored on its own rather than derived from threadList, so the two can differ; for example, a
     * count of 3 can sit beside a thread list with one entry.
     */
    @SerializedName("numberOfReplies")
    @Expose
    private int numberOfReplies;
    /**
     * Both id lists stay null when absent, as the explicit null initializers match the default.
     */
    @SerializedName("messageSeenBy")
    @Expose
    private List<String> messageSeenBy = null;
    @SerializedName("repliesByUserIds")
    @Expose
    private List<String> repliesByUserIds = null;
    /**
     * Each entry is a full UserMessage that can have its own thread list, so Gson reads and writes
     * the nested lists recursively.
     */
    @SerializedName("threadList")
    @Expose
    private List<UserMessage> threadList = null;
    /**
     * Null when the JSON has no userAttachment key; otherwise it holds the attachment's id, name,
     * path and thumbnail.
     */
    @SerializedName("userAttachment")
    @Expose
    private SaveAttachmentResponse userAttachment;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Boolean getIsEdited() {
        return isEdited;
    }

    public void setIsEdited(Boolean isEdited) {
        this.isEdited = isEdited;
    }

    public Boolean getReplyLater() {
        return replyLater;
    }

    public void setReplyLater(Boolean replyLater) {
        this.replyLater = replyLater;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getNumberOfReplies() {
        return numberOfReplies;
    }

    public void setNumberOfReplies(int numberOfReplies) {
        this.numberOfReplies = numberOfReplies;
    }

    public List<String> getMessageSeenBy() {
        return messageSeenBy;
    }

    public void setMessageSeenBy(List<String> messageSeenBy) {
        this.messageSeenBy = messageSeenBy;
    }

    public List<String> getRepliesByUserIds() {
        return repliesByUserIds;
    }

    public void setRepliesByUserIds(List<String> repliesByUserIds) {
        this.repliesByUserIds = repliesByUserIds;
    }

    public List<UserMessage> getThreadList() {
        return threadList;
    }

    public void setThreadList(List<UserMessage> threadList) {
        this.threadList = threadList;
    }

    public SaveAttachmentResponse getUserAttachment() {
        return userAttachment;
    }

    public void setUserAttachment(SaveAttachmentResponse userAttachment) {
        this.userAttachment = userAttachment;
    }

}
