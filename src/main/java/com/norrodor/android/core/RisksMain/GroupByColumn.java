/*
 * Holds one user's group-by choices for tasks, meetings, issues and risks as Gson fields, read
 * from or written to JSON by the annotated keys. Risks_Get nests one of these in the risk search
 * response, and plain getters and setters expose each list.
 */
package com.norrodor.android.core.RisksMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupByColumn {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("taskGroupBy")
    @Expose
    private List<String> taskGroupBy = null;
    @SerializedName("meetingGroupBy")
    @Expose
    private List<Object> meetingGroupBy = null;
    @SerializedName("issueGroupBy")
    @Expose
    private List<Object> issueGroupBy = null;
    @SerializedName("riskGroupBy")
    @Expose
    private List<String> riskGroupBy = null;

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

    public List<Object> getMeetingGroupBy() {
        return meetingGroupBy;
    }

    public void setMeetingGroupBy(List<Object> meetingGroupBy) {
        this.meetingGroupBy = meetingGroupBy;
    }

    public List<Object> getIssueGroupBy() {
        return issueGroupBy;
    }

    public void setIssueGroupBy(List<Object> issueGroupBy) {
        this.issueGroupBy = issueGroupBy;
    }

    public List<String> getRiskGroupBy() {
        return riskGroupBy;
    }

    public void setRiskGroupBy(List<String> riskGroupBy) {
        this.riskGroupBy = riskGroupBy;
    }

}
