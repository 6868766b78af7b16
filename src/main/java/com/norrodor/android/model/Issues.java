/*
 * Maps an issue in summary form with only title, priority, severity, status and due date. These
 * are a subset of the keys IssuesDetail maps under the same names.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Issues {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("severity")
    @Expose
    private String severity;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Raw due-date string that nothing parses. Comparing two of these as Strings orders them by
     * text, not by date.
     */
    @SerializedName("dueDate")
    @Expose
    private String dueDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

}
