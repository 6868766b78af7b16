/*
 * Holds one task record as read from or written to JSON with Gson. Each field is bound to a JSON
 * key by @SerializedName, and @Expose marks it for inclusion when Gson is built to require that
 * annotation. The class does no parsing or checking of its own: dates, effort totals and checklist
 * text stay as the raw strings the JSON carried. Fields typed Object or List<Object> take whatever
 * shape Gson's untyped handling gives them. State is read and changed only through plain getters
 * and setters, which hand over the stored references and copy nothing.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskObject
{
    /**
     * The date is kept as the JSON string with no format enforced here, so any parsing, and any
     * failure on a malformed value, happens in the caller.
     */
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    /**
     * This is a boxed Integer, so an absent or null JSON value stays null. Unboxing it, as in
     * estimatedHrs * 60 + estimatedMins, throws NullPointerException when either value is null.
     */
    @SerializedName("estimatedHrs")
    @Expose
    private Integer estimatedHrs;
    @SerializedName("estimatedMins")
    @Expose
    private Integer estimatedMins;
    /**
     * Effort minutes, effort hours and the totalEffort string come from three separate keys.
     * Nothing here keeps them in step, so setting one leaves the other two unchanged.
     */
    @SerializedName("effortMins")
    @Expose
    private Integer effortMins;
    @SerializedName("effortHrs")
    @Expose
    private Integer effortHrs;
    @SerializedName("totalEffort")
    @Expose
    private String totalEffort;
    /**
     * The explicit null is the same as Java's default, and a list stays null unless the JSON
     * carries the key or a setter is called. Check for null before iterating. Elements are
     * whatever Gson builds for an untyped value: a LinkedTreeMap for a JSON object, a String, a
     * Double for any number, a Boolean, or a nested list.
     */
    @SerializedName("assigneeList")
    @Expose
    private List<Object> assigneeList = null;
    @SerializedName("unreadComments")
    @Expose
    private List<Object> unreadComments = null;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("ownerId")
    @Expose
    private String ownerId;
    @SerializedName("teamList")
    @Expose
    private List<Object> teamList = null;
    /**
     * This is a nullable Integer, and no range is checked on read or on set.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The field is typed Object, so Gson keeps whatever JSON shape arrives: a map, a list, a
     * string, a Double or null. Nothing ties it to description. A cast on read must match the
     * shape actually received, or it throws ClassCastException.
     */
    @SerializedName("formattedDescription")
    @Expose
    private Object formattedDescription;
    /**
     * The Boolean wrapper gives three states, with null when the key is missing.
     * Boolean.TRUE.equals(getIsStared()) is the test that tolerates null, while unboxing null
     * throws.
     */
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    @SerializedName("assigneeId")
    @Expose
    private String assigneeId;
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    @SerializedName("isSharedTask")
    @Expose
    private Boolean isSharedTask;
    /**
     * This field is mapped from "id" and is independent of taskId, which comes from its own
     * "taskId" key. The class never sets one from the other.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("progress")
    @Expose
    private Integer progress;
    /**
     * Unlike the String ids, this is typed Object, so a numeric JSON id arrives as a Double. For
     * example, 12 reads back through toString() as "12.0".
     */
    @SerializedName("projectId")
    @Expose
    private Object projectId;
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;
    @SerializedName("repeatedTask")
    @Expose
    private String repeatedTask;
    @SerializedName("repeatTaskType")
    @Expose
    private Object repeatTaskType;
    @SerializedName("taskMessage")
    @Expose
    private Object taskMessage;
    @SerializedName("taskWeekDay")
    @Expose
    private Object taskWeekDay;
    @SerializedName("taskMonthDate")
    @Expose
    private Integer taskMonthDate;
    @SerializedName("repeatEndDate")
    @Expose
    private String repeatEndDate;
    @SerializedName("nextRepeatDate")
    @Expose
    private String nextRepeatDate;
    /**
     * The checkList list and the checkListString text are filled from separate keys and are never
     * synchronised here.
     */
    @SerializedName("checkList")
    @Expose
    private List<Object> checkList = null;
    @SerializedName("checkListString")
    @Expose
    private String checkListString;
    @SerializedName("linkedTasks")
    @Expose
    private List<Object> linkedTasks = null;
    /**
     * This list is independent of the isStared flag, and updating one does not touch the other.
     */
    @SerializedName("staredUserIds")
    @Expose
    private List<Object> staredUserIds = null;
    @SerializedName("userColors")
    @Expose
    private List<Object> userColors = null;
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
    @SerializedName("slackChannelId")
    @Expose
    private Object slackChannelId;
    /**
     * A null here means the key was absent, which is distinct from an explicit false.
     */
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("repeatInformation")
    @Expose
    private String repeatInformation;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    @SerializedName("parentId")
    @Expose
    private Object parentId;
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
    @SerializedName("workSpaceId")
    @Expose
    private Object workSpaceId;
    /**
     * The taskId field sits last among the fields, but its accessors come first. Field order has
     * no effect on Gson's mapping, which goes by the annotated names.
     */
    @SerializedName("taskId")
    @Expose
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    /**
     * The stored reference is returned, so adding to or clearing the returned list changes this
     * object. The result is null when nothing was set.
     */
    public List<Object> getAssigneeList() {
        return assigneeList;
    }

    /**
     * The caller's list itself is stored, so later changes the caller makes to that list show
     * through this object.
     */
    public void setAssigneeList(List<Object> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public List<Object> getUnreadComments() {
        return unreadComments;
    }

    public void setUnreadComments(List<Object> unreadComments) {
        this.unreadComments = unreadComments;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public List<Object> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<Object> teamList) {
        this.teamList = teamList;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getFormattedDescription() {
        return formattedDescription;
    }

    public void setFormattedDescription(Object formattedDescription) {
        this.formattedDescription = formattedDescription;
    }

    public Boolean getIsStared() {
        return isStared;
    }

    public void setIsStared(Boolean isStared) {
        this.isStared = isStared;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Boolean getIsSharedTask() {
        return isSharedTask;
    }

    public void setIsSharedTask(Boolean isSharedTask) {
        this.isSharedTask = isSharedTask;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    /**
     * Callers must be ready for a Double, a String or null here, depending on the JSON received.
     */
    public Object getProjectId() {
        return projectId;
    }

    public void setProjectId(Object projectId) {
        this.projectId = projectId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getRepeatedTask() {
        return repeatedTask;
    }

    public void setRepeatedTask(String repeatedTask) {
        this.repeatedTask = repeatedTask;
    }

    public Object getRepeatTaskType() {
        return repeatTaskType;
    }

    public void setRepeatTaskType(Object repeatTaskType) {
        this.repeatTaskType = repeatTaskType;
    }

    public Object getTaskMessage() {
        return taskMessage;
    }

    public void setTaskMessage(Object taskMessage) {
        this.taskMessage = taskMessage;
    }

    public Object getTaskWeekDay() {
        return taskWeekDay;
    }

    public void setTaskWeekDay(Object taskWeekDay) {
        this.taskWeekDay = taskWeekDay;
    }

    public Integer getTaskMonthDate() {
        return taskMonthDate;
    }

    public void setTaskMonthDate(Integer taskMonthDate) {
        this.taskMonthDate = taskMonthDate;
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

    public String getCheckListString() {
        return checkListString;
    }

    public void setCheckListString(String checkListString) {
        this.checkListString = checkListString;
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

    public List<Object> getUserColors() {
        return userColors;
    }

    public void setUserColors(List<Object> userColors) {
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

    public Object getSlackChannelId() {
        return slackChannelId;
    }

    public void setSlackChannelId(Object slackChannelId) {
        this.slackChannelId = slackChannelId;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    /**
     * Under Gson's default settings, a field set to null is left out of the output entirely unless
     * serializeNulls is enabled, so setting null drops the key when sending.
     */
    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getRepeatInformation() {
        return repeatInformation;
    }

    public void setRepeatInformation(String repeatInformation) {
        this.repeatInformation = repeatInformation;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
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

    /**
     * As with projectId, a numeric value comes back as a Double and an object comes back as a
     * LinkedTreeMap.
     */
    public Object getWorkSpaceId() {
        return workSpaceId;
    }

    public void setWorkSpaceId(Object workSpaceId) {
        this.workSpaceId = workSpaceId;
    }

}
