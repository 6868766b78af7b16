/*
 * Top-level Gson payload that ties a repeat rule to a task: a repeat type string, the task id, and
 * one nested RepeatDetails holding the per-schedule settings.
 */
package com.norrodor.android.model.repeattask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepeatTaskModel {

    @SerializedName("repeatType")
    @Expose
    private String repeatType;
    /**
     * Built eagerly, so getRepeatDetails() on a new model returns an object with its own default
     * parts rather than null.
     */
    @SerializedName("repeatDetails")
    @Expose
    private RepeatDetails repeatDetails=new RepeatDetails();
    @SerializedName("taskId")
    @Expose
    private String taskId;

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public RepeatDetails getRepeatDetails() {
        return repeatDetails;
    }

    public void setRepeatDetails(RepeatDetails repeatDetails) {
        this.repeatDetails = repeatDetails;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
