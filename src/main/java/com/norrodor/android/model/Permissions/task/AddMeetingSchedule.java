/*
 * Only an add flag is read here, from "isAllowAdd"; it stays null when that key is absent.
 */
package com.norrodor.android.model.Permissions.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMeetingSchedule {

    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;

    public Boolean getIsAllowAdd() {
        return isAllowAdd;
    }

}
