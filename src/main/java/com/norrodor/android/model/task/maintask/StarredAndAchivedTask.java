/*
 * Gson-mapped pair of a status name and a task count, read from TaskMain's
 * "starredAndAchivedTasks" list. It has the same JSON shape as TasksSummaryBystatus, but the two
 * are separate classes.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarredAndAchivedTask {

    @SerializedName("statusName")
    @Expose
    private String statusName;
    /**
     * This is an Integer, so a missing count reads as null rather than 0.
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
