/*
 * Maps the comments part of the permission JSON. Gson binds each annotated field to its key, and
 * every field except label and cando holds a further node object of this package. ProjectDetails
 * reaches this class through its projectComments field. The accessors do no checks or copies, and
 * any key missing from the input leaves its field null.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectComments {


    @SerializedName("comments")
    @Expose
    private Comments comments;
    @SerializedName("convertToTask")
    @Expose
    private ConvertToTask convertToTask;
    @SerializedName("showReceipt")
    @Expose
    private ShowReceipt showReceipt;
    @SerializedName("clearAllReplies")
    @Expose
    private ClearAllReplies clearAllReplies;
    @SerializedName("clearReply")
    @Expose
    private ClearReply clearReply;
    @SerializedName("viewAttachment")
    @Expose
    private ViewAttachment viewAttachment;
    /**
     * label is a plain string taken from the JSON with no trimming or checks, so it can be null or
     * empty.
     */
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * This is null when the key is missing or holds JSON null, so compare with
     * Boolean.TRUE.equals(...) rather than unboxing.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("downloadAttachment")
    @Expose
    private DownloadAttachment downloadAttachment;
    @SerializedName("replyLater")
    @Expose
    private ReplyLater replyLater;
    @SerializedName("reply")
    @Expose
    private Reply reply;

    /**
     * The JSON key is the all-lowercase projectattachment. The annotation string, not the field or
     * type name, must match the payload exactly, or Gson silently leaves this field null.
     */
    @SerializedName("projectattachment")
    @Expose
    private Projectattachment projectattachment;

    /**
     * Returns the stored reference itself, so edits to the returned node change this object's
     * state.
     */
    public Projectattachment getProjectattachment() {
        return projectattachment;
    }

    public void setProjectattachment(Projectattachment projectattachment) {
        this.projectattachment = projectattachment;
    }

    public Comments getComments() {
        return comments;
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }


    public ConvertToTask getConvertToTask() {
        return convertToTask;
    }

    public void setConvertToTask(ConvertToTask convertToTask) {
        this.convertToTask = convertToTask;
    }

    public ShowReceipt getShowReceipt() {
        return showReceipt;
    }

    public void setShowReceipt(ShowReceipt showReceipt) {
        this.showReceipt = showReceipt;
    }

    public ClearAllReplies getClearAllReplies() {
        return clearAllReplies;
    }

    public void setClearAllReplies(ClearAllReplies clearAllReplies) {
        this.clearAllReplies = clearAllReplies;
    }

    public ClearReply getClearReply() {
        return clearReply;
    }

    public void setClearReply(ClearReply clearReply) {
        this.clearReply = clearReply;
    }

    public ViewAttachment getViewAttachment() {
        return viewAttachment;
    }

    public void setViewAttachment(ViewAttachment viewAttachment) {
        this.viewAttachment = viewAttachment;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public DownloadAttachment getDownloadAttachment() {
        return downloadAttachment;
    }

    public void setDownloadAttachment(DownloadAttachment downloadAttachment) {
        this.downloadAttachment = downloadAttachment;
    }

    public ReplyLater getReplyLater() {
        return replyLater;
    }

    public void setReplyLater(ReplyLater replyLater) {
        this.replyLater = replyLater;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

}
