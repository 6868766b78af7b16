/*
 * Describes one member of a team as Gson reads it: identity and contact strings, image strings,
 * membership and owner flags, role fields, a status and a last-invited date, plus two app-only
 * booleans. The JSON-backed fields have getters only. Once Gson fills them, only the two app-only
 * flags can be changed through the class. It is Serializable, so a member can be passed whole
 * through Java serialization.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamMember implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;
    @SerializedName("baseUrl")
    @Expose
    private String baseUrl;
    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives: a Boolean for true or false,
     * a String, a Double for a number, or a map for an object. Callers must check its runtime type
     * before use.
     */
    @SerializedName("isActive")
    @Expose
    private Object isActive;
    /**
     * Boxed, so isMember and isOwner are null when their keys are missing rather than false.
     */
    @SerializedName("isMember")
    @Expose
    private Boolean isMember;
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    /**
     * Primitive, so a missing isDeleted key leaves it false.
     */
    @SerializedName("isDeleted")
    @Expose
    private boolean isDeleted;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("roleId")
    @Expose
    private String roleId;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("lastInvitedDate")
    @Expose
    private String lastInvitedDate;
    // set by the app, not part of the server's answer
    private boolean disabledForWorkspace;
    // selection state of a list, not part of the server's answer
    private boolean selected;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Object getIsActive() {
        return isActive;
    }

    public Boolean getIsMember() {
        return isMember;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getRole() {
        return role;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getStatus() {
        return status;
    }

    public String getLastInvitedDate() {
        return lastInvitedDate;
    }

    public boolean isDisabledForWorkspace() {
        return disabledForWorkspace;
    }

    public void setDisabledForWorkspace(boolean disabledForWorkspace) {
        this.disabledForWorkspace = disabledForWorkspace;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
