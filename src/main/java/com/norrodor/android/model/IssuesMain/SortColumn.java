/*
 * Maps a user's sort settings, plus the userId they belong to. For each of five kinds (task,
 * meeting, issue, risk and project) it holds a string list and a separate order string, paired by
 * name. Lists are null when their key is absent.
 */
package com.norrodor.android.model.IssuesMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SortColumn {

    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Each list pairs with the Order string after it only by naming. Nothing here ties them
     * together, so changing one leaves the other as it was.
     */
    @SerializedName("task")
    @Expose
    private List<String> task = null;
    /**
     * Order values are free strings. No check limits them, so any text a caller sets is stored and
     * written back as is.
     */
    @SerializedName("taskOrder")
    @Expose
    private String taskOrder;
    @SerializedName("meeting")
    @Expose
    private List<String> meeting = null;
    @SerializedName("meetingOrder")
    @Expose
    private String meetingOrder;
    @SerializedName("issue")
    @Expose
    private List<String> issue = null;
    @SerializedName("issueOrder")
    @Expose
    private String issueOrder;
    @SerializedName("risk")
    @Expose
    private List<String> risk = null;
    @SerializedName("riskOrder")
    @Expose
    private String riskOrder;
    @SerializedName("project")
    @Expose
    private List<String> project = null;
    @SerializedName("projectOrder")
    @Expose
    private String projectOrder;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list rather than a copy, or null when the task key was absent.
     */
    public List<String> getTask() {
        return task;
    }

    public void setTask(List<String> task) {
        this.task = task;
    }

    public String getTaskOrder() {
        return taskOrder;
    }

    public void setTaskOrder(String taskOrder) {
        this.taskOrder = taskOrder;
    }

    public List<String> getMeeting() {
        return meeting;
    }

    public void setMeeting(List<String> meeting) {
        this.meeting = meeting;
    }

    public String getMeetingOrder() {
        return meetingOrder;
    }

    public void setMeetingOrder(String meetingOrder) {
        this.meetingOrder = meetingOrder;
    }

    public List<String> getIssue() {
        return issue;
    }

    public void setIssue(List<String> issue) {
        this.issue = issue;
    }

    public String getIssueOrder() {
        return issueOrder;
    }

    public void setIssueOrder(String issueOrder) {
        this.issueOrder = issueOrder;
    }

    public List<String> getRisk() {
        return risk;
    }

    public void setRisk(List<String> risk) {
        this.risk = risk;
    }

    public String getRiskOrder() {
        return riskOrder;
    }

    public void setRiskOrder(String riskOrder) {
        this.riskOrder = riskOrder;
    }

    public List<String> getProject() {
        return project;
    }

    public void setProject(List<String> project) {
        this.project = project;
    }

    public String getProjectOrder() {
        return projectOrder;
    }

    public void setProjectOrder(String projectOrder) {
        this.projectOrder = projectOrder;
    }

}
