/*
 * Response model that Gson fills for a task's detail view: comment messages, notifications, a
 * timer, effort entries with their total and logged time, and the to-do list. Each field is read
 * and written only through its plain getter and setter. These neither check nor copy values, so a
 * list passed in or handed out is the same object the response holds.
 */
package com.norrodor.android.model.task.taskdetail.taskcomments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.todo.mToDoList;

import java.util.List;

public class TaskCommentsResponse {

    /**
     * Stays null, not empty, when the JSON has no "messages" key, so callers must check it before
     * iterating.
     */
    @SerializedName("messages")
    @Expose
    private List<Message> messages = null;
    @SerializedName("notification")
    @Expose
    private List<Notification> notification = null;
    /**
     * Typed Object, so Gson keeps whatever JSON arrives: an object becomes a map, a number a
     * Double, text a String.
     */
    @SerializedName("timer")
    @Expose
    private Object timer;
    @SerializedName("estimatedEffortAddedBy")
    @Expose
    private String estimatedEffortAddedBy;
    @SerializedName("userTaskEffort")
    @Expose
    private List<UserTaskEffort> userTaskEffort = null;
    /**
     * Kept as server text; nothing here parses it into a number or a duration.
     */
    @SerializedName("totalEffort")
    @Expose
    private String totalEffort;
    @SerializedName("timeLogged")
    @Expose
    private String timeLogged;
    @SerializedName("toDoList")
    @Expose
    private List<mToDoList> toDoList = null;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public List<Notification> getNotification() {
        return notification;
    }

    public void setNotification(List<Notification> notification) {
        this.notification = notification;
    }

    public Object getTimer() {
        return timer;
    }

    public void setTimer(Object timer) {
        this.timer = timer;
    }

    public String getEstimatedEffortAddedBy() {
        return estimatedEffortAddedBy;
    }

    public void setEstimatedEffortAddedBy(String estimatedEffortAddedBy) {
        this.estimatedEffortAddedBy = estimatedEffortAddedBy;
    }

    public List<UserTaskEffort> getUserTaskEffort() {
        return userTaskEffort;
    }

    public void setUserTaskEffort(List<UserTaskEffort> userTaskEffort) {
        this.userTaskEffort = userTaskEffort;
    }

    public String getTotalEffort() {
        return totalEffort;
    }

    public void setTotalEffort(String totalEffort) {
        this.totalEffort = totalEffort;
    }

    public String getTimeLogged() {
        return timeLogged;
    }

    public void setTimeLogged(String timeLogged) {
        this.timeLogged = timeLogged;
    }

    public List<mToDoList> getToDoList() {
        return toDoList;
    }

    public void setToDoList(List<mToDoList> toDoList) {
        this.toDoList = toDoList;
    }
}
