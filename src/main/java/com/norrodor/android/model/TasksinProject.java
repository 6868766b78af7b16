package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TasksinProject implements Serializable {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    // selection state of a list, not part of the server's answer
    private boolean checked;
    // selection state of a list, not part of the server's answer
    private boolean selected;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
