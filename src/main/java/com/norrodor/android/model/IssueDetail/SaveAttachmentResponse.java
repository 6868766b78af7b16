/*
 * Gson model for a reply that maps the "attachments" array to SaveAttachment entries and "counts"
 * to a nested Counts object with the totals.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveAttachmentResponse {

    @SerializedName("attachments")
    @Expose
    private List<SaveAttachment> attachments = null;
    /**
     * Stays null if the JSON has no counts object.
     */
    @SerializedName("counts")
    @Expose
    private Counts counts;

    public List<SaveAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<SaveAttachment> attachments) {
        this.attachments = attachments;
    }

    public Counts getCounts() {
        return counts;
    }

    public void setCounts(Counts counts) {
        this.counts = counts;
    }

}
