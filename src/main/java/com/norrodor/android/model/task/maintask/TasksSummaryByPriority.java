/*
 * Gson-mapped row of TaskMain's "tasksSummaryByPriority" list, pairing a priority string with its
 * task count.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasksSummaryByPriority {

    /**
     * The priority is held as a String as sent, not as a number or enum, so comparisons are by
     * text.
     */
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("totalTasks")
    @Expose
    private Integer totalTasks;

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public void setTotalTasks(Integer totalTasks) {
        this.totalTasks = totalTasks;
    }

}
