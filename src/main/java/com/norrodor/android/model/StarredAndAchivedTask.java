/*
 * Pairs a status name with a task count as Gson maps them from the "statusName" and "totalTasks"
 * keys; both stay null when their key is absent.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarredAndAchivedTask {

    @SerializedName("statusName")
    @Expose
    private String statusName;
    @SerializedName("totalTasks")
    @Expose
    private Integer totalTasks;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Boxed, so null means the key was missing, not a count of zero.
     */
    public Integer getTotalTasks() {
        return totalTasks;
    }

    public void setTotalTasks(Integer totalTasks) {
        this.totalTasks = totalTasks;
    }

}
