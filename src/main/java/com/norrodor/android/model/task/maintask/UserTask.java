/*
 * Holds one task record as a Gson data model: every field is annotated with a key spelled like the
 * field, so Gson fills the object reflectively from a JSON object and writes it back under the
 * same keys. Nested values such as checklist items, custom field data, repeat details and the
 * project parse into their own model types, while loosely typed keys land in Object fields. The
 * accessors mostly pass values straight through; getProjectId maps null to an empty string, and
 * the actual-date setters keep a date field and its string twin equal. No call order is needed.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Checklist;
import com.norrodor.android.model.Project;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.repeattask.RepeatTaskTaskDetail;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * run first and any key missing from the JSON keeps its initial value, which is null for every
 * field here.
 */
public class UserTask {

    @SerializedName("statusTitle")
    @Expose
    private String statusTitle;
    /**
     * The explicit null changes nothing over the default; a task whose JSON omits checkList or
     * sends null keeps null here, so callers iterate only after a null check rather than assuming
     * an empty list.
     */
    @SerializedName("checkList")
    @Expose
    private List<Checklist> checkList = null;
    @SerializedName("statusColor")
    @Expose
    private String statusColor;
    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: by default an object
     * becomes a LinkedTreeMap, an array an ArrayList, a number a Double, a string a String and
     * true or false a Boolean. Code reading it has to test the runtime type before casting.
     */
    @SerializedName("descriptionFiles")
    @Expose
    private Object descriptionFiles;
    @SerializedName("formattedDescription")
    @Expose
    private Object formattedDescription;
    @SerializedName("linkedTasks")
    @Expose
    private List<Object> linkedTasks = null;
    /**
     * Gson writes the startDate key here as an untyped value; the String passed to
     * setStartDate(String) goes to startDateString instead, so this field and that one can differ
     * after a local update.
     */
    @SerializedName("startDate")
    @Expose
    private Object startDate;
    /**
     * Element type Object means each entry follows the same mapping as the other Object fields; an
     * id sent as the number 12 comes back as the Double 12.0, not an Integer or a String.
     */
    @SerializedName("staredUserIds")
    @Expose
    private List<Object> staredUserIds = null;
    @SerializedName("actualStartDate")
    @Expose
    private String actualStartDate;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    @SerializedName("actualDueDate")
    @Expose
    private String actualDueDate;
    /**
     * Boxed so a missing or null key stays distinguishable from zero; auto-unboxing a null
     * estimatedHrs into an int throws NullPointerException. Hours and minutes arrive as two
     * separate keys and nothing in this class combines them.
     */
    @SerializedName("estimatedHrs")
    @Expose
    private Integer estimatedHrs;
    @SerializedName("estimatedMins")
    @Expose
    private Integer estimatedMins;
    @SerializedName("estimatedEffortAddedBy")
    @Expose
    private String estimatedEffortAddedBy;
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
     * Parsed by Gson's Integer handling, so a JSON value such as 2 fills it, while a fractional
     * value such as 2.5 makes the whole parse fail rather than being truncated.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("assigneeId")
    @Expose
    private String assigneeId;
    @SerializedName("assigneeList")
    @Expose
    private List<Object> assigneeList = null;
    @SerializedName("unreadComments")
    @Expose
    private List<Object> unreadComments = null;
    @SerializedName("ownerId")
    @Expose
    private String ownerId;
    /**
     * Boxed Boolean: an absent key leaves null, so treat null as its own case, for example with
     * Boolean.TRUE.equals(getIsSharedTask()), before branching; plain unboxing of null throws.
     */
    @SerializedName("isSharedTask")
    @Expose
    private Boolean isSharedTask;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("progress")
    @Expose
    private Integer progress;
    /**
     * May hold null after parsing, but getProjectId hides that by returning an empty string, so
     * only this field itself tells a missing id from an empty one.
     */
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("repeatedTaskType")
    @Expose
    private String repeatedTaskType;
    @SerializedName("taskMessage")
    @Expose
    private Object taskMessage;
    @SerializedName("taskWeekDay")
    @Expose
    private Object taskWeekDay;
    @SerializedName("taskMonthDate")
    @Expose
    private Integer taskMonthDate;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("repeatEndDate")
    @Expose
    private String repeatEndDate;
    @SerializedName("taskRepeatDate")
    @Expose
    private Object taskRepeatDate;
    @SerializedName("checkListString")
    @Expose
    private String checkListString;
    /**
     * The element type is a class literally named userColors, and the field shares that name; Java
     * tells them apart by position, reading the name inside List<> as the type and in expressions
     * as this field.
     */
    @SerializedName("userColors")
    @Expose
    private List<userColors> userColors = null;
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
    @SerializedName("isTimerStarted")
    @Expose
    private Boolean isTimerStarted;
    /**
     * A plain String filled from its own key; no method here links it to isTimerStarted, so the
     * two change independently.
     */
    @SerializedName("timerStartTime")
    @Expose
    private String timerStartTime;
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("repeatInformation")
    @Expose
    private String repeatInformation;
    @SerializedName("ganttOrder")
    @Expose
    private Integer ganttOrder;
    /**
     * Parsed by Gson into RepeatTaskTaskDetail using the same reflective rules; if the JSON sends
     * null or omits repeatTask this is null, and getRepeatTask passes that null on.
     */
    @SerializedName("repeatTask")
    @Expose
    private RepeatTaskTaskDetail repeatTask;
    @SerializedName("parentId")
    @Expose
    private Object parentId;
    @SerializedName("repeatParentTaskId")
    @Expose
    private Object repeatParentTaskId;
    @SerializedName("taskOrder")
    @Expose
    private Integer taskOrder;
    @SerializedName("repeatDates")
    @Expose
    private Object repeatDates;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    /**
     * Only Gson writes this field: setDueDate updates dueDate, so after a local change
     * getDueDateString may still return the value from the last parse.
     */
    @SerializedName("dueDateString")
    @Expose
    private String dueDateString;
    /**
     * Filled from the startDateString key and overwritten by setStartDate(String).
     */
    @SerializedName("startDateString")
    @Expose
    private String startDateString;
    /**
     * Kept equal to actualDueDate by setActualDueDate; after parsing, the two hold whatever their
     * own keys carried, which need not match.
     */
    @SerializedName("actualDueDateString")
    @Expose
    private String actualDueDateString;
    @SerializedName("actualStartDateString")
    @Expose
    private String actualStartDateString;
    @SerializedName("dueTime")
    @Expose
    private Object dueTime;
    @SerializedName("startTime")
    @Expose
    private Object startTime;
    @SerializedName("actualDueTime")
    @Expose
    private Object actualDueTime;
    @SerializedName("actualStartTime")
    @Expose
    private Object actualStartTime;
    @SerializedName("notification")
    @Expose
    private Object notification;
    @SerializedName("activityLog")
    @Expose
    private Object activityLog;
    /**
     * Entries follow the untyped Object mapping, so each JSON object in the array arrives as a
     * LinkedTreeMap of its keys rather than a model class.
     */
    @SerializedName("userTaskEffort")
    @Expose
    private List<Object> userTaskEffort = null;
    @SerializedName("timesheetStatus")
    @Expose
    private Object timesheetStatus;
    @SerializedName("totalAttachment")
    @Expose
    private Integer totalAttachment;
    @SerializedName("totalComment")
    @Expose
    private Integer totalComment;
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    @SerializedName("totalUnreadComment")
    @Expose
    private Integer totalUnreadComment;
    @SerializedName("timeLogged")
    @Expose
    private String timeLogged;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("ownedBy")
    @Expose
    private Object ownedBy;
    /**
     * Stored and returned as received; no method here changes it when other fields are set, so a
     * locally edited task still carries the version from its last parse.
     */
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("workSpaceId")
    @Expose
    private Object workSpaceId;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    @SerializedName("createdById")
    @Expose
    private String createdById;
    /**
     * Each entry is parsed into CustomFieldDatum; the list is null, not empty, when the key is
     * absent.
     */
    @SerializedName("customFieldData")
    @Expose
    private List<CustomFieldDatum> customFieldData = null;
    /**
     * Held independently of projectId; setProject and setProjectId each touch only their own
     * field.
     */
    @SerializedName("project")
    @Expose
    private Project project;

    /**
     * Like most getters here, returns the stored value with no default, so null from a missing key
     * reaches the caller unchanged.
     */
    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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

    /**
     * Returns the raw parsed value; if the key holds an array of objects, this is an ArrayList of
     * LinkedTreeMap, and treating its elements as a model type throws ClassCastException when one
     * is read.
     */
    public Object getDescriptionFiles() {
        return descriptionFiles;
    }

    public void setDescriptionFiles(Object descriptionFiles) {
        this.descriptionFiles = descriptionFiles;
    }

    public Object getFormattedDescription() {
        return formattedDescription;
    }

    public void setFormattedDescription(Object formattedDescription) {
        this.formattedDescription = formattedDescription;
    }

    /**
     * Returns the Object field from the startDate key, not startDateString; use getStartDateString
     * to see a value set through setStartDate(String).
     */
    public Object getStartDate() {
        return startDate;
    }

    /**
     * Reached only by arguments whose static type is not String; see the String overload below.
     */
    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    /**
     * setActualStartDate writes actualStartDate. Otherwise its value comes from the
     * "actualStartDate" key when Gson fills the object.
     */
    public String getActualStartDate() {
        return actualStartDate;
    }



    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Like actualStartDate, this field is written by deserialization of "actualDueDate" and by
     * setActualDueDate.
     */
    public String getActualDueDate() {
        return actualDueDate;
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

    public String getEstimatedEffortAddedBy() {
        return estimatedEffortAddedBy;
    }

    public void setEstimatedEffortAddedBy(String estimatedEffortAddedBy) {
        this.estimatedEffortAddedBy = estimatedEffortAddedBy;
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

    public String getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    /**
     * Returns the list held by the object, not a copy, so adding or removing entries through the
     * result changes this task's assigneeList.
     */
    public List<Object> getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(List<Object> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public List<Object> getUnreadComments() {
        return unreadComments;
    }

    public void setUnreadComments(List<Object> unreadComments) {
        this.unreadComments = unreadComments;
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

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    /**
     * The one getter with a fallback: a missing or null projectId is reported as an empty string,
     * so callers can compare or concatenate without a null check but cannot tell absent from
     * empty.
     */
    public String getProjectId() {
        // Example: JSON without a projectId key leaves the field null and this returns ""; with
        // "projectId": "p1" it returns "p1".
        if (projectId == null) {
            return "";
        }
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRepeatedTaskType() {
        return repeatedTaskType;
    }

    public void setRepeatedTaskType(String repeatedTaskType) {
        this.repeatedTaskType = repeatedTaskType;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRepeatEndDate() {
        return repeatEndDate;
    }

    public void setRepeatEndDate(String repeatEndDate) {
        this.repeatEndDate = repeatEndDate;
    }

    public Object getTaskRepeatDate() {
        return taskRepeatDate;
    }

    public void setTaskRepeatDate(Object taskRepeatDate) {
        this.taskRepeatDate = taskRepeatDate;
    }

    /**
     * Returns the parsed list or null; setCheckList replaces the whole reference, and
     * checkListString is a separate field that neither method touches.
     */
    public List<Checklist> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<Checklist> checkList) {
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

    public List<userColors> getUserColors() {
        return userColors;
    }

    public void setUserColors(List<userColors> userColors) {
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

    /**
     * Returns null when the JSON omitted isTimerStarted; if (getIsTimerStarted()) would throw
     * NullPointerException in that case.
     */
    public Boolean getIsTimerStarted() {
        return isTimerStarted;
    }

    public void setIsTimerStarted(Boolean isTimerStarted) {
        this.isTimerStarted = isTimerStarted;
    }

    public String getTimerStartTime() {
        return timerStartTime;
    }

    public void setTimerStartTime(String timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getRepeatInformation() {
        return repeatInformation;
    }

    public void setRepeatInformation(String repeatInformation) {
        this.repeatInformation = repeatInformation;
    }

    public Integer getGanttOrder() {
        return ganttOrder;
    }

    public void setGanttOrder(Integer ganttOrder) {
        this.ganttOrder = ganttOrder;
    }

    public RepeatTaskTaskDetail getRepeatTask() {
        return repeatTask;
    }

    public void setRepeatTask(RepeatTaskTaskDetail repeatTask) {
        this.repeatTask = repeatTask;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Object getRepeatParentTaskId() {
        return repeatParentTaskId;
    }

    public void setRepeatParentTaskId(Object repeatParentTaskId) {
        this.repeatParentTaskId = repeatParentTaskId;
    }

    public Integer getTaskOrder() {
        return taskOrder;
    }

    public void setTaskOrder(Integer taskOrder) {
        this.taskOrder = taskOrder;
    }

    public Object getRepeatDates() {
        return repeatDates;
    }

    public void setRepeatDates(Object repeatDates) {
        this.repeatDates = repeatDates;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getDueDateString() {
        return dueDateString;
    }

    public String getStartDateString() {
        return startDateString;
    }

    /**
     * Overloads setStartDate(Object) by parameter type, yet writes startDateString rather than
     * startDate; Java picks this version for any String argument and for a bare null, so
     * getStartDate does not reflect such a call.
     */
    public void setStartDate(String startDateString) {
        this.startDateString = startDateString;
    }

    /**
     * Stores the argument in actualDueDateString and in the actualDueDate field that
     * getActualDueDate returns.
     */
    public void setActualDueDate(String actualDueDateString) {
        // Both fields receive the same reference, so the order of the two assignments does not
        // matter; a null argument clears both.
        this.actualDueDateString = actualDueDateString;
        this.actualDueDate = actualDueDateString;
    }

    /**
     * Stores the argument in actualStartDateString and in the actualStartDate field that
     * getActualStartDate returns.
     */
    public void setActualStartDate(String actualStartDateString) {
        this.actualStartDateString = actualStartDateString;
        this.actualStartDate = actualStartDateString;
    }

    public Object getDueTime() {
        return dueTime;
    }

    public void setDueTime(Object dueTime) {
        this.dueTime = dueTime;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getActualDueTime() {
        return actualDueTime;
    }

    public void setActualDueTime(Object actualDueTime) {
        this.actualDueTime = actualDueTime;
    }

    public Object getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(Object actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public Object getNotification() {
        return notification;
    }

    public void setNotification(Object notification) {
        this.notification = notification;
    }

    public Object getActivityLog() {
        return activityLog;
    }

    public void setActivityLog(Object activityLog) {
        this.activityLog = activityLog;
    }

    public List<Object> getUserTaskEffort() {
        return userTaskEffort;
    }

    public void setUserTaskEffort(List<Object> userTaskEffort) {
        this.userTaskEffort = userTaskEffort;
    }

    public Object getTimesheetStatus() {
        return timesheetStatus;
    }

    public void setTimesheetStatus(Object timesheetStatus) {
        this.timesheetStatus = timesheetStatus;
    }

    public Integer getTotalAttachment() {
        return totalAttachment;
    }

    public void setTotalAttachment(Integer totalAttachment) {
        this.totalAttachment = totalAttachment;
    }

    public Integer getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(Integer totalComment) {
        this.totalComment = totalComment;
    }

    public Boolean getIsStared() {
        return isStared;
    }

    public void setIsStared(Boolean isStared) {
        this.isStared = isStared;
    }

    public Integer getTotalUnreadComment() {
        return totalUnreadComment;
    }

    public void setTotalUnreadComment(Integer totalUnreadComment) {
        this.totalUnreadComment = totalUnreadComment;
    }

    public String getTimeLogged() {
        return timeLogged;
    }

    public void setTimeLogged(String timeLogged) {
        this.timeLogged = timeLogged;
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

    public Object getOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(Object ownedBy) {
        this.ownedBy = ownedBy;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getWorkSpaceId() {
        return workSpaceId;
    }

    public void setWorkSpaceId(Object workSpaceId) {
        this.workSpaceId = workSpaceId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    /**
     * Returns the list held by the task itself, so edits through it change what Gson later
     * serializes for customFieldData.
     */
    public List<CustomFieldDatum> getCustomFieldData() {
        return customFieldData;
    }

    public void setCustomFieldData(List<CustomFieldDatum> customFieldData) {
        this.customFieldData = customFieldData;
    }

    public Project getProject() {
        return project;
    }

    /**
     * Gson omits null fields when writing unless serializeNulls is set, so clearing the project
     * with null drops the project key from the output rather than sending null.
     */
    public void setProject(Project project) {
        this.project = project;
    }
}
