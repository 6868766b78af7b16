/*
 * Holds one status entry parsed by Gson: its name, string id, color code and task count, with
 * plain getters and setters and no logic.
 */
package com.norrodor.android.model.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskInfo {

    @SerializedName("statusName")
    @Expose
    private String statusName;
    @SerializedName("statusId")
    @Expose
    private String statusId;
    /**
     * Boxed Integer, so a missing taskCount key leaves null rather than 0. Unbox it only after a
     * null check, or callers will throw NullPointerException on sparse responses.
     */
    @SerializedName("taskCount")
    @Expose
    private Integer taskCount;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public Integer getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(Integer taskCount) {
        this.taskCount = taskCount;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

}
