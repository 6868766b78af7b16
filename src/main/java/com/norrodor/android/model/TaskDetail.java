/*
 * Maps one task-detail JSON response through Gson, each field bound to the key in its
 * @SerializedName, gathering the task and the related records nested under it in one object. It
 * does no work beyond storage: setters keep the reference they are given and getters return it
 * unchanged. Unlike RepeatTaskModel it is not Serializable.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.task.todo.mToDoList;

import java.util.List;

public class TaskDetail {
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    @SerializedName("entity")
    @Expose
    private Entity entity;

    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a LinkedTreeMap for an
     * object, an ArrayList for an array, a Double for any number, a String or a Boolean; callers
     * must check the runtime type before casting.
     */
    @SerializedName("project")
    @Expose
    private Object project;
    @SerializedName("userTaskEffort")
    @Expose
    private String userTaskEffort;
    @SerializedName("taskOwner")
    @Expose
    private TaskOwner taskOwner;
    /**
     * Each list stays null when its key is absent from the JSON and becomes an empty list when the
     * key holds an empty array, so callers need to handle both.
     */
    @SerializedName("assignee")
    @Expose
    private List<Assignee> assignee = null;
    @SerializedName("meetings")
    @Expose
    private List<MeetingData> meetings = null;
    @SerializedName("taskEfforts")
    @Expose
    private List<TaskEfforts> taskEfforts = null;
    @SerializedName("issues")
    @Expose
    private List<Issues> issues = null;
    @SerializedName("risks")
    @Expose
    private List<Risks> risks = null;
    @SerializedName("timeSheetStatus")
    @Expose
    private Object timeSheetStatus;
    /**
     * A boxed Boolean that is null when the key is missing, so if (getSuccess()) throws
     * NullPointerException in that case, while Boolean.TRUE.equals(getSuccess()) does not.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("notifications")
    @Expose
    private List<NotificationTask> notifications = null;

    /**
     * A single object, unlike the meetings list above; a JSON array under this key makes Gson fail
     * the whole parse with a JsonSyntaxException.
     */
    @SerializedName("upComingMeeting")
    @Expose
    private UpcomingMeeting upComingMeeting = null;

    @SerializedName("toDoList")
    @Expose
    private List<mToDoList> toDoList = null;

    public List<mToDoList> getToDoList() {
        return toDoList;
    }

    public void setToDoList(List<mToDoList> toDoList) {
        this.toDoList = toDoList;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public UpcomingMeeting getUpComingMeeting() {
        return upComingMeeting;
    }

    public void setUpComingMeeting(UpcomingMeeting upComingMeeting) {
        this.upComingMeeting = upComingMeeting;
    }

    public Object getProject() {
        return project;
    }

    public void setProject(Object project) {
        this.project = project;
    }

    public String getUserTaskEffort() {
        return userTaskEffort;
    }

    public void setUserTaskEffort(String userTaskEffort) {
        this.userTaskEffort = userTaskEffort;
    }

    public TaskOwner getTaskOwner() {
        return taskOwner;
    }

    public void setTaskOwner(TaskOwner taskOwner) {
        this.taskOwner = taskOwner;
    }

    public List<Assignee> getAssignee() {
        return assignee;
    }

    public void setAssignee(List<Assignee> assignee) {
        this.assignee = assignee;
    }

    public List<MeetingData> getMeetings() {
        return meetings;
    }

    public void setMeetings(List<MeetingData> meetings) {
        this.meetings = meetings;
    }

    public List<TaskEfforts> getTaskEfforts() {
        return taskEfforts;
    }

    public void setTaskEfforts(List<TaskEfforts> taskEfforts) {
        this.taskEfforts = taskEfforts;
    }

    public List<Issues> getIssues() {
        return issues;
    }

    public void setIssues(List<Issues> issues) {
        this.issues = issues;
    }

    public List<Risks> getRisks() {
        return risks;
    }

    public void setRisks(List<Risks> risks) {
        this.risks = risks;
    }

    /**
     * Same runtime-type rule as project: the value is whatever Gson built for the JSON node, so a
     * number sent as 2 arrives as the Double 2.0.
     */
    public Object getTimeSheetStatus() {
        return timeSheetStatus;
    }

    public void setTimeSheetStatus(Object timeSheetStatus) {
        this.timeSheetStatus = timeSheetStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<NotificationTask> getNotifications() {
        return notifications;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getNotifications.
     */
    public void setNotifications(List<NotificationTask> notifications) {
        this.notifications = notifications;
    }



}
