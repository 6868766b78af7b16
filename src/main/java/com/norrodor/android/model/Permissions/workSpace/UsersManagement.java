/*
 * Holds a label, a cando flag and five nested objects read from JSON by Gson, each key fixed by
 * @SerializedName. Getters and setters pass references straight through.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsersManagement {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Gson leaves this null when the key is missing or null in the JSON, and code written as if
     * (getCando()) would then throw NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    /**
     * Each of the five nested fields is set independently, so JSON that includes addMembers but
     * not removeMembers yields a non-null addMembers and a null removeMembers.
     */
    @SerializedName("addMembers")
    @Expose
    private AddMembers addMembers;
    @SerializedName("removeMembers")
    @Expose
    private RemoveMembers removeMembers;
    @SerializedName("enableMembers")
    @Expose
    private EnableMembers enableMembers;
    @SerializedName("disableMembers")
    @Expose
    private DisableMembers disableMembers;
    @SerializedName("updateRole")
    @Expose
    private UpdateRole updateRole;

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

    public AddMembers getAddMembers() {
        return addMembers;
    }

    public void setAddMembers(AddMembers addMembers) {
        this.addMembers = addMembers;
    }

    public RemoveMembers getRemoveMembers() {
        return removeMembers;
    }

    public void setRemoveMembers(RemoveMembers removeMembers) {
        this.removeMembers = removeMembers;
    }

    public EnableMembers getEnableMembers() {
        return enableMembers;
    }

    public void setEnableMembers(EnableMembers enableMembers) {
        this.enableMembers = enableMembers;
    }

    public DisableMembers getDisableMembers() {
        return disableMembers;
    }

    public void setDisableMembers(DisableMembers disableMembers) {
        this.disableMembers = disableMembers;
    }

    public UpdateRole getUpdateRole() {
        return updateRole;
    }

    /**
     * Stores the given reference as is, so later changes to that object also show through
     * getUpdateRole.
     */
    public void setUpdateRole(UpdateRole updateRole) {
        this.updateRole = updateRole;
    }

}
