/*
 * Holds one user's id, logged-time text and list of UserTaskEffort entries, together with an
 * expanded flag; it carries no Gson annotations.
 */
package com.norrodor.android.model.task.taskdetail.userTaskEffort;

import java.util.List;

public class UserTaskEffortMain {

    private String userId;
    private String timeLogged;
    private List<UserTaskEffort> entriesList;
    /**
     * Starts false; only setExpanded changes it.
     */
    private boolean isExpanded = false;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeLogged() {
        return timeLogged;
    }

    public void setTimeLogged(String timeLogged) {
        this.timeLogged = timeLogged;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<UserTaskEffort> getEntriesList() {
        return entriesList;
    }

    public void setEntriesList(List<UserTaskEffort> entriesList) {
        this.entriesList = entriesList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
