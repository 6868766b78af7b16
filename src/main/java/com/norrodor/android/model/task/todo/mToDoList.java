/*
 * Holds one to-do entry as Gson reads it: its own id, a taskId, a description, a completion flag,
 * an end date, assignee Strings, and who completed it and when. Dates stay as the Strings the JSON
 * carries, and nothing here parses them. It is Serializable, so an entry can travel whole in an
 * Intent or a Bundle.
 */
package com.norrodor.android.model.task.todo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class mToDoList implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed Boolean, null if "isComplete" is absent. Nothing here keeps it in step with
     * completedBy or completedDate, which are set separately.
     */
    @SerializedName("isComplete")
    @Expose
    private Boolean isComplete;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * Held as a list of Strings, so an entry can name several assignees; it is null, not empty,
     * when the key is missing.
     */
    @SerializedName("assignee")
    @Expose
    private List<String> assignee;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(Boolean isComplete) {
        this.isComplete = isComplete;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<String> getAssignee() {
        return assignee;
    }

    public void setAssignee(List<String> assignee) {
        this.assignee = assignee;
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
