/*
 * Gson model that wraps the JSON "workspaceSetting" object in a WorkspaceSetting;
 * getWorkspaceSetting returns null when that key is missing or null.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkSpace {

    @SerializedName("workspaceSetting")
    @Expose
    private WorkspaceSetting workspaceSetting;

    public WorkspaceSetting getWorkspaceSetting() {
        return workspaceSetting;
    }

}
