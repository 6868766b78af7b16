/*
 * Gson model of a task summary: task totals by status, flag, priority and due window, a
 * week-effort text, three meeting lists, and per-status counts with names and colours. Every count
 * is stored exactly as received. Nothing here derives one value from another or checks that the
 * status counts add up to totalTasks. Accessors only store and return references, with no copying
 * or validation.
 */
package com.norrodor.android.model.taskssummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * Boxed Integer fields stay null when the JSON omits their key, so code that unboxes them to
     * int, for example in arithmetic, throws NullPointerException unless it checks first.
     */
    @SerializedName("totalTasks")
    @Expose
    private Integer totalTasks;
    /**
     * Gson rejects a fractional value such as 2.5 for these Integer fields and fails the whole
     * parse, while it accepts 3.0 as 3.
     */
    @SerializedName("notStarted")
    @Expose
    private Integer notStarted;
    @SerializedName("inProgress")
    @Expose
    private Integer inProgress;
    @SerializedName("review")
    @Expose
    private Integer review;
    @SerializedName("completed")
    @Expose
    private Integer completed;
    @SerializedName("canceled")
    @Expose
    private Integer canceled;
    @SerializedName("pendingTask")
    @Expose
    private Integer pendingTask;
    @SerializedName("starred")
    @Expose
    private Integer starred;
    @SerializedName("archived")
    @Expose
    private Integer archived;
    /**
     * Priority counts: critical, high, medium and low are separate keys, and no ordering or sum is
     * enforced here.
     */
    @SerializedName("critical")
    @Expose
    private Integer critical;
    @SerializedName("high")
    @Expose
    private Integer high;
    @SerializedName("medium")
    @Expose
    private Integer medium;
    @SerializedName("low")
    @Expose
    private Integer low;
    /**
     * Due-window counts are taken as sent; the class does not work out whether today's tasks are
     * also counted in the week or month figures.
     */
    @SerializedName("dueToday")
    @Expose
    private Integer dueToday;
    @SerializedName("dueThisWeek")
    @Expose
    private Integer dueThisWeek;
    @SerializedName("dueThisMonth")
    @Expose
    private Integer dueThisMonth;
    @SerializedName("overDue")
    @Expose
    private Integer overDue;
    /**
     * Kept as server text rather than a number, so any arithmetic needs parsing first.
     */
    @SerializedName("weekEffort")
    @Expose
    private String weekEffort;
    /**
     * Elements are Object, so Gson turns each JSON meeting object into a map rather than a typed
     * model; these lists are null when the key is missing.
     */
    @SerializedName("todayMeetings")
    @Expose
    private List<Object> todayMeetings = null;
    @SerializedName("weeklyMeetings")
    @Expose
    private List<Object> weeklyMeetings = null;
    @SerializedName("monthlyMeetings")
    @Expose
    private List<Object> monthlyMeetings = null;
    /**
     * Holds one entry per status with its own count and colour; it is null when absent, so it must
     * be checked before iteration.
     */
    @SerializedName("taskCountPerStatus")
    @Expose
    private List<TaskCountPerstatus> taskCountPerStatus = null;

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public void setTotalTasks(Integer totalTasks) {
        this.totalTasks = totalTasks;
    }

    public Integer getNotStarted() {
        return notStarted;
    }

    public void setNotStarted(Integer notStarted) {
        this.notStarted = notStarted;
    }

    public Integer getInProgress() {
        return inProgress;
    }

    public void setInProgress(Integer inProgress) {
        this.inProgress = inProgress;
    }

    public Integer getReview() {
        return review;
    }

    public void setReview(Integer review) {
        this.review = review;
    }

    public Integer getCompleted() {
        return completed;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }

    public Integer getCanceled() {
        return canceled;
    }

    public void setCanceled(Integer canceled) {
        this.canceled = canceled;
    }

    public Integer getPendingTask() {
        return pendingTask;
    }

    public void setPendingTask(Integer pendingTask) {
        this.pendingTask = pendingTask;
    }

    public Integer getStarred() {
        return starred;
    }

    public void setStarred(Integer starred) {
        this.starred = starred;
    }

    public Integer getArchived() {
        return archived;
    }

    public void setArchived(Integer archived) {
        this.archived = archived;
    }

    public Integer getCritical() {
        return critical;
    }

    public void setCritical(Integer critical) {
        this.critical = critical;
    }

    public Integer getHigh() {
        return high;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public Integer getMedium() {
        return medium;
    }

    public void setMedium(Integer medium) {
        this.medium = medium;
    }

    public Integer getLow() {
        return low;
    }

    public void setLow(Integer low) {
        this.low = low;
    }

    public Integer getDueToday() {
        return dueToday;
    }

    public void setDueToday(Integer dueToday) {
        this.dueToday = dueToday;
    }

    public Integer getDueThisWeek() {
        return dueThisWeek;
    }

    public void setDueThisWeek(Integer dueThisWeek) {
        this.dueThisWeek = dueThisWeek;
    }

    public Integer getDueThisMonth() {
        return dueThisMonth;
    }

    public void setDueThisMonth(Integer dueThisMonth) {
        this.dueThisMonth = dueThisMonth;
    }

    public Integer getOverDue() {
        return overDue;
    }

    public void setOverDue(Integer overDue) {
        this.overDue = overDue;
    }

    public String getWeekEffort() {
        return weekEffort;
    }

    public void setWeekEffort(String weekEffort) {
        this.weekEffort = weekEffort;
    }

    public List<Object> getTodayMeetings() {
        return todayMeetings;
    }

    public void setTodayMeetings(List<Object> todayMeetings) {
        this.todayMeetings = todayMeetings;
    }

    public List<Object> getWeeklyMeetings() {
        return weeklyMeetings;
    }

    public void setWeeklyMeetings(List<Object> weeklyMeetings) {
        this.weeklyMeetings = weeklyMeetings;
    }

    public List<Object> getMonthlyMeetings() {
        return monthlyMeetings;
    }

    public void setMonthlyMeetings(List<Object> monthlyMeetings) {
        this.monthlyMeetings = monthlyMeetings;
    }

    /**
     * Returns the held list, so sorting or editing it changes this summary too.
     */
    public List<TaskCountPerstatus> getTaskCountPerStatus() {
        return taskCountPerStatus;
    }

    public void setTaskCountPerStatus(List<TaskCountPerstatus> taskCountPerStatus) {
        this.taskCountPerStatus = taskCountPerStatus;
    }

}
