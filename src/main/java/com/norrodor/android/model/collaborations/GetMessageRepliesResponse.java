/*
 * Holds a replies result in the envelope shared by several responses: a success flag, message
 * text, recordsEffected and totalRecords counts, an Integer error code and an EntityGetMessages
 * entity carrying the counts and chat list. Gson fills each field from the JSON key named in its
 * annotation, and no accessor validates or copies anything.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMessageRepliesResponse {

    /**
     * A missing success key leaves this null, and unboxing null in a condition throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("recordsEffected")
    @Expose
    private Integer recordsEffected;
    @SerializedName("totalRecords")
    @Expose
    private Integer totalRecords;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    /**
     * Null whenever the payload omits entity, so check it before reading the chat list.
     */
    @SerializedName("entity")
    @Expose
    private EntityGetMessages entity;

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

    public EntityGetMessages getEntity() {
        return entity;
    }

    public void setEntity(EntityGetMessages entity) {
        this.entity = entity;
    }

    public Integer getRecordsEffected() {
        return recordsEffected;
    }

    public void setRecordsEffected(Integer recordsEffected) {
        this.recordsEffected = recordsEffected;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

}
