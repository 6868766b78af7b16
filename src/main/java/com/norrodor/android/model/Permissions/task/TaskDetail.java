/*
 * Gson fills this holder, the type behind Task's taskDetail field, from one JSON object: one
 * nested object per JSON key, plus a label and a Boolean of its own. Most nested types are classes
 * of this package; CustomsFields comes from the risk package and Documents from the documents
 * package. The accessors only return or replace the stored references. Nothing is filled in by
 * default, so every absent key leaves a null field.
 */
package com.norrodor.android.model.Permissions.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Permissions.documents.Documents;
import com.norrodor.android.model.Permissions.risk.CustomsFields;

public class TaskDetail {
    /**
     * The type lives in the risk package although this holder sits in the task package, so edits
     * to CustomsFields there also change how this key is read.
     */
    @SerializedName("customsFields")
    @Expose
    private CustomsFields customsFields;
    @SerializedName("taskProject")
    @Expose
    private TaskProject taskProject;
    /**
     * Planned and actual dates arrive as two separate flag objects of identical shape, each with
     * its own label and isAllowEdit.
     */
    @SerializedName("taskPlannedStartEndDate")
    @Expose
    private TaskPlannedStartEndDate taskPlannedStartEndDate;
    @SerializedName("taskActualStartEndDate")
    @Expose
    private TaskActualStartEndDate taskActualStartEndDate;
    /**
     * Like the date holders, TaskDescription has a Boolean isAllowEdit beside three Object flags,
     * so only that one flag can be unboxed, and only after a null check.
     */
    @SerializedName("taskDescription")
    @Expose
    private TaskDescription taskDescription;
    @SerializedName("toDoList")
    @Expose
    private ToDoList toDoList;
    @SerializedName("taskEfforts")
    @Expose
    private TaskEfforts taskEfforts;
    @SerializedName("taskEstimation")
    @Expose
    private TaskEstimation taskEstimation;
    @SerializedName("repeatTask")
    @Expose
    private RepeatTask repeatTask;
    @SerializedName("taskAssign")
    @Expose
    private TaskAssign taskAssign;
    @SerializedName("addMeetingSchedule")
    @Expose
    private AddMeetingSchedule addMeetingSchedule;
    /**
     * TaskComments nests a further Taskattachment object, so attachment settings sit one level
     * deeper than the other parts here.
     */
    @SerializedName("taskComments")
    @Expose
    private TaskComments taskComments;

    /**
     * Placed after the nested objects in the source, but Gson reads fields by name, so their order
     * here has no effect on parsing.
     */
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Null when the key is missing; unboxing it without a check throws a NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("editTaskName")
    @Expose
    private EditTaskName editTaskName;
    @SerializedName("editTaskPriority")
    @Expose
    private EditTaskPriority editTaskPriority;
    /**
     * Gson matches "repeatTaskOccurances" exactly as spelled, case included, so renaming the key
     * here alone would leave this field null after parsing.
     */
    @SerializedName("repeatTaskOccurances")
    @Expose
    private RepeatTaskOccurances repeatTaskOccurances;
    @SerializedName("editTaskStatus")
    @Expose
    private EditTaskStatus editTaskStatus;
    @SerializedName("addIssue")
    @Expose
    private AddIssue addIssue;
    @SerializedName("addRisk")
    @Expose
    private AddRisk addRisk;
    /**
     * The Java field name differs from the Documents type name, and Gson binds it through the
     * "taskDocuments" key, so the field can be renamed without effect while changing the
     * annotation would break the binding.
     */
    @SerializedName("taskDocuments")
    @Expose
    private Documents taskDocuments;

    public CustomsFields getCustomsFields() {
        return customsFields;
    }

    public void setCustomsFields(CustomsFields customsFields) {
        this.customsFields = customsFields;
    }

    public TaskProject getTaskProject() {
        return taskProject;
    }

    public void setTaskProject(TaskProject taskProject) {
        this.taskProject = taskProject;
    }

    public TaskPlannedStartEndDate getTaskPlannedStartEndDate() {
        return taskPlannedStartEndDate;
    }

    /**
     * Stores the given object as it is; passing null clears the planned-date flags from this
     * holder.
     */
    public void setTaskPlannedStartEndDate(TaskPlannedStartEndDate taskPlannedStartEndDate) {
        this.taskPlannedStartEndDate = taskPlannedStartEndDate;
    }

    public TaskActualStartEndDate getTaskActualStartEndDate() {
        return taskActualStartEndDate;
    }

    public void setTaskActualStartEndDate(TaskActualStartEndDate taskActualStartEndDate) {
        this.taskActualStartEndDate = taskActualStartEndDate;
    }

    public TaskDescription getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(TaskDescription taskDescription) {
        this.taskDescription = taskDescription;
    }

    public ToDoList getToDoList() {
        return toDoList;
    }

    public void setToDoList(ToDoList toDoList) {
        this.toDoList = toDoList;
    }

    public TaskEfforts getTaskEfforts() {
        return taskEfforts;
    }

    public void setTaskEfforts(TaskEfforts taskEfforts) {
        this.taskEfforts = taskEfforts;
    }

    public TaskEstimation getTaskEstimation() {
        return taskEstimation;
    }

    public void setTaskEstimation(TaskEstimation taskEstimation) {
        this.taskEstimation = taskEstimation;
    }

    public RepeatTask getRepeatTask() {
        return repeatTask;
    }

    public void setRepeatTask(RepeatTask repeatTask) {
        this.repeatTask = repeatTask;
    }

    public TaskAssign getTaskAssign() {
        return taskAssign;
    }

    public void setTaskAssign(TaskAssign taskAssign) {
        this.taskAssign = taskAssign;
    }

    public AddMeetingSchedule getAddMeetingSchedule() {
        return addMeetingSchedule;
    }

    public void setAddMeetingSchedule(AddMeetingSchedule addMeetingSchedule) {
        this.addMeetingSchedule = addMeetingSchedule;
    }

    public TaskComments getTaskComments() {
        return taskComments;
    }

    public void setTaskComments(TaskComments taskComments) {
        this.taskComments = taskComments;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public EditTaskName getEditTaskName() {
        return editTaskName;
    }

    public void setEditTaskName(EditTaskName editTaskName) {
        this.editTaskName = editTaskName;
    }

    public EditTaskPriority getEditTaskPriority() {
        return editTaskPriority;
    }

    public void setEditTaskPriority(EditTaskPriority editTaskPriority) {
        this.editTaskPriority = editTaskPriority;
    }

    public RepeatTaskOccurances getRepeatTaskOccurances() {
        return repeatTaskOccurances;
    }

    public void setRepeatTaskOccurances(RepeatTaskOccurances repeatTaskOccurances) {
        this.repeatTaskOccurances = repeatTaskOccurances;
    }

    public EditTaskStatus getEditTaskStatus() {
        return editTaskStatus;
    }

    public void setEditTaskStatus(EditTaskStatus editTaskStatus) {
        this.editTaskStatus = editTaskStatus;
    }

    public AddIssue getAddIssue() {
        return addIssue;
    }

    public void setAddIssue(AddIssue addIssue) {
        this.addIssue = addIssue;
    }

    public AddRisk getAddRisk() {
        return addRisk;
    }

    public void setAddRisk(AddRisk addRisk) {
        this.addRisk = addRisk;
    }

    /**
     * Returns the stored reference, so changes made through it show up in this holder too.
     */
    public Documents getTaskDocuments() {
        return taskDocuments;
    }

    public void setTaskDocuments(Documents taskDocuments) {
        this.taskDocuments = taskDocuments;
    }
}
