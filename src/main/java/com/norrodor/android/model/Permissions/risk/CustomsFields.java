/*
 * Gson fills three separate flags from "isAllowEdit", "isAllowAdd" and "isAllowDelete". Field
 * order does not matter to the mapping, and each flag stays null when its key is absent, so
 * callers unbox only after a null check.
 */
package com.norrodor.android.model.Permissions.risk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomsFields {

    @SerializedName("isAllowEdit")
    @Expose
    private Boolean isAllowEdit;
    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;
    @SerializedName("isAllowDelete")
    @Expose
    private Boolean isAllowDelete;

    public Boolean getIsAllowEdit() {
        return isAllowEdit;
    }

    public Boolean getIsAllowAdd() {
        return isAllowAdd;
    }

    public Boolean getIsAllowDelete() {
        return isAllowDelete;
    }

}
