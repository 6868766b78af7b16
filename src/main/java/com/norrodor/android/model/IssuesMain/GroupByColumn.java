/*
 * Gson model for one user's group-by settings, with a separate list of strings for each record
 * kind: task, meeting, issue, risk and project. Gson fills each list on its own from its JSON key.
 * Any key the JSON lacks leaves that list null, so callers can tell a missing kind apart from an
 * empty selection.
 */
package com.norrodor.android.model.IssuesMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupByColumn {

    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Each setter replaces the stored list reference, and each getter returns that same list, so
     * changes made through a returned list also show in this object.
     */
    @SerializedName("taskGroupBy")
    @Expose
    private List<String> taskGroupBy = null;
    @SerializedName("meetingGroupBy")
    @Expose
    private List<String> meetingGroupBy = null;
    @SerializedName("issueGroupBy")
    @Expose
    private List<String> issueGroupBy = null;
    @SerializedName("riskGroupBy")
    @Expose
    private List<String> riskGroupBy = null;
    @SerializedName("projectGroupBy")
    @Expose
    private List<String> projectGroupBy = null;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getTaskGroupBy() {
        return taskGroupBy;
    }

    public void setTaskGroupBy(List<String> taskGroupBy) {
        this.taskGroupBy = taskGroupBy;
    }

    public List<String> getMeetingGroupBy() {
        return meetingGroupBy;
    }

    public void setMeetingGroupBy(List<String> meetingGroupBy) {
        this.meetingGroupBy = meetingGroupBy;
    }

    public List<String> getIssueGroupBy() {
        return issueGroupBy;
    }

    public void setIssueGroupBy(List<String> issueGroupBy) {
        this.issueGroupBy = issueGroupBy;
    }

    public List<String> getRiskGroupBy() {
        return riskGroupBy;
    }

    public void setRiskGroupBy(List<String> riskGroupBy) {
        this.riskGroupBy = riskGroupBy;
    }

    public List<String> getProjectGroupBy() {
        return projectGroupBy;
    }

    public void setProjectGroupBy(List<String> projectGroupBy) {
        this.projectGroupBy = projectGroupBy;
    }

}
