/*
 * Gson model of sort settings: for projects, tasks, meetings, issues and risks it keeps a list
 * paired with an order string, plus a user id and an Integer type. Getters and setters only store
 * and return references.
 */
package com.norrodor.android.model.task.tasklisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortColumn {

/**
 * Object-typed, so Gson keeps the JSON value as it is: a String for text, or a Double for a number
 * such as 7.
 */
@SerializedName("userId")
@Expose
private Object userId;
/**
 * Elements of a List<Object> take JSON-native types, and only the task list is typed List<String>;
 * a number here arrives as a Double and an object as a map.
 */
@SerializedName("project")
@Expose
private List<Object> project = null;
@SerializedName("projectOrder")
@Expose
private String projectOrder;
@SerializedName("task")
@Expose
private List<String> task = null;
/**
 * Free text from the server; no check limits it to particular values.
 */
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
@SerializedName("risk")
@Expose
private List<Object> risk = null;
@SerializedName("riskOrder")
@Expose
private String riskOrder;
/**
 * Boxed, so a missing key leaves null, and unboxing it to int then throws NullPointerException.
 */
@SerializedName("type")
@Expose
private Integer type;

public Object getUserId() {
return userId;
}

public void setUserId(Object userId) {
this.userId = userId;
}

public List<Object> getProject() {
return project;
}

public void setProject(List<Object> project) {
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

public List<Object> getRisk() {
return risk;
}

public void setRisk(List<Object> risk) {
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
