/*
 * Maps one activity-log entry of an issue detail from JSON: a message, who created it and when,
 * each kept as a plain string.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityLog {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Kept as the raw string from the JSON. Nothing here parses or checks it, so callers handle
     * its format and a null value themselves.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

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

}
