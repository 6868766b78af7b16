/*
 * Wraps a JSON reply whose entity is a Group. Gson fills each field from its @SerializedName key:
 * the outcome goes into success, message and errorCode, and the payload into entity.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddRemoveParticipantsResponse {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Object-typed, unlike the Integer in CreateChatRoomResponse, so a numeric code arrives as a
     * Double (3 becomes 3.0). Narrow it with intValue() after an instanceof Number check.
     */
    @SerializedName("errorCode")
    @Expose
    private Object errorCode;
    @SerializedName("entity")
    @Expose
    private Group entity;
    @SerializedName("recordsEffected")
    @Expose
    private Integer recordsEffected;
    @SerializedName("totalRecords")
    @Expose
    private Integer totalRecords;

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

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Group getEntity() {
        return entity;
    }

    public void setEntity(Group entity) {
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
