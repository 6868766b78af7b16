/*
 * Wraps a JSON reply whose entity is a UserMessage, with Gson filling each field from its
 * @SerializedName key. success, message and errorCode report the outcome, and recordsEffected and
 * totalRecords carry counts exactly as sent.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddOrRemoveReplyLaterResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Declared as Object, so Gson stores whatever JSON token arrives: a number becomes a Double
     * such as 404.0, a string stays a String and null stays null. Check the type before casting.
     */
    @SerializedName("errorCode")
    @Expose
    private Object errorCode;
    @SerializedName("entity")
    @Expose
    private UserMessage entity;
    /**
     * Left null when the key is absent; unboxing it without a check throws NullPointerException.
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
