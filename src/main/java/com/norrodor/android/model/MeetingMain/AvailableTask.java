/*
 * Holds the id and title of one task, mapped from the taskId and taskTitle keys, with plain
 * getters and setters.
 */
package com.norrodor.android.model.MeetingMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a task a meeting can be linked to.
 */
public class AvailableTask {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    /**
     * Both values stay null until set or deserialized. Nothing here checks that the id is present
     * or non-empty.
     */
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }
}
