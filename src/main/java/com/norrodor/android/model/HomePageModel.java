/*
 * Gson model of a home-page summary: three lists of task summaries grouped by status, priority and
 * date, a list of UserTasks, and two totals. Gson fills each field from its JSON key; afterwards
 * the values are read and replaced only through plain getters and setters.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.task.maintask.UserTasks;

import java.util.List;

public class HomePageModel {


    @SerializedName("tasksSummaryByStatus")
    @Expose
    private List<TasksSummaryBystatus> tasksSummaryByStatus = null;
    @SerializedName("tasksSummaryByPriority")
    @Expose
    private List<TasksSummaryByPriority> tasksSummaryByPriority = null;
    @SerializedName("tasksSummaryByDate")
    @Expose
    private List<TasksSummaryByDate> tasksSummaryByDate = null;
    @SerializedName("userTasks")
    @Expose
    private List<UserTasks> userTasks = null;
    @SerializedName("totalTasksCreated")
    @Expose
    private Integer totalTasksCreated;
    @SerializedName("totalUserTasks")
    @Expose
    private Integer totalUserTasks;

    public List<TasksSummaryBystatus> getTasksSummaryByStatus() {
        return tasksSummaryByStatus;
    }

    public void setTasksSummaryByStatus(List<TasksSummaryBystatus> tasksSummaryByStatus) {
        this.tasksSummaryByStatus = tasksSummaryByStatus;
    }

    public List<TasksSummaryByPriority> getTasksSummaryByPriority() {
        return tasksSummaryByPriority;
    }

    public void setTasksSummaryByPriority(List<TasksSummaryByPriority> tasksSummaryByPriority) {
        this.tasksSummaryByPriority = tasksSummaryByPriority;
    }

    public List<TasksSummaryByDate> getTasksSummaryByDate() {
        return tasksSummaryByDate;
    }

    public void setTasksSummaryByDate(List<TasksSummaryByDate> tasksSummaryByDate) {
        this.tasksSummaryByDate = tasksSummaryByDate;
    }

    public List<UserTasks> getUserTasks() {
        return userTasks;
    }

    public void setUserTasks(List<UserTasks> userTasks) {
        this.userTasks = userTasks;
    }

    public Integer getTotalTasksCreated() {
        return totalTasksCreated;
    }

    public void setTotalTasksCreated(Integer totalTasksCreated) {
        this.totalTasksCreated = totalTasksCreated;
    }

    public Integer getTotalUserTasks() {
        return totalUserTasks;
    }

    public void setTotalUserTasks(Integer totalUserTasks) {
        this.totalUserTasks = totalUserTasks;
    }
}
