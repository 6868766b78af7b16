/*
 * Gson-mapped row of TaskMain's "tasksSummaryByDate" list, pairing a dateType string with its task
 * count.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasksSummaryByDate {

    @SerializedName("dateType")
    @Expose
    private String dateType;
    /**
     * This is an Integer, so a missing count is null, not 0. Unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("totalTasks")
    @Expose
    private Integer totalTasks;

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public void setTotalTasks(Integer totalTasks) {
        this.totalTasks = totalTasks;
    }

}
