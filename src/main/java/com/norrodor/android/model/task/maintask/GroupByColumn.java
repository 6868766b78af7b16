/*
 * Gson-mapped group-by settings for one user: a userId plus a separate list of strings for each of
 * five record kinds (tasks, meetings, issues, risks, projects). Each list is read as-is from JSON
 * with no defaults filled in. TaskMain carries one instance under its "groupByColumn" key.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupByColumn {

    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * The explicit null matches the field default. Gson keeps it when the key is absent, so every
     * one of these lists must be null-checked before iterating.
     */
    @SerializedName("taskGroupBy")
    @Expose
    private java.util.List<String> taskGroupBy = null;
    @SerializedName("meetingGroupBy")
    @Expose
    private java.util.List<String> meetingGroupBy = null;
    @SerializedName("issueGroupBy")
    @Expose
    private java.util.List<String> issueGroupBy = null;
    @SerializedName("riskGroupBy")
    @Expose
    private java.util.List<String> riskGroupBy = null;
    @SerializedName("projectGroupBy")
    @Expose
    private java.util.List<String> projectGroupBy = null;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object.
     */
    public java.util.List<String> getTaskGroupBy() {
        return taskGroupBy;
    }

    public void setTaskGroupBy(java.util.List<String> taskGroupBy) {
        this.taskGroupBy = taskGroupBy;
    }

    public java.util.List<String> getMeetingGroupBy() {
        return meetingGroupBy;
    }

    public void setMeetingGroupBy(java.util.List<String> meetingGroupBy) {
        this.meetingGroupBy = meetingGroupBy;
    }

    public java.util.List<String> getIssueGroupBy() {
        return issueGroupBy;
    }

    public void setIssueGroupBy(java.util.List<String> issueGroupBy) {
        this.issueGroupBy = issueGroupBy;
    }

    public java.util.List<String> getRiskGroupBy() {
        return riskGroupBy;
    }

    public void setRiskGroupBy(java.util.List<String> riskGroupBy) {
        this.riskGroupBy = riskGroupBy;
    }

    public java.util.List<String> getProjectGroupBy() {
        return projectGroupBy;
    }

    public void setProjectGroupBy(java.util.List<String> projectGroupBy) {
        this.projectGroupBy = projectGroupBy;
    }
}
