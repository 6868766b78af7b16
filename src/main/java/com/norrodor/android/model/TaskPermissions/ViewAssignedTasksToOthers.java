/*
 * Gson fills the one Boolean here from the key "view"; it stays null if the key is missing, so
 * unboxing getView() throws.
 */
package com.norrodor.android.model.TaskPermissions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewAssignedTasksToOthers {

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
