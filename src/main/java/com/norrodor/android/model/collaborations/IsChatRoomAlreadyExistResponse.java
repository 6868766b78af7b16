/*
 * Wraps a room-existence check in the same success, message, count and error-code envelope, with
 * an EntityIsChatRoomExist as entity. Gson maps each JSON key to the field named in its
 * annotation, and the accessors just read or replace fields.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsChatRoomAlreadyExistResponse {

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
    /**
     * Decoded as Integer, so a fractional value such as 1.5 makes Gson throw JsonSyntaxException
     * while parsing.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    /**
     * Whether the room exists is read from entity.getIsExist(), separate from the top-level
     * success flag, and either one can be null.
     */
    @SerializedName("entity")
    @Expose
    private EntityIsChatRoomExist entity;

    public Boolean getSuccess() {
        // Returns the Boolean as stored, possibly null.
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

    public EntityIsChatRoomExist getEntity() {
        return entity;
    }

    public void setEntity(EntityIsChatRoomExist entity) {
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
