/*
 * Binds one status bucket from JSON through Gson, pairing statusName with totalTasks.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasksSummaryBystatus {

    @SerializedName("statusName")
    @Expose
    private String statusName;
    /**
     * This is a nullable Integer, so an absent count reads as null rather than 0.
     */
    @SerializedName("totalTasks")
    @Expose
    private Integer totalTasks;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public void setTotalTasks(Integer totalTasks) {
        this.totalTasks = totalTasks;
    }

}
