/*
 * Gson-mapped body of the main task response: paging counters, group-by and sort settings, summary
 * lists counting tasks by status, priority, date and starred/archived grouping, the task list, and
 * a few totals. Every field is a wrapper type or list that Gson leaves null when its key is
 * missing, and no getter substitutes a default. Callers must therefore null-check before unboxing
 * or iterating. The getters return the stored objects themselves, so changes to a returned list
 * alter this response.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskMain {
    /**
     * These are Integer counters. Unboxing any of them while null, for example when the key is
     * absent, throws NullPointerException.
     */
    @SerializedName("totalUserTasks")
    @Expose
    private Integer totalUserTasks;
    /**
     * Paging state is taken as sent in the JSON. This class does not check that currentPageNo
     * stays within totalPages.
     */
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;
    @SerializedName("currentPageNo")
    @Expose
    private Integer currentPageNo;
    @SerializedName("groupByColumn")
    @Expose
    private GroupByColumn groupByColumn;
    @SerializedName("sortColumn")
    @Expose
    private SortColumn sortColumn;
    /**
     * The explicit null initializers equal the defaults. An absent key leaves the list null, not
     * empty.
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
    @SerializedName("userTasks")
    @Expose
    private List<UserTasks> userTasks = null;
    /**
     * These are separate totals outside the summary lists. Nothing here ties them to
     * totalUserTasks or to the sizes of those lists.
     */
    @SerializedName("totalTasksCreated")
    @Expose
    private Integer totalTasksCreated;
    @SerializedName("meetingCount")
    @Expose
    private Integer meetingCount;
    @SerializedName("taskToApproveCount")
    @Expose
    private Integer taskToApproveCount;

    public GroupByColumn getGroupByColumn() {
        return groupByColumn;
    }

    public void setGroupByColumn(GroupByColumn groupByColumn) {
        this.groupByColumn = groupByColumn;
    }

    public SortColumn getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(SortColumn sortColumn) {
        this.sortColumn = sortColumn;
    }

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
     * Returns the stored list, or null when the response had no "userTasks" key.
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
