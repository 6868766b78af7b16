/*
 * Gson model wrapping the JSON "permissions" object as a Permissions instance; getPermissions
 * returns null if that key is missing.
 */
package com.norrodor.android.model.ProjectPermission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Permissions.Permissions;

public class ProjectPermission {

    @SerializedName("permissions")
    @Expose
    private Permissions permissions;

    public Permissions getPermissions() {
        return permissions;
    }

}
