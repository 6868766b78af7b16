/*
 * Gson model holding one nullable Boolean from the JSON key "isAllowAdd"; null means the key was
 * absent or null.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkspaceImage {

    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;

    public Boolean getIsAllowAdd() {
        return isAllowAdd;
    }

}
