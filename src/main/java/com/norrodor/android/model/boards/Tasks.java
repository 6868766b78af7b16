/*
 * Maps one task record from a JSON response onto plain fields, which Gson sets by their
 * @SerializedName keys and callers read back through matching getters and setters. Nothing in the
 * class derives or checks values: counts, flags, colours and ids are kept exactly as received or
 * as set. Each field is a boxed or reference type, so any key missing from the JSON leaves that
 * field null, and callers must check it before unboxing or iterating.
 */
package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tasks {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON token: a string becomes
     * String, a number becomes Double, an object becomes LinkedTreeMap and JSON null stays null.
     * Callers must test the type before casting.
     */
    @SerializedName("actualStartDate")
    @Expose
    private Object actualStartDate;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Read the same way as actualStartDate, so the two dates can arrive as different runtime
     * types.
     */
    @SerializedName("actualEndDate")
    @Expose
    private Object actualEndDate;
    @SerializedName("statusId")
    @Expose
    private String statusId;
    @SerializedName("featureImagePath")
    @Expose
    private String featureImagePath;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    @SerializedName("statusColorCode")
    @Expose
    private String statusColorCode;
    @SerializedName("statusName")
    @Expose
    private String statusName;
    @SerializedName("isRepeatTask")
    @Expose
    private Boolean isRepeatTask;
    /**
     * totalToDo and completedToDo are independent values, and nothing here keeps completedToDo at
     * or below totalToDo. A progress ratio must guard against a null or zero total; for example,
     * the integer division 3 / 0 throws ArithmeticException.
     */
    @SerializedName("totalToDo")
    @Expose
    private Integer totalToDo;
    @SerializedName("completedToDo")
    @Expose
    private Integer completedToDo;
    @SerializedName("totalIssues")
    @Expose
    private Integer totalIssues;
    @SerializedName("totalRisk")
    @Expose
    private Integer totalRisk;
    @SerializedName("totalSubTask")
    @Expose
    private Integer totalSubTask;
    @SerializedName("totalComments")
    @Expose
    private Integer totalComments;
    @SerializedName("totalAttachment")
    @Expose
    private Integer totalAttachment;

    /**
     * Stored as received; the class neither sorts nor renumbers tasks by this value.
     */
    @SerializedName("taskPosition")
    @Expose
    private Integer taskPosition;
    @SerializedName("totalMeetings")
    @Expose
    private Integer totalMeetings;
    /**
     * The null initialisers match what Gson leaves when the key is absent. When the key is
     * present, Gson replaces the field with a new list, and JSON-object elements come back as
     * LinkedTreeMap instances because the element type is Object.
     */
    @SerializedName("toDoList")
    @Expose
    private List<Object> toDoList = null;
    @SerializedName("attachmentList")
    @Expose
    private List<Object> attachmentList = null;
    /**
     * Holds one string per element of the JSON array; a JSON object inside this array makes
     * parsing of the response fail.
     */
    @SerializedName("assigneeList")
    @Expose
    private List<String> assigneeList = null;
    @SerializedName("isStarted")
    @Expose
    private Boolean isStarted;
    /**
     * Another Object field, so its runtime type follows the JSON token as for actualStartDate. A
     * numeric id arrives as a Double, such as 42.0 rather than 42.
     */
    @SerializedName("parentId")
    @Expose
    private Object parentId;
    @SerializedName("parentName")
    @Expose
    private String parentName;
    @SerializedName("isTemplate")
    @Expose
    private Boolean isTemplate;
    @SerializedName("projectId")
    @Expose
    private String projectId;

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

    public Object getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(Object actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getActualEndDate() {
        return actualEndDate;
    }

    public void setActualEndDate(Object actualEndDate) {
        this.actualEndDate = actualEndDate;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getFeatureImagePath() {
        return featureImagePath;
    }

    public void setFeatureImagePath(String featureImagePath) {
        this.featureImagePath = featureImagePath;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getStatusColorCode() {
        return statusColorCode;
    }

    public void setStatusColorCode(String statusColorCode) {
        this.statusColorCode = statusColorCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * The getter names keep the field's is prefix, so bean-style tools see a property named
     * isRepeatTask. Gson ignores getters and works from the field keys.
     */
    public Boolean getIsRepeatTask() {
        return isRepeatTask;
    }

    public void setIsRepeatTask(Boolean isRepeatTask) {
        this.isRepeatTask = isRepeatTask;
    }

    public Integer getTotalToDo() {
        return totalToDo;
    }

    public void setTotalToDo(Integer totalToDo) {
        this.totalToDo = totalToDo;
    }

    public Integer getCompletedToDo() {
        return completedToDo;
    }

    public void setCompletedToDo(Integer completedToDo) {
        this.completedToDo = completedToDo;
    }

    public Integer getTotalIssues() {
        return totalIssues;
    }

    public void setTotalIssues(Integer totalIssues) {
        this.totalIssues = totalIssues;
    }

    public Integer getTotalRisk() {
        return totalRisk;
    }

    public void setTotalRisk(Integer totalRisk) {
        this.totalRisk = totalRisk;
    }

    public Integer getTotalSubTask() {
        return totalSubTask;
    }

    public void setTotalSubTask(Integer totalSubTask) {
        this.totalSubTask = totalSubTask;
    }

    public Integer getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    public Integer getTotalAttachment() {
        return totalAttachment;
    }

    public void setTotalAttachment(Integer totalAttachment) {
        this.totalAttachment = totalAttachment;
    }

    public Integer getTaskPosition() {
        return taskPosition;
    }

    public void setTaskPosition(Integer taskPosition) {
        this.taskPosition = taskPosition;
    }

    public Integer getTotalMeetings() {
        return totalMeetings;
    }

    public void setTotalMeetings(Integer totalMeetings) {
        this.totalMeetings = totalMeetings;
    }

    public List<Object> getToDoList() {
        return toDoList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getToDoList.
     */
    public void setToDoList(List<Object> toDoList) {
        this.toDoList = toDoList;
    }

    public List<Object> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<Object> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<String> getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(List<String> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public Boolean getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(Boolean isStarted) {
        this.isStarted = isStarted;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Boolean getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(Boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

}
