/*
 * Gson reads the keys "isAllowDelete" and "isAllowAdd" into two independent boxed flags. Either
 * can be true, false or null for an absent key.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Issueattachment {

    @SerializedName("isAllowDelete")
    @Expose
    private Boolean isAllowDelete;
    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;

    public Boolean getIsAllowDelete() {
        return isAllowDelete;
    }

    public Boolean getIsAllowAdd() {
        return isAllowAdd;
    }

}
