/*
 * Holds a user's sort settings as read from JSON by Gson. It is arranged as pairs of a column list
 * and an order string for projects, tasks, meetings, issues and risks, plus a user id and a
 * numeric type. Risks_Get nests one of these in each search response. Every field is a reference
 * type, so any key that is missing from the JSON, or any value that is never set, stays null.
 */
package com.norrodor.android.core.RisksMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortColumn {

    @SerializedName("project")
    @Expose
    private List<String> project = null;
    @SerializedName("projectOrder")
    @Expose
    private String projectOrder;
    @SerializedName("task")
    @Expose
    private List<String> task = null;
    @SerializedName("taskOrder")
    @Expose
    private String taskOrder;
    @SerializedName("meeting")
    @Expose
    private List<Object> meeting = null;
    @SerializedName("meetingOrder")
    @Expose
    private String meetingOrder;
    @SerializedName("issue")
    @Expose
    private List<Object> issue = null;
    @SerializedName("issueOrder")
    @Expose
    private String issueOrder;
    /**
     * The risk list and riskOrder are the pair that applies to risk results.
     */
    @SerializedName("risk")
    @Expose
    private List<String> risk = null;
    @SerializedName("riskOrder")
    @Expose
    private String riskOrder;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("type")
    @Expose
    private Integer type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public List<Object> getMeeting() {
        return meeting;
    }

    public void setMeeting(List<Object> meeting) {
        this.meeting = meeting;
    }

    public String getMeetingOrder() {
        return meetingOrder;
    }

    public void setMeetingOrder(String meetingOrder) {
        this.meetingOrder = meetingOrder;
    }

    public List<Object> getIssue() {
        return issue;
    }

    public void setIssue(List<Object> issue) {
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
