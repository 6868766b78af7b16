/*
 * Binds one per-date-type task count from JSON through Gson. The dateType string is paired with a
 * totalTasks Integer, which stays null when its key is absent.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasksSummaryByDate {

    @SerializedName("dateType")
    @Expose
    private String dateType;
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
