/*
 * Maps the full detail of one issue from JSON and is the root of the issue-detail object graph.
 * Scalar values are kept as the strings the JSON gives, with no parsing of dates, status, priority
 * or severity. The lists nest ActivityLog, IssueComment and NotificationIssues from this package,
 * along with assignee, task, task-project and custom-field types from other model packages. Gson
 * reads and writes the fields directly by reflection, so the accessors matter only to Java
 * callers. The getters hand out the stored references rather than copies.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.norrodor.android.model.IssuesMain.IssueAssigneeVM;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RisksMain.TaskProjectList;
import com.norrodor.android.model.TasksinProject;

public class IssuesDetail {

    /**
     * id and issueId come from two separate JSON keys. Nothing here relates them, so each has to
     * be read on its own.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("issueId")
    @Expose
    private String issueId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("detail")
    @Expose
    private String detail;
    /**
     * Status, type, priority and severity stay free strings. No enum or check limits them, so an
     * unknown value from the server is stored as is.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("severity")
    @Expose
    private String severity;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("projectName")
    @Expose
    private String projectName;
    /**
     * The date and time fields below are raw strings. dueDate and dueDateString come from separate
     * keys and neither is derived from the other. The actual dates stay null until the JSON
     * supplies them.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("actualStartDate")
    @Expose
    private String actualStartDate;
    @SerializedName("actualDueDate")
    @Expose
    private String actualDueDate;
    @SerializedName("dueDateString")
    @Expose
    private String dueDateString;
    /**
     * A primitive boolean, so a missing or null isArchive key leaves it false instead of null,
     * unlike the Boolean wrappers in IssueFilter. Callers therefore cannot tell an absent key from
     * false.
     */
    @SerializedName("isArchive")
    @Expose
    private boolean isArchive;
    /**
     * The key really reads issueAssingnees, so the SerializedName value must keep that spelling to
     * match the JSON. The null initializers on the lists equal Java's default, so an absent key
     * leaves null rather than an empty list, and callers must check before iterating.
     */
    @SerializedName("issueAssingnees")
    @Expose
    private List<String> issueAssingnees = null;
    /**
     * Holds assignees as objects with id, name and image. It sits beside the plain string list
     * above, which comes from its own key.
     */
    @SerializedName("issueAssigneeVM")
    @Expose
    private List<IssueAssigneeVM> issueAssigneeVM = null;
    @SerializedName("issueTaskVM")
    @Expose
    private List<TasksinProject> issueTaskVM = null;
    @SerializedName("linkedTasks")
    @Expose
    private List<String> linkedTasks = null;
    @SerializedName("taskProjectList")
    @Expose
    private List<TaskProjectList> taskProjectList = null;
    @SerializedName("customFieldData")
    @Expose
    private List<CustomFieldDatum> customFieldData = null;
    /**
     * The JSON key is the singular notification, while the field and accessors say notifications.
     * Only the SerializedName value has to match the payload.
     */
    @SerializedName("notification")
    @Expose
    private List<NotificationIssues> notifications = null;
    @SerializedName("activityLog")
    @Expose
    private List<ActivityLog> activityLog = null;
    /**
     * The updates key holds the comment thread. Each IssueComment carries the poster and a nested
     * Update with the message and an optional attachment.
     */
    @SerializedName("updates")
    @Expose
    private List<IssueComment> updates = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public String getActualDueDate() {
        return actualDueDate;
    }

    public void setActualDueDate(String actualDueDate) {
        this.actualDueDate = actualDueDate;
    }

    public String getDueDateString() {
        return dueDateString;
    }

    public void setDueDateString(String dueDateString) {
        this.dueDateString = dueDateString;
    }

    /**
     * Named getIsArchive rather than isArchive. Gson ignores accessor names, so renaming this
     * affects only Java callers.
     */
    public boolean getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }

    /**
     * Returns the stored list itself, which may be null. Adding to it changes this object's state
     * directly.
     */
    public List<String> getIssueAssingnees() {
        return issueAssingnees;
    }

    public void setIssueAssingnees(List<String> issueAssingnees) {
        this.issueAssingnees = issueAssingnees;
    }

    public List<IssueAssigneeVM> getIssueAssigneeVM() {
        return issueAssigneeVM;
    }

    public void setIssueAssigneeVM(List<IssueAssigneeVM> issueAssigneeVM) {
        this.issueAssigneeVM = issueAssigneeVM;
    }

    public List<TasksinProject> getIssueTaskVM() {
        return issueTaskVM;
    }

    public void setIssueTaskVM(List<TasksinProject> issueTaskVM) {
        this.issueTaskVM = issueTaskVM;
    }

    public List<String> getLinkedTasks() {
        return linkedTasks;
    }

    public void setLinkedTasks(List<String> linkedTasks) {
        this.linkedTasks = linkedTasks;
    }

    public List<TaskProjectList> getTaskProjectList() {
        return taskProjectList;
    }

    public void setTaskProjectList(List<TaskProjectList> taskProjectList) {
        this.taskProjectList = taskProjectList;
    }

    public List<CustomFieldDatum> getCustomFieldData() {
        return customFieldData;
    }

    public void setCustomFieldData(List<CustomFieldDatum> customFieldData) {
        this.customFieldData = customFieldData;
    }

    public List<NotificationIssues> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationIssues> notifications) {
        this.notifications = notifications;
    }

    public List<ActivityLog> getActivityLog() {
        return activityLog;
    }

    public void setActivityLog(List<ActivityLog> activityLog) {
        this.activityLog = activityLog;
    }

    public List<IssueComment> getUpdates() {
        return updates;
    }

    public void setUpdates(List<IssueComment> updates) {
        this.updates = updates;
    }

}
