package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of one follow-up action of a meeting. The whole object is the body of the update and delete calls, so its id and meetingId travel with it.
 */
public class FollowUpAction {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("meetingId")
    @Expose
    private String meetingId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("assigneeList")
    @Expose
    private List<String> assigneeList;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(List<String> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }
}
