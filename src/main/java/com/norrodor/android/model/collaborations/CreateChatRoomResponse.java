/*
 * Wraps a JSON reply whose entity is a Group, the same payload type as in
 * AddRemoveParticipantsResponse. Gson fills each field from its @SerializedName key and leaves a
 * field null when its key is missing.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateChatRoomResponse {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed as Integer, so Gson needs a JSON number or null. A string code such as "E1" makes
     * parsing of the whole response fail with JsonSyntaxException.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    /**
     * Left null when the reply has no entity, so callers must check it before reading the Group.
     */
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

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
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
