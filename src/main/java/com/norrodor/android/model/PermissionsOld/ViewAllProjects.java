/*
 * Wraps the single view flag of the viewAllProjects object; it stays null, not false, when the
 * JSON omits view.
 */
package com.norrodor.android.model.PermissionsOld;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewAllProjects {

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
