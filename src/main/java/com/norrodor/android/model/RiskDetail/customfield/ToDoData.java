/*
 * Serializable Gson model of one checklist entry: id, description, completion flag, assignee ids,
 * an end date, and who completed it and when. Dates are plain strings with no parsing, and every
 * accessor stores or returns the value as given.
 */
package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.io.Serializable;

public class ToDoData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Primitive boolean, so a missing key leaves it false; its accessors are getIsComplete and
     * setIsComplete.
     */
    @SerializedName("isComplete")
    @Expose
    private boolean isComplete;
    /**
     * Null, not empty, when absent; the setter keeps the caller's list reference without copying
     * it.
     */
    @SerializedName("assignee")
    @Expose
    private List<String> assignee = null;
    /**
     * Kept as a raw string; no date format is checked here.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * completedBy and completedDate are set independently of isComplete; nothing here clears them
     * when isComplete goes back to false.
     */
    @SerializedName("completedBy")
    @Expose
    private String completedBy;
    @SerializedName("completedDate")
    @Expose
    private String completedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public List<String> getAssignee() {
        return assignee;
    }

    public void setAssignee(List<String> assignee) {
        this.assignee = assignee;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(String completedBy) {
        this.completedBy = completedBy;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

}
