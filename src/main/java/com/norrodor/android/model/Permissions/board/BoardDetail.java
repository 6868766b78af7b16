/*
 * Holds the JSON object found under "boardDetail" inside Board, mapped field by field through
 * @SerializedName. It has one string "label", a Boolean "cando" and sixteen child objects, each
 * under its own key. Gson sets the fields directly by reflection. The paired getters and setters
 * then expose each reference unchanged. A child whose key is missing or null in the payload stays
 * null, so callers must null-check each getter's result before reading into it.
 */
package com.norrodor.android.model.Permissions.board;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field has exactly one getter and one setter. The field order has no effect on how Gson
 * reads the JSON, because keys are matched by name.
 */
public class BoardDetail {

    /**
     * Null unless the JSON carries "label"; an empty string in the payload stays an empty string
     * rather than becoming null.
     */
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Null when "cando" is absent, so unboxing it directly throws NullPointerException.
     * Boolean.TRUE.equals(getCando()) treats both absent and false as false.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("addNewStatus")
    @Expose
    private AddNewStatus addNewStatus;
    @SerializedName("duplicateStatus")
    @Expose
    private DuplicateStatus duplicateStatus;
    @SerializedName("deleteStatus")
    @Expose
    private DeleteStatus deleteStatus;
    @SerializedName("renameStatus")
    @Expose
    private RenameStatus renameStatus;
    @SerializedName("changeStatusColor")
    @Expose
    private ChangeStatusColor changeStatusColor;
    /**
     * Keys such as "listsetting", "listreorder" and "taskreorderInmultiList" are matched
     * case-sensitively. A payload sending "listSetting" would leave this field null without any
     * error.
     */
    @SerializedName("listsetting")
    @Expose
    private Listsetting listsetting;
    @SerializedName("addNewTask")
    @Expose
    private AddNewTask addNewTask;
    @SerializedName("deleteTask")
    @Expose
    private DeleteTask deleteTask;
    @SerializedName("copyTask")
    @Expose
    private CopyTask copyTask;
    @SerializedName("archiveTask")
    @Expose
    private ArchiveTask archiveTask;
    @SerializedName("addFeatureImage")
    @Expose
    private AddFeatureImage addFeatureImage;
    @SerializedName("viewTaskdetail")
    @Expose
    private ViewTaskdetail viewTaskdetail;
    @SerializedName("importExport")
    @Expose
    private ImportExport importExport;
    @SerializedName("listreorder")
    @Expose
    private Listreorder listreorder;
    @SerializedName("addUnsortedTask")
    @Expose
    private AddUnsortedTask addUnsortedTask;
    @SerializedName("taskreorderInmultiList")
    @Expose
    private TaskreorderInmultiList taskreorderInmultiList;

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

    public AddNewStatus getAddNewStatus() {
        return addNewStatus;
    }

    public void setAddNewStatus(AddNewStatus addNewStatus) {
        this.addNewStatus = addNewStatus;
    }

    public DuplicateStatus getDuplicateStatus() {
        return duplicateStatus;
    }

    public void setDuplicateStatus(DuplicateStatus duplicateStatus) {
        this.duplicateStatus = duplicateStatus;
    }

    public DeleteStatus getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(DeleteStatus deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public RenameStatus getRenameStatus() {
        return renameStatus;
    }

    public void setRenameStatus(RenameStatus renameStatus) {
        this.renameStatus = renameStatus;
    }

    public ChangeStatusColor getChangeStatusColor() {
        return changeStatusColor;
    }

    public void setChangeStatusColor(ChangeStatusColor changeStatusColor) {
        this.changeStatusColor = changeStatusColor;
    }

    /**
     * Returns the same instance held in the field. Changes made through it are visible to every
     * other holder of this BoardDetail.
     */
    public Listsetting getListsetting() {
        return listsetting;
    }

    /**
     * Assigns the reference without copying. A caller that keeps and later mutates the argument
     * changes this object too. Passing null clears the child.
     */
    public void setListsetting(Listsetting listsetting) {
        this.listsetting = listsetting;
    }

    public AddNewTask getAddNewTask() {
        return addNewTask;
    }

    public void setAddNewTask(AddNewTask addNewTask) {
        this.addNewTask = addNewTask;
    }

    public DeleteTask getDeleteTask() {
        return deleteTask;
    }

    public void setDeleteTask(DeleteTask deleteTask) {
        this.deleteTask = deleteTask;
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

    public AddFeatureImage getAddFeatureImage() {
        return addFeatureImage;
    }

    public void setAddFeatureImage(AddFeatureImage addFeatureImage) {
        this.addFeatureImage = addFeatureImage;
    }

    public ViewTaskdetail getViewTaskdetail() {
        return viewTaskdetail;
    }

    public void setViewTaskdetail(ViewTaskdetail viewTaskdetail) {
        this.viewTaskdetail = viewTaskdetail;
    }

    public ImportExport getImportExport() {
        return importExport;
    }

    public void setImportExport(ImportExport importExport) {
        this.importExport = importExport;
    }

    public Listreorder getListreorder() {
        return listreorder;
    }

    public void setListreorder(Listreorder listreorder) {
        this.listreorder = listreorder;
    }

    public AddUnsortedTask getAddUnsortedTask() {
        return addUnsortedTask;
    }

    public void setAddUnsortedTask(AddUnsortedTask addUnsortedTask) {
        this.addUnsortedTask = addUnsortedTask;
    }

    /**
     * Returns null when "taskreorderInmultiList" was missing from the parsed JSON.
     */
    public TaskreorderInmultiList getTaskreorderInmultiList() {
        return taskreorderInmultiList;
    }

    public void setTaskreorderInmultiList(TaskreorderInmultiList taskreorderInmultiList) {
        this.taskreorderInmultiList = taskreorderInmultiList;
    }

}
