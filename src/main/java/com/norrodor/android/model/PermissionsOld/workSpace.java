/*
 * Maps the workspace part of the permission JSON. Two keys hold nested objects for the workspace
 * image and name, and ten hold boxed Boolean flags covering invitations, member removal, enabling
 * and disabling, deletion, role updates and settings access. Any flag whose key is missing stays
 * null, so callers must not unbox it without a check. Gson matches fields by their SerializedName
 * keys, which is why the lowercase field names workspaceimage and workspacename still receive the
 * camel-case JSON keys.
 */
package com.norrodor.android.model.PermissionsOld;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class workSpace {

    /**
     * JSON workspaceImage maps to this differently cased field, and the accessors follow the field
     * spelling, as in getWorkspaceimage.
     */
    @SerializedName("workspaceImage")
    @Expose
    private workspaceImage workspaceimage;

    @SerializedName("workspaceName")
    @Expose
    private workspaceName workspacename;

    @SerializedName("inviteMembers")
    @Expose
    private Boolean inviteMembers;

    @SerializedName("reInviteMembers")
    @Expose
    private Boolean reInviteMembers;

    @SerializedName("removeMembers")
    @Expose
    private Boolean removeMembers;

    /**
     * enableMember and disableMember are separate keys, so they may both arrive true, both false,
     * or be absent. Nothing in this class keeps them consistent.
     */
    @SerializedName("enableMember")
    @Expose
    private Boolean enableMember;
    @SerializedName("disableMember")
    @Expose
    private Boolean disableMember;
    @SerializedName("delete")
    @Expose
    private Boolean delete;
    @SerializedName("updateRole")
    @Expose
    private Boolean updateRole;

    @SerializedName("accessManageMembers")
    @Expose
    private Boolean accessManageMembers;

    /**
     * Singular accessSetting here; the project part of the JSON uses accessSettings.
     */
    @SerializedName("accessSetting")
    @Expose
    private Boolean accessSetting;

    @SerializedName("accessRoleManagement")
    @Expose
    private Boolean accessRoleManagement;

    /**
     * Returns the nested image permissions, or null when the workspaceImage key was absent.
     */
    public workspaceImage getWorkspaceimage() {
        return workspaceimage;
    }

    public void setWorkspaceimage(workspaceImage workspaceimage) {
        this.workspaceimage = workspaceimage;
    }

    public workspaceName getWorkspacename() {
        return workspacename;
    }

    public void setWorkspacename(workspaceName workspacename) {
        this.workspacename = workspacename;
    }

    public Boolean getInviteMembers() {
        return inviteMembers;
    }

    public void setInviteMembers(Boolean inviteMembers) {
        this.inviteMembers = inviteMembers;
    }

    public Boolean getReInviteMembers() {
        return reInviteMembers;
    }

    public void setReInviteMembers(Boolean reInviteMembers) {
        this.reInviteMembers = reInviteMembers;
    }

    public Boolean getRemoveMembers() {
        return removeMembers;
    }

    public void setRemoveMembers(Boolean removeMembers) {
        this.removeMembers = removeMembers;
    }

    public Boolean getEnableMember() {
        return enableMember;
    }

    public void setEnableMember(Boolean enableMember) {
        this.enableMember = enableMember;
    }

    public Boolean getDisableMember() {
        return disableMember;
    }

    public void setDisableMember(Boolean disableMember) {
        this.disableMember = disableMember;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    public Boolean getUpdateRole() {
        return updateRole;
    }

    public void setUpdateRole(Boolean updateRole) {
        this.updateRole = updateRole;
    }

    public Boolean getAccessManageMembers() {
        return accessManageMembers;
    }

    public void setAccessManageMembers(Boolean accessManageMembers) {
        this.accessManageMembers = accessManageMembers;
    }

    public Boolean getAccessSetting() {
        return accessSetting;
    }

    public void setAccessSetting(Boolean accessSetting) {
        this.accessSetting = accessSetting;
    }

    public Boolean getAccessRoleManagement() {
        return accessRoleManagement;
    }

    public void setAccessRoleManagement(Boolean accessRoleManagement) {
        this.accessRoleManagement = accessRoleManagement;
    }

}
