/*
 * Holds a task id and title plus two date Strings, createdDate and currentDate, as Gson reads them
 * from the keys of the same names.
 */
package com.norrodor.android.model.timer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStartedTaskTimeResponse {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * Both dates arrive in the same response and stay unparsed Strings; nothing here compares them
     * or works out an elapsed time.
     */
    @SerializedName("currentDate")
    @Expose
    private String currentDate;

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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
