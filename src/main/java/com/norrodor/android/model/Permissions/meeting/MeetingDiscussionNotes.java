/*
 * Two boxed flags are read from "isAllowAdd" and "isAllowDelete". Unlike the three-flag meeting
 * sections, there is no edit flag, and a missing key leaves null.
 */
package com.norrodor.android.model.Permissions.meeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingDiscussionNotes {

    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;
    @SerializedName("isAllowDelete")
    @Expose
    private Boolean isAllowDelete;

    public Boolean getIsAllowAdd() {
        return isAllowAdd;
    }

    public Boolean getIsAllowDelete() {
        return isAllowDelete;
    }

}
