/*
 * Gson model of a named template that carries a list of StatusList entries read from "statusList",
 * with getters only.
 */
package com.norrodor.android.model.ProjectPermission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.CustomStatus.StatusList;

import java.util.List;

public class ProjectTemplate {

    /**
     * Null, not empty, when the key is absent, so callers must check for null before iterating.
     */
    @SerializedName("statusList")
    @Expose
    private List<StatusList> statusList;
    @SerializedName("name")
    @Expose
    private String name;

    public List<StatusList> getStatusList() {
        return statusList;
    }

    public String getName() {
        return name;
    }

}
