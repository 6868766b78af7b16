/*
 * Gson builds this tree from one JSON object: a label, a description and a Boolean at the top,
 * then one nested object per key, each deserialized into its own class from this package. The
 * accessors only read or replace those references. Setters store the argument without copying it,
 * so a nested object shared with another holder changes for both. Any nested key missing from the
 * JSON leaves its field null, so walks such as getTaskDetail().getTaskDescription() need a null
 * check at each step.
 */
package com.norrodor.android.model.Permissions.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Task {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boolean wrapper: a missing or null key leaves it null, and unboxing that value throws a
     * NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    /**
     * Deserialized into TaskDetail, which nests further flag holders such as TaskDescription and
     * TaskProject, so this one key brings in a deep subtree.
     */
    @SerializedName("taskDetail")
    @Expose
    private TaskDetail taskDetail;
    @SerializedName("archive")
    @Expose
    private Archive archive;
    @SerializedName("unarchive")
    @Expose
    private Unarchive unarchive;
    @SerializedName("setColor")
    @Expose
    private SetColor setColor;
    @SerializedName("publicLink")
    @Expose
    private PublicLink publicLink;
    @SerializedName("copyInWorkSpace")
    @Expose
    private CopyInWorkSpace copyInWorkSpace;
    @SerializedName("delete")
    @Expose
    private Delete delete;
    @SerializedName("createTask")
    @Expose
    private CreateTask createTask;
    /**
     * Written with the full package name, yet it is the same ImportTasks class the getter and
     * setter use, since no import shadows the simple name; the same holds for the next two fields.
     */
    @SerializedName("importTasks")
    @Expose
    private com.norrodor.android.model.Permissions.task.ImportTasks importTasks;
    @SerializedName("exportTasks")
    @Expose
    private com.norrodor.android.model.Permissions.task.ExportTasks exportTasks;
    /**
     * The JSON key is all lowercase and Gson matches names case-sensitively, so only
     * "viewalltasks" fills this field.
     */
    @SerializedName("viewalltasks")
    @Expose
    private com.norrodor.android.model.Permissions.task.Viewalltasks viewalltasks;

    public TaskDetail getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(TaskDetail taskDetail) {
        this.taskDetail = taskDetail;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public Viewalltasks getViewalltasks() {
        return viewalltasks;
    }

    public void setViewalltasks(Viewalltasks viewalltasks) {
        this.viewalltasks = viewalltasks;
    }

    public ImportTasks getImportTasks() {
        return importTasks;
    }

    public void setImportTasks(ImportTasks importTasks) {
        this.importTasks = importTasks;
    }

    public ExportTasks getExportTasks() {
        return exportTasks;
    }

    public void setExportTasks(ExportTasks exportTasks) {
        this.exportTasks = exportTasks;
    }

    public Archive getArchive() {
        return archive;
    }

    public void setArchive(Archive archive) {
        this.archive = archive;
    }

    public Unarchive getUnarchive() {
        return unarchive;
    }

    public void setUnarchive(Unarchive unarchive) {
        this.unarchive = unarchive;
    }

    public Delete getDelete() {
        return delete;
    }

    public void setDelete(Delete delete) {
        this.delete = delete;
    }

    public CopyInWorkSpace getCopyInWorkSpace() {
        return copyInWorkSpace;
    }

    public void setCopyInWorkSpace(CopyInWorkSpace copyInWorkSpace) {
        this.copyInWorkSpace = copyInWorkSpace;
    }

    public SetColor getSetColor() {
        return setColor;
    }

    public void setSetColor(SetColor setColor) {
        this.setColor = setColor;
    }

    public PublicLink getPublicLink() {
        return publicLink;
    }

    public void setPublicLink(PublicLink publicLink) {
        this.publicLink = publicLink;
    }

    public CreateTask getCreateTask() {
        return createTask;
    }

    public void setCreateTask(CreateTask createTask) {
        this.createTask = createTask;
    }

}
