/*
 * Gson-mapped wrapper carrying one nullable Boolean under the key view, held by IssuePermission as
 * viewAssignedIssuesToOthers.
 */
package com.norrodor.android.model.IssuesPermission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewAssignedIssuesToOthers {

    @SerializedName("view")
    @Expose
    private Boolean view;

    public Boolean getView() {
        return view;
    }

    public void setView(Boolean view) {
        this.view = view;
    }

}
