/*
 * Two nullable Booleans are mapped from "isAllowAdd" and "isAllowDelete". Each is null, not false,
 * when its key is missing, so callers test for null before unboxing.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueAssignee {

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
