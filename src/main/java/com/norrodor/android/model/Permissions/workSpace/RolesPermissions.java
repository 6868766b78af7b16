/*
 * Represents one JSON section with a label, a cando flag and two nested objects, each bound to its
 * key by @SerializedName and read or replaced through its getter and setter.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RolesPermissions {

    /**
     * Gson builds this from its own class, and a missing key leaves it null.
     */
    @SerializedName("customRoles")
    @Expose
    private CustomRoles customRoles;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Boxed Boolean, so a response without this key gives null here, not false.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("renameCustomRole")
    @Expose
    private RenameCustomRole renameCustomRole;

    public CustomRoles getCustomRoles() {
        return customRoles;
    }

    public void setCustomRoles(CustomRoles customRoles) {
        this.customRoles = customRoles;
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

    public RenameCustomRole getRenameCustomRole() {
        return renameCustomRole;
    }

    public void setRenameCustomRole(RenameCustomRole renameCustomRole) {
        this.renameCustomRole = renameCustomRole;
    }

}
