/*
 * Holds the taskInfo list as parsed; it is null when the key is absent, and the setter replaces
 * the whole list rather than merging.
 */
package com.norrodor.android.model.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of a project's task count per status.
 */
public class TaskCount {

    @SerializedName("taskInfo")
    @Expose
    private List<TaskInfo> taskInfo;

    public List<TaskInfo> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(List<TaskInfo> taskInfo) {
        this.taskInfo = taskInfo;
    }
}
