/*
 * Gson model pairing one task id with its project id; despite the name it holds a single pair, and
 * RisksDetail keeps a list of them.
 */
package com.norrodor.android.model.RisksMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskProjectList {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    /**
     * Not checked against any project list; it is only the string sent.
     */
    @SerializedName("projectId")
    @Expose
    private String projectId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

}
