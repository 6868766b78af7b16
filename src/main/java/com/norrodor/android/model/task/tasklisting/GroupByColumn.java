/*
 * Gson model of one user's group-by settings. It keeps a separate list of strings for each of
 * tasks, meetings, issues, risks and projects, under the JSON keys named in the annotations.
 */
package com.norrodor.android.model.task.tasklisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupByColumn {

@SerializedName("userId")
@Expose
private String userId;
/**
 * Each of these lists stays null when its key is missing from the JSON, so an absent setting and
 * an empty one differ: null versus a list of size zero.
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

/**
 * Returns the held list, so edits made through it change this object.
 */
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
