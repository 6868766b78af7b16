/*
 * Gson model that pairs a user id with that user's list of task filters; the list stays null when
 * the JSON has no "taskFilter" key, so callers of getTaskFilter must handle null.
 */
package com.norrodor.android.core.SaveFilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.TaskFilter;

import java.util.List;

public class UserTaskFilter {

    @SerializedName("taskFilter")
    @Expose
    private List<TaskFilter> taskFilter = null;
    @SerializedName("userId")
    @Expose
    private String userId;

    public List<TaskFilter> getTaskFilter() {
        return taskFilter;
    }

    public void setTaskFilter(List<TaskFilter> taskFilter) {
        this.taskFilter = taskFilter;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
