/*
 * Gson model whose "taskstatus" JSON array maps to a list of Taskstatus groups; the list stays
 * null when the key is missing.
 */
package com.norrodor.android.model.CustomStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskStatusM {

    @SerializedName("taskstatus")
    @Expose
    private List<Taskstatus> taskstatus = null;

    public List<Taskstatus> getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(List<Taskstatus> taskstatus) {
        this.taskstatus = taskstatus;
    }

}
