/*
 * Wraps a JSON reply whose entity is a UserMessage, shaped like AddOrRemoveReplyLaterResponse.
 * Gson sets each field from its @SerializedName key and leaves any missing one null.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteMessageResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Object-typed, so a numeric code comes back as a Double and a text code as a String. Check
     * with instanceof before casting.
     */
    @SerializedName("errorCode")
    @Expose
    private Object errorCode;
    @SerializedName("entity")
    @Expose
    private UserMessage entity;
    /**
     * recordsEffected and totalRecords are stored as sent; nothing here checks one against the
     * other.
     */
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

    public UserMessage getEntity() {
        return entity;
    }

    public void setEntity(UserMessage entity) {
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
