/*
 * Wraps a task list response: a success flag, a message, an errorCode, a list of this package's
 * Entity, and a Taskcolumn object, each mapped by Gson to the key of the same name.
 */
package com.norrodor.android.model.task.tasklisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TaskListingMain {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    /**
     * Unlike TaskDetailResponse, which holds one Entity, "entity" here is a JSON array read into a
     * List; it is null, not empty, when the key is missing.
     */
    @SerializedName("entity")
    @Expose
    private List<Entity> entity;
    /**
     * The JSON key is all lower case, "taskcolumn", so a response that spells the key with other
     * casing leaves this field null.
     */
    @SerializedName("taskcolumn")
    @Expose
    private Taskcolumn taskcolumn;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

    public Taskcolumn getTaskcolumn() {
        return taskcolumn;
    }

    public void setTaskcolumn(Taskcolumn taskcolumn) {
        this.taskcolumn = taskcolumn;
    }
}
