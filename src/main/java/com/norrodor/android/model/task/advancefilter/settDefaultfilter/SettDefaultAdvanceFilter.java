/*
 * Gson-mapped wrapper holding one TaskFilter from its own package under the lowercase "taskFilter"
 * key. Unlike SaveAdvanceFilter, it does not implement Serializable.
 */
package com.norrodor.android.model.task.advancefilter.settDefaultfilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettDefaultAdvanceFilter {
    @SerializedName("taskFilter")
    @Expose
    private TaskFilter taskFilter;

    public TaskFilter getTaskFilter() {
        return taskFilter;
    }

    public void setTaskFilter(TaskFilter taskFilter) {
        this.taskFilter = taskFilter;
    }

}
