/*
 * Holds one task-list response decoded by Gson, with each field bound to its JSON key by
 * @SerializedName: summary lists grouped by status, priority and date, the starredAndAchivedTasks
 * list, the userTasks list, and page numbers and counts. The accessors only store and return these
 * values; no count is derived from a list, so a total can differ from a list's size.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.task.maintask.UserTasks;

import java.util.List;

public class TaskListModel {

    /**
     * Each list starts null and is replaced only if its key is in the JSON, so a getter may return
     * null for a missing key and a caller must check before iterating.
     */
    @SerializedName("tasksSummaryByStatus")
    @Expose
    private List<TasksSummaryBystatus> tasksSummaryByStatus = null;

    @SerializedName("tasksSummaryByPriority")
    @Expose
    private List<TasksSummaryByPriority> tasksSummaryByPriority = null;

    @SerializedName("tasksSummaryByDate")
    @Expose
    private List<TasksSummaryByDate> tasksSummaryByDate = null;

    @SerializedName("starredAndAchivedTasks")
    @Expose
    private List<StarredAndAchivedTask> starredAndAchivedTasks = null;

    /**
     * Elements are UserTasks objects from the task.maintask package, each decoded from one element
     * of the userTasks array.
     */
    @SerializedName("userTasks")
    @Expose
    private List<UserTasks> userTasks = null;

    /**
     * totalPages and currentPageNo are stored exactly as sent; nothing here keeps currentPageNo
     * within totalPages or fixes whether numbering starts at 0 or 1.
     */
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;


    @SerializedName("currentPageNo")
    @Expose
    private Integer currentPageNo;

    @SerializedName("totalUserTasks")
    @Expose
    private Integer totalUserTasks;

    @SerializedName("totalTasksCreated")
    @Expose
    private Integer totalTasksCreated;

    /**
     * These counts are Integer, so each is null when its key is missing; unboxing a null one into
     * an int throws NullPointerException.
     */
    @SerializedName("meetingCount")
    @Expose
    private Integer meetingCount;

    @SerializedName("taskToApproveCount")
    @Expose
    private Integer taskToApproveCount;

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

    public List<StarredAndAchivedTask> getStarredAndAchivedTasks() {
        return starredAndAchivedTasks;
    }

    public void setStarredAndAchivedTasks(List<StarredAndAchivedTask> starredAndAchivedTasks) {
        this.starredAndAchivedTasks = starredAndAchivedTasks;
    }

    /**
     * Returns the same list object that was decoded or set, not a copy.
     */
    public List<UserTasks> getUserTasks() {
        return userTasks;
    }

    public void setUserTasks(List<UserTasks> userTasks) {
        this.userTasks = userTasks;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public Integer getTotalUserTasks() {
        return totalUserTasks;
    }

    public void setTotalUserTasks(Integer totalUserTasks) {
        this.totalUserTasks = totalUserTasks;
    }

    public Integer getTotalTasksCreated() {
        return totalTasksCreated;
    }

    public void setTotalTasksCreated(Integer totalTasksCreated) {
        this.totalTasksCreated = totalTasksCreated;
    }

    public Integer getMeetingCount() {
        return meetingCount;
    }

    public void setMeetingCount(Integer meetingCount) {
        this.meetingCount = meetingCount;
    }

    public Integer getTaskToApproveCount() {
        return taskToApproveCount;
    }

    public void setTaskToApproveCount(Integer taskToApproveCount) {
        this.taskToApproveCount = taskToApproveCount;
    }
}
