/*
 * Carries the full record of one task as Gson maps it from JSON, covering title and text, due and
 * effort figures, ownership and assignment, status and progress, repeat schedule, and audit dates
 * and users. Each field is tied to its JSON key by @SerializedName, so Java names can change
 * without touching the wire format, while changing an annotation value breaks the mapping. No
 * method converts or validates anything: dates stay strings, effort stays split into hour and
 * minute counts, and getters return stored references unchanged.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reads and writes the fields directly, not through these accessors, so renaming a method
 * such as getIsStared has no effect on the JSON.
 */
public class UserTask_ {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed Boolean: null when the key is absent, so using it directly in a condition throws
     * NullPointerException; Boolean.TRUE.equals avoids that.
     */
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    /**
     * Hours and minutes are two independent Integers with no carry between them; a caller wanting
     * total minutes must combine them after checking both for null, for example 2 hours and 30
     * minutes give 2 * 60 + 30 = 150.
     */
    @SerializedName("estimatedHrs")
    @Expose
    private Integer estimatedHrs;
    @SerializedName("estimatedMins")
    @Expose
    private Integer estimatedMins;
    @SerializedName("effortMins")
    @Expose
    private Integer effortMins;
    @SerializedName("effortHrs")
    @Expose
    private Integer effortHrs;
    /**
     * A string that this class never derives from effortHrs and effortMins; whatever the JSON
     * sends is kept as is, so it can disagree with the two counts.
     */
    @SerializedName("totalEffort")
    @Expose
    private String totalEffort;
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("assigneeId")
    @Expose
    private String assigneeId;
    /**
     * Holds assignee entries as plain strings next to the single assigneeId; nothing here adds
     * assigneeId to this list or checks that it is in it.
     */
    @SerializedName("assigneeList")
    @Expose
    private List<String> assigneeList = null;
    /**
     * Unlike the count under the same key in UserTask, here the JSON value must be an array of
     * comment objects; a number under this key makes Gson throw JsonSyntaxException.
     */
    @SerializedName("unreadComments")
    @Expose
    private List<UnreadComment> unreadComments = null;
    /**
     * Element type Object means each entry is a Gson-built LinkedTreeMap, ArrayList, String,
     * Double or Boolean, with numbers always as Double; the same holds for checkList, linkedTasks
     * and staredUserIds below.
     */
    @SerializedName("teamList")
    @Expose
    private List<Object> teamList = null;
    @SerializedName("ownerId")
    @Expose
    private String ownerId;
    @SerializedName("isSharedTask")
    @Expose
    private Boolean isSharedTask;
    /**
     * Declared Long while the other numbers are Integer; Long.equals returns false for an Integer,
     * so getStatus().equals(2) is false even when status holds 2, and a comparison needs 2L or
     * longValue().
     */
    @SerializedName("status")
    @Expose
    private Long status;
    /**
     * No bound is checked, so any integer in the JSON is kept.
     */
    @SerializedName("progress")
    @Expose
    private Integer progress;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    /**
     * Kept as a raw string; this class builds no RepeatTaskModel from it.
     */
    @SerializedName("repeatedTask")
    @Expose
    private String repeatedTask;
    /**
     * Neither repeat date is computed here; both come from the JSON and are stored without
     * parsing, so their format is whatever the server sends.
     */
    @SerializedName("repeatEndDate")
    @Expose
    private String repeatEndDate;
    @SerializedName("nextRepeatDate")
    @Expose
    private String nextRepeatDate;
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
    @SerializedName("meetingsEnabled")
    @Expose
    private Boolean meetingsEnabled;
    /**
     * The status-change timestamps are independent strings; setting status neither fills nor
     * clears any of them.
     */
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
    /**
     * Only a flag: the object stays fully usable when it is true, so any filtering of deleted
     * tasks happens in callers.
     */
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
     * Mapped from the JSON key id and held apart from taskId; the class neither compares them nor
     * copies one into the other.
     */
    @SerializedName("id")
    @Expose
    private String id;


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

    public Integer getEstimatedHrs() {
        return estimatedHrs;
    }

    public void setEstimatedHrs(Integer estimatedHrs) {
        this.estimatedHrs = estimatedHrs;
    }

    public Integer getEstimatedMins() {
        return estimatedMins;
    }

    public void setEstimatedMins(Integer estimatedMins) {
        this.estimatedMins = estimatedMins;
    }

    public Integer getEffortMins() {
        return effortMins;
    }

    public void setEffortMins(Integer effortMins) {
        this.effortMins = effortMins;
    }

    public Integer getEffortHrs() {
        return effortHrs;
    }

    public void setEffortHrs(Integer effortHrs) {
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

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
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

    /**
     * Under Gson's default settings a field left null is omitted from the output JSON, so clearing
     * a value with a setter drops its key rather than writing null.
     */
    public void setId(String id) {
        this.id = id;
    }

}
