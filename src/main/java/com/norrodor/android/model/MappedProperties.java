/*
 * Gson-bound model for a JSON object whose keys are the names of task fields (taskId, dueDate,
 * status and so on), each holding a true/false value. Every field is a boxed Boolean tied by
 * @SerializedName to a key of the same spelling. Each field has a plain getter and setter, so the
 * class holds no logic and no shared state. Instances start with all fields null, and
 * deserialisation fills only the keys present. Gson's default writer skips null fields, so output
 * lists only the flags that were set.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers get the implicit no-argument one, and every flag
 * begins null rather than false.
 */
public class MappedProperties {

    @SerializedName("taskId")
    @Expose
    private Boolean taskId;
    @SerializedName("taskTitle")
    @Expose
    private Boolean taskTitle;
    @SerializedName("description")
    @Expose
    private Boolean description;
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    @SerializedName("dueDate")
    @Expose
    private Boolean dueDate;
    @SerializedName("estimatedHrs")
    @Expose
    private Boolean estimatedHrs;
    @SerializedName("estimatedMins")
    @Expose
    private Boolean estimatedMins;
    @SerializedName("effortMins")
    @Expose
    private Boolean effortMins;
    @SerializedName("effortHrs")
    @Expose
    private Boolean effortHrs;
    /**
     * totalEffort is stored apart from effortHrs and effortMins; the class ties no flag to
     * another, so setting one leaves the rest unchanged.
     */
    @SerializedName("totalEffort")
    @Expose
    private Boolean totalEffort;
    @SerializedName("priority")
    @Expose
    private Boolean priority;
    @SerializedName("teamId")
    @Expose
    private Boolean teamId;
    @SerializedName("assigneeId")
    @Expose
    private Boolean assigneeId;
    @SerializedName("assigneeList")
    @Expose
    private Boolean assigneeList;
    /**
     * Gson treats this name as one literal key, not a path: it matches only a JSON member named
     * exactly unreadComments[0].userId and never looks inside an unreadComments array.
     */
    @SerializedName("unreadComments[0].userId")
    @Expose
    private Boolean unreadComments0UserId;
    @SerializedName("unreadComments[0].unreadComments")
    @Expose
    private Boolean unreadComments0UnreadComments;
    /**
     * Only positions 0 and 1 have fields; a key such as unreadComments[2].userId has no matching
     * field, and Gson drops it silently while parsing.
     */
    @SerializedName("unreadComments[1].userId")
    @Expose
    private Boolean unreadComments1UserId;
    @SerializedName("unreadComments[1].unreadComments")
    @Expose
    private Boolean unreadComments1UnreadComments;
    /**
     * This flag is separate from the indexed keys above and binds to the plain unreadComments key,
     * so an object may carry the whole-list flag, the per-index flags, or both, each read on its
     * own.
     */
    @SerializedName("unreadComments")
    @Expose
    private Boolean unreadComments;
    @SerializedName("teamList")
    @Expose
    private Boolean teamList;
    @SerializedName("ownerId")
    @Expose
    private Boolean ownerId;
    @SerializedName("isSharedTask")
    @Expose
    private Boolean isSharedTask;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("progress")
    @Expose
    private Boolean progress;
    @SerializedName("projectId")
    @Expose
    private Boolean projectId;
    @SerializedName("repeatedTask")
    @Expose
    private Boolean repeatedTask;
    @SerializedName("repeatEndDate")
    @Expose
    private Boolean repeatEndDate;
    @SerializedName("nextRepeatDate")
    @Expose
    private Boolean nextRepeatDate;
    @SerializedName("checkList")
    @Expose
    private Boolean checkList;
    @SerializedName("linkedTasks")
    @Expose
    private Boolean linkedTasks;
    @SerializedName("staredUserIds")
    @Expose
    private Boolean staredUserIds;
    /**
     * Same flat-key scheme as the unreadComments entries: the brackets and dot are part of the key
     * name, and only indexes 0 and 1 are covered.
     */
    @SerializedName("userColors[0].userId")
    @Expose
    private Boolean userColors0UserId;
    @SerializedName("userColors[0].colorCode")
    @Expose
    private Boolean userColors0ColorCode;
    @SerializedName("userColors[1].userId")
    @Expose
    private Boolean userColors1UserId;
    @SerializedName("userColors[1].colorCode")
    @Expose
    private Boolean userColors1ColorCode;
    /**
     * Flag for the userColors key as a whole, independent of the four indexed userColors flags
     * before it.
     */
    @SerializedName("userColors")
    @Expose
    private Boolean userColors;
    @SerializedName("meetingsEnabled")
    @Expose
    private Boolean meetingsEnabled;
    @SerializedName("progressDate")
    @Expose
    private Boolean progressDate;
    @SerializedName("reviewDate")
    @Expose
    private Boolean reviewDate;
    @SerializedName("completeDate")
    @Expose
    private Boolean completeDate;
    @SerializedName("cancelDate")
    @Expose
    private Boolean cancelDate;
    @SerializedName("firstStatusChangeDate")
    @Expose
    private Boolean firstStatusChangeDate;
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("createdDate")
    @Expose
    private Boolean createdDate;
    @SerializedName("updatedDate")
    @Expose
    private Boolean updatedDate;
    @SerializedName("createdBy")
    @Expose
    private Boolean createdBy;
    @SerializedName("updatedBy")
    @Expose
    private Boolean updatedBy;
    /**
     * Binds the bare id key, which is distinct from taskId above; both can appear in one object.
     */
    @SerializedName("id")
    @Expose
    private Boolean id;

    /**
     * Returns the stored Boolean object as it is, so it returns null when the taskId key was
     * absent or JSON null. Unboxing that null into a boolean, as in if (getTaskId()), throws
     * NullPointerException, so test with Boolean.TRUE.equals; the same holds for every getter
     * below.
     */
    public Boolean getTaskId() {
        return taskId;
    }

    /**
     * Stores the value without checks; passing null clears the flag, and with Gson's default
     * settings the taskId key is then left out of serialised output. Every setter below behaves
     * the same way.
     */
    public void setTaskId(Boolean taskId) {
        this.taskId = taskId;
    }

    public Boolean getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(Boolean taskTitle) {
        this.taskTitle = taskTitle;
    }

    public Boolean getDescription() {
        return description;
    }

    public void setDescription(Boolean description) {
        this.description = description;
    }

    /**
     * The getter and setter keep the field's is prefix, so bean-style tools see the property as
     * isStared rather than stared.
     */
    public Boolean getIsStared() {
        return isStared;
    }

    public void setIsStared(Boolean isStared) {
        this.isStared = isStared;
    }

    public Boolean getDueDate() {
        return dueDate;
    }

    public void setDueDate(Boolean dueDate) {
        this.dueDate = dueDate;
    }

    public Boolean getEstimatedHrs() {
        return estimatedHrs;
    }

    public void setEstimatedHrs(Boolean estimatedHrs) {
        this.estimatedHrs = estimatedHrs;
    }

    public Boolean getEstimatedMins() {
        return estimatedMins;
    }

    public void setEstimatedMins(Boolean estimatedMins) {
        this.estimatedMins = estimatedMins;
    }

    public Boolean getEffortMins() {
        return effortMins;
    }

    public void setEffortMins(Boolean effortMins) {
        this.effortMins = effortMins;
    }

    public Boolean getEffortHrs() {
        return effortHrs;
    }

    public void setEffortHrs(Boolean effortHrs) {
        this.effortHrs = effortHrs;
    }

    public Boolean getTotalEffort() {
        return totalEffort;
    }

    public void setTotalEffort(Boolean totalEffort) {
        this.totalEffort = totalEffort;
    }

    public Boolean getPriority() {
        return priority;
    }

    public void setPriority(Boolean priority) {
        this.priority = priority;
    }

    public Boolean getTeamId() {
        return teamId;
    }

    public void setTeamId(Boolean teamId) {
        this.teamId = teamId;
    }

    public Boolean getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(Boolean assigneeId) {
        this.assigneeId = assigneeId;
    }

    public Boolean getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(Boolean assigneeList) {
        this.assigneeList = assigneeList;
    }

    /**
     * Getter for the literal key unreadComments[0].userId; it is unrelated to the value returned
     * by getUnreadComments.
     */
    public Boolean getUnreadComments0UserId() {
        return unreadComments0UserId;
    }

    public void setUnreadComments0UserId(Boolean unreadComments0UserId) {
        this.unreadComments0UserId = unreadComments0UserId;
    }

    public Boolean getUnreadComments0UnreadComments() {
        return unreadComments0UnreadComments;
    }

    public void setUnreadComments0UnreadComments(Boolean unreadComments0UnreadComments) {
        this.unreadComments0UnreadComments = unreadComments0UnreadComments;
    }

    public Boolean getUnreadComments1UserId() {
        return unreadComments1UserId;
    }

    public void setUnreadComments1UserId(Boolean unreadComments1UserId) {
        this.unreadComments1UserId = unreadComments1UserId;
    }

    public Boolean getUnreadComments1UnreadComments() {
        return unreadComments1UnreadComments;
    }

    public void setUnreadComments1UnreadComments(Boolean unreadComments1UnreadComments) {
        this.unreadComments1UnreadComments = unreadComments1UnreadComments;
    }

    public Boolean getUnreadComments() {
        return unreadComments;
    }

    public void setUnreadComments(Boolean unreadComments) {
        this.unreadComments = unreadComments;
    }

    public Boolean getTeamList() {
        return teamList;
    }

    public void setTeamList(Boolean teamList) {
        this.teamList = teamList;
    }

    public Boolean getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Boolean ownerId) {
        this.ownerId = ownerId;
    }

    public Boolean getIsSharedTask() {
        return isSharedTask;
    }

    public void setIsSharedTask(Boolean isSharedTask) {
        this.isSharedTask = isSharedTask;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Boolean getProgress() {
        return progress;
    }

    public void setProgress(Boolean progress) {
        this.progress = progress;
    }

    public Boolean getProjectId() {
        return projectId;
    }

    public void setProjectId(Boolean projectId) {
        this.projectId = projectId;
    }

    public Boolean getRepeatedTask() {
        return repeatedTask;
    }

    public void setRepeatedTask(Boolean repeatedTask) {
        this.repeatedTask = repeatedTask;
    }

    public Boolean getRepeatEndDate() {
        return repeatEndDate;
    }

    public void setRepeatEndDate(Boolean repeatEndDate) {
        this.repeatEndDate = repeatEndDate;
    }

    public Boolean getNextRepeatDate() {
        return nextRepeatDate;
    }

    public void setNextRepeatDate(Boolean nextRepeatDate) {
        this.nextRepeatDate = nextRepeatDate;
    }

    public Boolean getCheckList() {
        return checkList;
    }

    public void setCheckList(Boolean checkList) {
        this.checkList = checkList;
    }

    public Boolean getLinkedTasks() {
        return linkedTasks;
    }

    public void setLinkedTasks(Boolean linkedTasks) {
        this.linkedTasks = linkedTasks;
    }

    public Boolean getStaredUserIds() {
        return staredUserIds;
    }

    public void setStaredUserIds(Boolean staredUserIds) {
        this.staredUserIds = staredUserIds;
    }

    /**
     * Reads the flag bound to the literal key userColors[0].userId; the colorCode flag for the
     * same index is kept in a separate field.
     */
    public Boolean getUserColors0UserId() {
        return userColors0UserId;
    }

    public void setUserColors0UserId(Boolean userColors0UserId) {
        this.userColors0UserId = userColors0UserId;
    }

    public Boolean getUserColors0ColorCode() {
        return userColors0ColorCode;
    }

    public void setUserColors0ColorCode(Boolean userColors0ColorCode) {
        this.userColors0ColorCode = userColors0ColorCode;
    }

    public Boolean getUserColors1UserId() {
        return userColors1UserId;
    }

    public void setUserColors1UserId(Boolean userColors1UserId) {
        this.userColors1UserId = userColors1UserId;
    }

    public Boolean getUserColors1ColorCode() {
        return userColors1ColorCode;
    }

    public void setUserColors1ColorCode(Boolean userColors1ColorCode) {
        this.userColors1ColorCode = userColors1ColorCode;
    }

    public Boolean getUserColors() {
        return userColors;
    }

    public void setUserColors(Boolean userColors) {
        this.userColors = userColors;
    }

    public Boolean getMeetingsEnabled() {
        return meetingsEnabled;
    }

    public void setMeetingsEnabled(Boolean meetingsEnabled) {
        this.meetingsEnabled = meetingsEnabled;
    }

    public Boolean getProgressDate() {
        return progressDate;
    }

    public void setProgressDate(Boolean progressDate) {
        this.progressDate = progressDate;
    }

    public Boolean getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(Boolean reviewDate) {
        this.reviewDate = reviewDate;
    }

    public Boolean getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Boolean completeDate) {
        this.completeDate = completeDate;
    }

    public Boolean getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(Boolean cancelDate) {
        this.cancelDate = cancelDate;
    }

    public Boolean getFirstStatusChangeDate() {
        return firstStatusChangeDate;
    }

    public void setFirstStatusChangeDate(Boolean firstStatusChangeDate) {
        this.firstStatusChangeDate = firstStatusChangeDate;
    }

    /**
     * Like getIsStared and getIsSharedTask, this accessor keeps the field's is prefix in its name.
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Boolean getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Boolean createdDate) {
        this.createdDate = createdDate;
    }

    public Boolean getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Boolean updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Boolean getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Boolean createdBy) {
        this.createdBy = createdBy;
    }

    public Boolean getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Boolean updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Returns the flag bound to the bare id key; null means the key was absent, not that it was
     * false.
     */
    public Boolean getId() {
        return id;
    }

    public void setId(Boolean id) {
        this.id = id;
    }

}
