/*
 * Holds the task permission flags that Gson binds from JSON, one private field per @SerializedName
 * key. Five view* keys and fifteen task-field keys map to nested objects, and seven keys map to
 * Boolean flags. Gson writes the fields by reflection, so the accessors serve code that reads or
 * builds the object afterwards. A key missing from the JSON leaves its field null, so each getter
 * may return null and callers check before unboxing a Boolean or calling into a nested object.
 */
package com.norrodor.android.model.TaskPermissions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, so every new instance starts with all 27
 * fields null until Gson or a setter fills them.
 */
public class TaskPermission {
    /**
     * The view* types shown in this document each wrap one Boolean under the key "view", so a
     * check such as getViewAllTasks().getView() first needs the outer object to be non-null.
     */
    @SerializedName("viewUnassignedTasks")
    @Expose
    private ViewUnassignedTasks viewUnassignedTasks;
    @SerializedName("viewOwnedTasksByUser")
    @Expose
    private ViewOwnedTasksByUser viewOwnedTasksByUser;
    @SerializedName("viewAssignedTasksToOthers")
    @Expose
    private ViewAssignedTasksToOthers viewAssignedTasksToOthers;
    @SerializedName("viewAssignedTasks")
    @Expose
    private ViewAssignedTasks viewAssignedTasks;
    /**
     * RisksPermission has the other four view keys, but this all-tasks key appears only here.
     */
    @SerializedName("viewAllTasks")
    @Expose
    private ViewAllTasks viewAllTasks;
    /**
     * The keys "archieve" and "unarchieve" must stay exactly as the server sends them; any other
     * string leaves the field null with no error, because Gson skips keys it cannot match.
     */
    @SerializedName("archieve")
    @Expose
    private Boolean archieve;
    @SerializedName("unarchieve")
    @Expose
    private Boolean unarchieve;
    @SerializedName("delete")
    @Expose
    private Boolean delete;
    @SerializedName("copyInWorkSpace")
    @Expose
    private Boolean copyInWorkSpace;
    @SerializedName("copyOutWorkSpace")
    @Expose
    private Boolean copyOutWorkSpace;
    /**
     * Because the field is named setColor, its accessors become getSetColor and setSetColor; the
     * field itself holds a flag, not a method.
     */
    @SerializedName("setColor")
    @Expose
    private Boolean setColor;
    /**
     * Has no counterpart among the RisksPermission flags.
     */
    @SerializedName("publicLink")
    @Expose
    private Boolean publicLink;
    /**
     * From here the keys map to nested objects again, one per task field, each bound to a class
     * resolved from this package.
     */
    @SerializedName("taskTitle")
    @Expose
    private TaskTitle taskTitle;
    @SerializedName("taskDescription")
    @Expose
    private TaskDescription taskDescription;
    @SerializedName("taskProject")
    @Expose
    private TaskProject taskProject;
    @SerializedName("startDate")
    @Expose
    private StartDate startDate;
    @SerializedName("dueDate")
    @Expose
    private DueDate dueDate;
    @SerializedName("checkListItem")
    @Expose
    private CheckListItem checkListItem;
    /**
     * Resolves to this package's Status class, separate from the Status used by RisksPermission.
     */
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("priority")
    @Expose
    private Priority priority;
    @SerializedName("assignee")
    @Expose
    private Assignee assignee;
    @SerializedName("taskEffort")
    @Expose
    private TaskEffort taskEffort;
    @SerializedName("taskEstimation")
    @Expose
    private TaskEstimation taskEstimation;
    @SerializedName("meeting")
    @Expose
    private Meeting meeting;
    @SerializedName("repeatTask")
    @Expose
    private RepeatTask repeatTask;
    @SerializedName("comment")
    @Expose
    private Comment comment;
    /**
     * The key is singular "attachment", where RisksPermission uses the plural "attachments".
     */
    @SerializedName("attachment")
    @Expose
    private Attachment attachment;

    /**
     * Accessors start at the last-declared field and run upward; their order has no effect on
     * Gson, which works from the fields alone.
     */
    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Stores the given reference without copying; Gson never calls setters during parsing, so
     * checks added here would be bypassed for parsed objects.
     */
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public RepeatTask getRepeatTask() {
        return repeatTask;
    }

    public void setRepeatTask(RepeatTask repeatTask) {
        this.repeatTask = repeatTask;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    public void setMeeting(Meeting meeting) {
        this.meeting = meeting;
    }

    public TaskEstimation getTaskEstimation() {
        return taskEstimation;
    }

    public void setTaskEstimation(TaskEstimation taskEstimation) {
        this.taskEstimation = taskEstimation;
    }

    public TaskEffort getTaskEffort() {
        return taskEffort;
    }

    public void setTaskEffort(TaskEffort taskEffort) {
        this.taskEffort = taskEffort;
    }

    /**
     * Returns the same nested object that Gson created, or null when the "assignee" key was
     * missing.
     */
    public Assignee getAssignee() {
        return assignee;
    }

    public void setAssignee(Assignee assignee) {
        this.assignee = assignee;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public CheckListItem getCheckListItem() {
        return checkListItem;
    }

    public void setCheckListItem(CheckListItem checkListItem) {
        this.checkListItem = checkListItem;
    }

    public DueDate getDueDate() {
        return dueDate;
    }

    public void setDueDate(DueDate dueDate) {
        this.dueDate = dueDate;
    }

    public StartDate getStartDate() {
        return startDate;
    }

    public void setStartDate(StartDate startDate) {
        this.startDate = startDate;
    }

    public TaskProject getTaskProject() {
        return taskProject;
    }

    public void setTaskProject(TaskProject taskProject) {
        this.taskProject = taskProject;
    }

    public TaskDescription getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(TaskDescription taskDescription) {
        this.taskDescription = taskDescription;
    }

    public TaskTitle getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(TaskTitle taskTitle) {
        this.taskTitle = taskTitle;
    }

    public ViewUnassignedTasks getViewUnassignedTasks() {
        return viewUnassignedTasks;
    }

    public void setViewUnassignedTasks(ViewUnassignedTasks viewUnassignedTasks) {
        this.viewUnassignedTasks = viewUnassignedTasks;
    }

    public ViewOwnedTasksByUser getViewOwnedTasksByUser() {
        return viewOwnedTasksByUser;
    }

    public void setViewOwnedTasksByUser(ViewOwnedTasksByUser viewOwnedTasksByUser) {
        this.viewOwnedTasksByUser = viewOwnedTasksByUser;
    }

    public ViewAssignedTasksToOthers getViewAssignedTasksToOthers() {
        return viewAssignedTasksToOthers;
    }

    public void setViewAssignedTasksToOthers(ViewAssignedTasksToOthers viewAssignedTasksToOthers) {
        this.viewAssignedTasksToOthers = viewAssignedTasksToOthers;
    }

    public ViewAssignedTasks getViewAssignedTasks() {
        return viewAssignedTasks;
    }

    public void setViewAssignedTasks(ViewAssignedTasks viewAssignedTasks) {
        this.viewAssignedTasks = viewAssignedTasks;
    }

    public ViewAllTasks getViewAllTasks() {
        return viewAllTasks;
    }

    public void setViewAllTasks(ViewAllTasks viewAllTasks) {
        this.viewAllTasks = viewAllTasks;
    }

    /**
     * May return null; if (getArchieve()) then throws NullPointerException, while
     * Boolean.TRUE.equals(getArchieve()) treats null as false.
     */
    public Boolean getArchieve() {
        return archieve;
    }

    public void setArchieve(Boolean archieve) {
        this.archieve = archieve;
    }

    public Boolean getUnarchieve() {
        return unarchieve;
    }

    public void setUnarchieve(Boolean unarchieve) {
        this.unarchieve = unarchieve;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    public Boolean getCopyInWorkSpace() {
        return copyInWorkSpace;
    }

    public void setCopyInWorkSpace(Boolean copyInWorkSpace) {
        this.copyInWorkSpace = copyInWorkSpace;
    }

    public Boolean getCopyOutWorkSpace() {
        return copyOutWorkSpace;
    }

    public void setCopyOutWorkSpace(Boolean copyOutWorkSpace) {
        this.copyOutWorkSpace = copyOutWorkSpace;
    }

    /**
     * Returns the flag stored under the "setColor" key, which may be null.
     */
    public Boolean getSetColor() {
        return setColor;
    }

    public void setSetColor(Boolean setColor) {
        this.setColor = setColor;
    }

    /**
     * Null, true or false; only null means the key was not sent.
     */
    public Boolean getPublicLink() {
        return publicLink;
    }

    public void setPublicLink(Boolean publicLink) {
        this.publicLink = publicLink;
    }

}
