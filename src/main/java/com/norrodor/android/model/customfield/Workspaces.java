/*
 * Links a custom field to one workspace by id, with the group types it applies to. It shares its
 * JSON keys with create.Workspace but is Serializable.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.io.Serializable;

public class Workspaces implements Serializable {

    @SerializedName("workspaceId")
    @Expose
    private String workspaceId;
    /**
     * Null when the key is absent, rather than an empty list.
     */
    @SerializedName("groupType")
    @Expose
    private List<String> groupType = null;

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public List<String> getGroupType() {
        return groupType;
    }

    public void setGroupType(List<String> groupType) {
        this.groupType = groupType;
    }

}
