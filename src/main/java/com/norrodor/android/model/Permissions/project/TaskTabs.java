/*
 * Maps one JSON object onto a plain Gson bean: a String label, a Boolean cando flag and
 * twenty-three fields of other model types. Each field is bound to the JSON key named in its
 * @SerializedName. Gson creates the instance and fills the private fields by reflection. The
 * getter and setter pairs only read or replace those fields, with no checks, defaults or derived
 * values. A key absent from the JSON leaves its field null, so every nested value must be
 * null-checked before a caller reads into it.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson builds instances through the implicit public no-argument
 * constructor. A freshly constructed object has every field null until parsing or a setter fills
 * it.
 */
public class TaskTabs {

    @SerializedName("addMore")
    @Expose
    private AddMore addMore;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Boxed Boolean, so an absent or JSON null cando stays null rather than false. For example,
     * parsing {"label":"x"} gives getCando() == null, and unboxing that in an if statement throws
     * NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("addProjectTask")
    @Expose
    private AddProjectTask addProjectTask;
    @SerializedName("taskDetails")
    @Expose
    private TaskDetails taskDetails;
    @SerializedName("importBulkTasks")
    @Expose
    private ImportBulkTasks importBulkTasks;
    @SerializedName("taskBillable")
    @Expose
    private TaskBillable taskBillable;
    @SerializedName("taskPriority")
    @Expose
    private TaskPriority taskPriority;
    @SerializedName("taskStatus")
    @Expose
    private TaskStatus taskStatus;
    @SerializedName("taskName")
    @Expose
    private TaskName taskName;
    @SerializedName("estimatedTime")
    @Expose
    private EstimatedTime estimatedTime;
    /**
     * The Java type is AddRate_ but the JSON key stays addRate. Gson matches the key string, not
     * the type or field name, and the match is case-sensitive.
     */
    @SerializedName("addRate")
    @Expose
    private AddRate_ addRate;
    @SerializedName("publicLink")
    @Expose
    private PublicLink publicLink;
    @SerializedName("color")
    @Expose
    private Color color;
    @SerializedName("copyTask")
    @Expose
    private CopyTask copyTask;
    @SerializedName("archiveTask")
    @Expose
    private ArchiveTask archiveTask;
    @SerializedName("unlinkTask")
    @Expose
    private UnlinkTask unlinkTask;
    @SerializedName("deleteTask")
    @Expose
    private DeleteTask deleteTask;
    @SerializedName("toDoList")
    @Expose
    private ToDoList toDoList;
    @SerializedName("taskAssignee")
    @Expose
    private TaskAssignee taskAssignee;
    /**
     * Each of the four date entries is its own model type and is parsed on its own, so any subset
     * of them can be present while the rest stay null.
     */
    @SerializedName("plannedStartDate")
    @Expose
    private PlannedStartDate plannedStartDate;
    @SerializedName("plannedEndDate")
    @Expose
    private PlannedEndDate plannedEndDate;
    @SerializedName("actualStartDate")
    @Expose
    private ActualStartDate actualStartDate;
    @SerializedName("actualEndDate")
    @Expose
    private ActualEndDate actualEndDate;
    @SerializedName("taskDescription")
    @Expose
    private TaskDescription taskDescription;

    /**
     * Getters return the stored reference itself, so changes made through the returned object are
     * seen by this one.
     */
    public AddMore getAddMore() {
        return addMore;
    }

    /**
     * Setters accept null and overwrite without validation. A field set to null is left out of
     * Gson's output unless the Gson instance enables serializeNulls.
     */
    public void setAddMore(AddMore addMore) {
        this.addMore = addMore;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the boxed value, null included. Boolean.TRUE.equals(getCando()) yields true only for
     * a stored true and treats null like false.
     */
    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public AddProjectTask getAddProjectTask() {
        return addProjectTask;
    }

    public void setAddProjectTask(AddProjectTask addProjectTask) {
        this.addProjectTask = addProjectTask;
    }

    public TaskDetails getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(TaskDetails taskDetails) {
        this.taskDetails = taskDetails;
    }

    public ImportBulkTasks getImportBulkTasks() {
        return importBulkTasks;
    }

    public void setImportBulkTasks(ImportBulkTasks importBulkTasks) {
        this.importBulkTasks = importBulkTasks;
    }

    public TaskBillable getTaskBillable() {
        return taskBillable;
    }

    public void setTaskBillable(TaskBillable taskBillable) {
        this.taskBillable = taskBillable;
    }

    public TaskPriority getTaskPriority() {
        return taskPriority;
    }

    public void setTaskPriority(TaskPriority taskPriority) {
        this.taskPriority = taskPriority;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(TaskStatus taskStatus) {
        this.taskStatus = taskStatus;
    }

    public TaskName getTaskName() {
        return taskName;
    }

    public void setTaskName(TaskName taskName) {
        this.taskName = taskName;
    }

    public EstimatedTime getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(EstimatedTime estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public AddRate_ getAddRate() {
        return addRate;
    }

    public void setAddRate(AddRate_ addRate) {
        this.addRate = addRate;
    }

    public PublicLink getPublicLink() {
        return publicLink;
    }

    public void setPublicLink(PublicLink publicLink) {
        this.publicLink = publicLink;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public CopyTask getCopyTask() {
        return copyTask;
    }

    public void setCopyTask(CopyTask copyTask) {
        this.copyTask = copyTask;
    }

    public ArchiveTask getArchiveTask() {
        return archiveTask;
    }

    public void setArchiveTask(ArchiveTask archiveTask) {
        this.archiveTask = archiveTask;
    }

    public UnlinkTask getUnlinkTask() {
        return unlinkTask;
    }

    public void setUnlinkTask(UnlinkTask unlinkTask) {
        this.unlinkTask = unlinkTask;
    }

    public DeleteTask getDeleteTask() {
        return deleteTask;
    }

    public void setDeleteTask(DeleteTask deleteTask) {
        this.deleteTask = deleteTask;
    }

    public ToDoList getToDoList() {
        return toDoList;
    }

    public void setToDoList(ToDoList toDoList) {
        this.toDoList = toDoList;
    }

    public TaskAssignee getTaskAssignee() {
        return taskAssignee;
    }

    public void setTaskAssignee(TaskAssignee taskAssignee) {
        this.taskAssignee = taskAssignee;
    }

    public PlannedStartDate getPlannedStartDate() {
        return plannedStartDate;
    }

    public void setPlannedStartDate(PlannedStartDate plannedStartDate) {
        this.plannedStartDate = plannedStartDate;
    }

    public PlannedEndDate getPlannedEndDate() {
        return plannedEndDate;
    }

    public void setPlannedEndDate(PlannedEndDate plannedEndDate) {
        this.plannedEndDate = plannedEndDate;
    }

    public ActualStartDate getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(ActualStartDate actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public ActualEndDate getActualEndDate() {
        return actualEndDate;
    }

    public void setActualEndDate(ActualEndDate actualEndDate) {
        this.actualEndDate = actualEndDate;
    }

    public TaskDescription getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(TaskDescription taskDescription) {
        this.taskDescription = taskDescription;
    }

}
