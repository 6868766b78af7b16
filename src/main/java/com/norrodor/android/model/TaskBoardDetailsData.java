/*
 * Carries the values for one task's board details as plain private fields, each written and read
 * through a matching setter and getter with no checks, conversion or derived state. Text values
 * such as progress, days left and effort are kept as Strings, while the comment, meeting and
 * attachment counts are ints.
 */
package com.norrodor.android.model;

public class TaskBoardDetailsData {

    /**
     * The String fields start null and the int fields start at 0, so an unset count reads the same
     * as a real zero while an unset String reads as null.
     */
    private String taskTitle;
    private String currentColor;
    private String statusTask;
    private String timeEffort;
    private String markedStar;
    private String progressPercent;
    private String createdTaskTime;
    private int taskCommentNumber;
    private int dueMeetrings;
    private String daysLeft;
    private int attachment;
    private String taskId;

    /**
     * Sets nothing; each field gets its value only when its setter is called, and the setters can
     * run in any order since none reads another field.
     */
    public TaskBoardDetailsData() {
    }


    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getStatusTask() {
        return statusTask;
    }

    public void setStatusTask(String statusTask) {
        this.statusTask = statusTask;
    }

    public String getTimeEffort() {
        return timeEffort;
    }

    public void setTimeEffort(String timeEffort) {
        this.timeEffort = timeEffort;
    }

    public String getMarkedStar() {
        return markedStar;
    }

    public void setMarkedStar(String markedStar) {
        this.markedStar = markedStar;}

    public String getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(String progressPercent) {
        this.progressPercent = progressPercent;
    }

    public String getCreatedTaskTime() {
        return createdTaskTime;
    }

    public void setCreatedTaskTime(String createdTaskTime) {
        this.createdTaskTime = createdTaskTime;
    }

    public int getTaskCommentNumber() {
        return taskCommentNumber;
    }

    public void setTaskCommentNumber(int taskCommentNumber) {
        this.taskCommentNumber = taskCommentNumber;
    }

    public int getDueMeetrings() {
        return dueMeetrings;
    }

    public void setDueMeetrings(int dueMeetrings) {
        this.dueMeetrings = dueMeetrings;
    }

    public String getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(String daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getAttachment() {
        return attachment;
    }

    public void setAttachment(int attachment) {
        this.attachment = attachment;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }
}
