/*
 * Three independent Boolean flags are mapped from "isAllowAdd", "isAllowEdit" and "isAllowDelete".
 * Each stays null when its key is absent. With no setters, only deserialization or reflection
 * assigns them.
 */
package com.norrodor.android.model.Permissions.meeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingAgenda {

    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;
    @SerializedName("isAllowEdit")
    @Expose
    private Boolean isAllowEdit;
    @SerializedName("isAllowDelete")
    @Expose
    private Boolean isAllowDelete;

    public Boolean getIsAllowAdd() {
        return isAllowAdd;
    }

    public Boolean getIsAllowEdit() {
        return isAllowEdit;
    }

    public Boolean getIsAllowDelete() {
        return isAllowDelete;
    }

}
