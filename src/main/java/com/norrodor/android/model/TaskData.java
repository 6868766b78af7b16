/*
 * Holds one task as decoded from JSON by Gson: each field's @SerializedName gives the JSON key it
 * is read from and written to, and @Expose keeps it included when Gson is built to skip fields
 * without that annotation. Gson sets the fields directly, so the accessors matter only to code
 * that reads or changes a task after decoding. Most values stay as the JSON gave them: dates and
 * times as Strings, flags as Boolean, and several fields whose shape is open typed as Object or
 * List<Object>. Nothing here checks, converts or links one field to another.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskData {

    /**
     * The actual* keys are separate from dueDate, dueTime, startTime and the *DateString keys
     * below; no code here copies one into another, so each holds only what its own JSON key
     * supplied.
     */
    @SerializedName("actualDueDateString")
    @Expose
    private String actualDueDateString;
    @SerializedName("actualDueTime")
    @Expose
    private String actualDueTime;
    @SerializedName("actualStartDateString")
    @Expose
    private String actualStartDateString;
    @SerializedName("actualStartTime")
    @Expose
    private String actualStartTime;
    /**
     * Both id and taskId are read from their own keys and are never compared or filled from each
     * other here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;
    @SerializedName("ownerId")
    @Expose
    private String ownerId;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    @SerializedName("dueTime")
    @Expose
    private String dueTime;
    @SerializedName("startTime")
    @Expose
    private String startTime;

    /**
     * Typed Object, so Gson fills these with whatever JSON type arrives: a JSON string becomes a
     * String, a number a Double, an object a map, and null or a missing key leaves null; callers
     * must check the type before casting.
     */
    @SerializedName("dueDateString")
    @Expose
    private Object dueDateString;
    @SerializedName("startDateString")
    @Expose
    private Object startDateString;

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The four effort and estimate fields are Object for the same reason, so a JSON value of 2
     * arrives as the Double 2.0, not an Integer, and casting it straight to Integer throws
     * ClassCastException.
     */
    @SerializedName("estimatedHrs")
    @Expose
    private Object estimatedHrs;
    @SerializedName("estimatedMins")
    @Expose
    private Object estimatedMins;
    @SerializedName("effortHrs")
    @Expose
    private Object effortHrs;
    @SerializedName("effortMins")
    @Expose
    private Object effortMins;
    /**
     * totalEffort is read from its own key as a String; it is not computed here from effortHrs and
     * effortMins.
     */
    @SerializedName("totalEffort")
    @Expose
    private String totalEffort;
    /**
     * Integer rather than int, so a missing key leaves null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("assigneeId")
    @Expose
    private String assigneeId;
    /**
     * The list fields start null and Gson replaces them only when the key is present, so any list
     * getter may return null rather than an empty list.
     */
    @SerializedName("assigneeList")
    @Expose
    private List<String> assigneeList = null;
    @SerializedName("unreadComments")
    @Expose
    private List<UnreadComment> unreadComments = null;
    /**
     * Boolean wrappers like this one stay null when the key is absent; using one directly in a
     * condition unboxes it and throws NullPointerException on null.
     */
    @SerializedName("isSharedTask")
    @Expose
    private Boolean isSharedTask;
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("progress")
    @Expose
    private Integer progress;
    /**
     * projectId is Object as well, so a numeric id arrives as a Double and a string id as a
     * String.
     */
    @SerializedName("projectId")
    @Expose
    private Object projectId;
    @SerializedName("repeatedTask")
    @Expose
    private String repeatedTask;
    @SerializedName("repeatEndDate")
    @Expose
    private String repeatEndDate;
    @SerializedName("nextRepeatDate")
    @Expose
    private String nextRepeatDate;
    /**
     * Elements of these List<Object> fields are whatever Gson makes of each JSON element; a JSON
     * object element becomes a map, not a typed model.
     */
    @SerializedName("checkList")
    @Expose
    private List<Object> checkList = null;
    @SerializedName("linkedTasks")
    @Expose
    private List<Object> linkedTasks = null;
    @SerializedName("staredUserIds")
    @Expose
    private List<Object> staredUserIds = null;
    @SerializedName("userColors")
    @Expose
    private List<UserColor> userColors = null;
    @SerializedName("teamList")
    @Expose
    private List<Object> teamList = null;
    @SerializedName("meetingsEnabled")
    @Expose
    private Boolean meetingsEnabled;
    @SerializedName("progressDate")
    @Expose
    private String progressDate;
    @SerializedName("reviewDate")
    @Expose
    private String reviewDate;
    @SerializedName("completeDate")
    @Expose
    private String completeDate;
    @SerializedName("cancelDate")
    @Expose
    private String cancelDate;
    @SerializedName("firstStatusChangeDate")
    @Expose
    private String firstStatusChangeDate;
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    /**
     * The JSON key __ko_mapping__ is mapped onto koMapping; the field name itself plays no part in
     * decoding.
     */
    @SerializedName("__ko_mapping__")
    @Expose
    private KoMapping koMapping;

    /**
     * Returns the Object-typed dueDateString, while getDueDate below returns the String dueDate;
     * the two come from different JSON keys.
     */
    public Object getDueDateString() {
        return dueDateString;
    }

    /**
     * This overload stores into dueDateString, and setDueDate(String) below stores into dueDate;
     * Java picks the String one for any argument whose static type is String, so reaching this one
     * takes an argument typed Object or another non-String type.
     */
    public void setDueDate(Object dueDateString) {
        this.dueDateString = dueDateString;
    }
    public Object getStartDateString() {
        return startDateString;
    }

    /**
     * Stores into startDateString, the same field getStartDateString returns.
     */
    public void setStartDate(Object startDateString) {
        this.startDateString = startDateString;
    }
    /**
     * Returns actualDueDateString; the getter and setter drop the String suffix but read and write
     * that same field.
     */
    public String getActualDueDate() {
        return actualDueDateString;
    }

    public void setActualDueDate(String actualDueDate) {
        this.actualDueDateString = actualDueDate;
    }

    public String getActualDueTime() {
        return actualDueTime;
    }

    public void setActualDueTime(String actualDueTime) {
        this.actualDueTime = actualDueTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    /**
     * Pairs with setActualStartDate to read and write actualStartDateString.
     */
    public String getActualStartDate() {
        return actualStartDateString;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDateString = actualStartDate;
    }


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsStared() {
        return isStared;
    }

    public void setIsStared(Boolean isStared) {
        this.isStared = isStared;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Object getEstimatedHrs() {
        return estimatedHrs;
    }

    public void setEstimatedHrs(Object estimatedHrs) {
        this.estimatedHrs = estimatedHrs;
    }

    public Object getEstimatedMins() {
        return estimatedMins;
    }

    public void setEstimatedMins(Object estimatedMins) {
        this.estimatedMins = estimatedMins;
    }

    public Object getEffortMins() {
        return effortMins;
    }

    public void setEffortMins(Object effortMins) {
        this.effortMins = effortMins;
    }

    public Object getEffortHrs() {
        return effortHrs;
    }

    public void setEffortHrs(Object effortHrs) {
        this.effortHrs = effortHrs;
    }

    public String getTotalEffort() {
        return totalEffort;
    }

    public void setTotalEffort(String totalEffort) {
        this.totalEffort = totalEffort;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    /**
     * Returns the stored list itself with no copy, so a caller that edits it changes this task's
     * list; the other list getters behave the same way.
     */
    public List<String> getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(List<String> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public List<UnreadComment> getUnreadComments() {
        return unreadComments;
    }

    public void setUnreadComments(List<UnreadComment> unreadComments) {
        this.unreadComments = unreadComments;
    }

    public List<Object> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<Object> teamList) {
        this.teamList = teamList;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }


    public Boolean getIsSharedTask() {
        return isSharedTask;
    }

    public void setIsSharedTask(Boolean isSharedTask) {
        this.isSharedTask = isSharedTask;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * progress is kept as the decoded Integer with no range check, so whatever the JSON held is
     * returned as is.
     */
    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Object getProjectId() {
        return projectId;
    }

    public void setProjectId(Object projectId) {
        this.projectId = projectId;
    }

    public String getRepeatedTask() {
        return repeatedTask;
    }

    public void setRepeatedTask(String repeatedTask) {
        this.repeatedTask = repeatedTask;
    }

    public String getRepeatEndDate() {
        return repeatEndDate;
    }

    public void setRepeatEndDate(String repeatEndDate) {
        this.repeatEndDate = repeatEndDate;
    }

    public String getNextRepeatDate() {
        return nextRepeatDate;
    }

    public void setNextRepeatDate(String nextRepeatDate) {
        this.nextRepeatDate = nextRepeatDate;
    }

    public List<Object> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<Object> checkList) {
        this.checkList = checkList;
    }

    public List<Object> getLinkedTasks() {
        return linkedTasks;
    }

    public void setLinkedTasks(List<Object> linkedTasks) {
        this.linkedTasks = linkedTasks;
    }

    public List<Object> getStaredUserIds() {
        return staredUserIds;
    }

    public void setStaredUserIds(List<Object> staredUserIds) {
        this.staredUserIds = staredUserIds;
    }

    public List<UserColor> getUserColors() {
        return userColors;
    }

    public void setUserColors(List<UserColor> userColors) {
        this.userColors = userColors;
    }

    public Boolean getMeetingsEnabled() {
        return meetingsEnabled;
    }

    public void setMeetingsEnabled(Boolean meetingsEnabled) {
        this.meetingsEnabled = meetingsEnabled;
    }

    public String getProgressDate() {
        return progressDate;
    }

    public void setProgressDate(String progressDate) {
        this.progressDate = progressDate;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getFirstStatusChangeDate() {
        return firstStatusChangeDate;
    }

    public void setFirstStatusChangeDate(String firstStatusChangeDate) {
        this.firstStatusChangeDate = firstStatusChangeDate;
    }

    /**
     * isDeleted is only a decoded flag; nothing here filters or hides a task when it is true.
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the decoded __ko_mapping__ value, or null when the JSON had no such key.
     */
    public KoMapping getKoMapping() {
        return koMapping;
    }

    public void setKoMapping(KoMapping koMapping) {
        this.koMapping = koMapping;
    }

}
