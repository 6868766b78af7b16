/*
 * Maps the content of one issue comment, held by IssueComment: the message text, its creation date
 * and an optional nested SaveAttachment.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Update {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * Null when the JSON has no attachment key or sends null. Code that reads document fields from
     * it must check it first.
     */
    @SerializedName("attachment")
    @Expose
    private SaveAttachment attachment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public SaveAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(SaveAttachment attachment) {
        this.attachment = attachment;
    }

}
