/*
 * Carries sort settings for five kinds of list (project, task, meeting, issue and risk), each as a
 * list of String values plus one order String, and also an Integer type. Values go in through the
 * setters. Only the task list and its order can be read back, through getTask and getTaskOrder.
 * Gson maps each field to the JSON key of the same name.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortColumn {

    @SerializedName("project")
    @Expose
    private List<String> project;
    @SerializedName("projectOrder")
    @Expose
    private String projectOrder;
    @SerializedName("task")
    @Expose
    private List<String> task;
    @SerializedName("taskOrder")
    @Expose
    private String taskOrder;
    @SerializedName("meeting")
    @Expose
    private List<String> meeting;
    @SerializedName("meetingOrder")
    @Expose
    private String meetingOrder;
    @SerializedName("issue")
    @Expose
    private List<String> issue;
    @SerializedName("issueOrder")
    @Expose
    private String issueOrder;
    @SerializedName("risk")
    @Expose
    private List<String> risk;
    @SerializedName("riskOrder")
    @Expose
    private String riskOrder;
    /**
     * Boxed Integer, so it stays null until setType is called; with Gson's default settings a null
     * field is left out when the object is written to JSON, and the same holds for any list or
     * order String that is never set.
     */
    @SerializedName("type")
    @Expose
    private Integer type;

    public void setProject(List<String> project) {
        this.project = project;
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

    public void setMeeting(List<String> meeting) {
        this.meeting = meeting;
    }

    public void setMeetingOrder(String meetingOrder) {
        this.meetingOrder = meetingOrder;
    }

    public void setIssue(List<String> issue) {
        this.issue = issue;
    }

    public void setIssueOrder(String issueOrder) {
        this.issueOrder = issueOrder;
    }

    public void setRisk(List<String> risk) {
        this.risk = risk;
    }

    public void setRiskOrder(String riskOrder) {
        this.riskOrder = riskOrder;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
