/*
 * Gson model of one status in the summary: its name, id, task count and colour code.
 */
package com.norrodor.android.model.taskssummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskCountPerstatus {

    @SerializedName("statusName")
    @Expose
    private String statusName;
    @SerializedName("statusId")
    @Expose
    private String statusId;
    /**
     * A primitive int, so a missing key leaves 0 rather than null, unlike the boxed counts in
     * Data; a zero count and an absent one look the same.
     */
    @SerializedName("taskCount")
    @Expose
    private int taskCount;
    /**
     * Stored as received; nothing here checks its format.
     */
    @Expose
    @SerializedName("colorCode")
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

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
