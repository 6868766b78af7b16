/*
 * Gson-mapped wrapper nesting one TaskFilter from this package. Both classes are Serializable, so
 * the pair can go through Java serialization together.
 */
package com.norrodor.android.model.task.advancefilter.saveAdvanceFilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveAdvanceFilter implements Serializable {
    /**
     * The key starts with a capital T, unlike the "taskFilter" key in SettDefaultAdvanceFilter.
     */
    @SerializedName("TaskFilter")
    @Expose
    private TaskFilter taskFilter;

    public TaskFilter getTaskFilter() {
        return taskFilter;
    }

    public void setTaskFilter(TaskFilter taskFilter) {
        this.taskFilter = taskFilter;
    }
}
