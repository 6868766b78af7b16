/*
 * Binds a JSON section made of a label, a cando flag and seven nested objects, each under the key
 * given in its @SerializedName. Gson can therefore build the whole tree in one fromJson call and
 * write it back with toJson. The class only stores what it is given: it has no constructor logic,
 * checks or defaults, and the setters replace references without copying.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasksStatus {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Null when the key is absent, and the nested objects below are parsed independently, so
     * reading cando alone does not tell whether they were sent.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("createRenameTemplate")
    @Expose
    private CreateRenameTemplate createRenameTemplate;
    @SerializedName("setWorkspaceDefault")
    @Expose
    private SetWorkspaceDefault setWorkspaceDefault;
    @SerializedName("saveNewTemplate")
    @Expose
    private SaveNewTemplate saveNewTemplate;
    @SerializedName("changeDefaultStatus")
    @Expose
    private ChangeDefaultStatus changeDefaultStatus;
    @SerializedName("changeDoneStatus")
    @Expose
    private ChangeDoneStatus changeDoneStatus;
    /**
     * Gson matches this key character for character, so changing the string in any way would leave
     * the field null on every parse, even when the JSON holds the object under this key.
     */
    @SerializedName("deleteSavedTempplate")
    @Expose
    private DeleteSavedTempplate deleteSavedTempplate;
    /**
     * Like each nested field, this is null until Gson or setTemplateStatus assigns it, so a
     * chained call such as getTemplateStatus() needs a null check first.
     */
    @SerializedName("templateStatus")
    @Expose
    private TemplateStatus templateStatus;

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

    public CreateRenameTemplate getCreateRenameTemplate() {
        return createRenameTemplate;
    }

    public void setCreateRenameTemplate(CreateRenameTemplate createRenameTemplate) {
        this.createRenameTemplate = createRenameTemplate;
    }

    public SetWorkspaceDefault getSetWorkspaceDefault() {
        return setWorkspaceDefault;
    }

    public void setSetWorkspaceDefault(SetWorkspaceDefault setWorkspaceDefault) {
        this.setWorkspaceDefault = setWorkspaceDefault;
    }

    public SaveNewTemplate getSaveNewTemplate() {
        return saveNewTemplate;
    }

    public void setSaveNewTemplate(SaveNewTemplate saveNewTemplate) {
        this.saveNewTemplate = saveNewTemplate;
    }

    public ChangeDefaultStatus getChangeDefaultStatus() {
        return changeDefaultStatus;
    }

    public void setChangeDefaultStatus(ChangeDefaultStatus changeDefaultStatus) {
        this.changeDefaultStatus = changeDefaultStatus;
    }

    public ChangeDoneStatus getChangeDoneStatus() {
        return changeDoneStatus;
    }

    public void setChangeDoneStatus(ChangeDoneStatus changeDoneStatus) {
        this.changeDoneStatus = changeDoneStatus;
    }

    public DeleteSavedTempplate getDeleteSavedTempplate() {
        return deleteSavedTempplate;
    }

    public void setDeleteSavedTempplate(DeleteSavedTempplate deleteSavedTempplate) {
        this.deleteSavedTempplate = deleteSavedTempplate;
    }

    public TemplateStatus getTemplateStatus() {
        return templateStatus;
    }

    public void setTemplateStatus(TemplateStatus templateStatus) {
        this.templateStatus = templateStatus;
    }

}
