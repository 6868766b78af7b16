/*
 * Maps one notification entry of an issue, read from the singular notification key of
 * IssuesDetail. Its description, creator and creation date are kept as raw strings.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationIssues {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Stays the unparsed JSON string, or null when the key is missing.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
