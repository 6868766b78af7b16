/*
 * Write-only Gson model: code sets its fields, and they are read only when Gson serializes the
 * object. Unlike FollowUpAction, it carries no id.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of a new follow-up action as sent in a meeting update ("followUpActionsList").
 */
public class FollowUpActionList {

    @SerializedName("meetingId")
    @Expose
    private String meetingId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The list is kept by reference, so changes made to it before serialization are sent too.
     */
    @SerializedName("assigneeList")
    @Expose
    private List<String> assigneeList;
    /**
     * Sent as a raw string; its format is not checked here.
     */
    @SerializedName("dueDate")
    @Expose
    private String dueDate;

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAssigneeList(List<String> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
