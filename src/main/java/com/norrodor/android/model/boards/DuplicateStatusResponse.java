/*
 * Models the response envelope around a DuplicateStatusEntity: a success flag, a message, an
 * errorCode, and the recordsEffected and totalRecords counts, each read by Gson from the key named
 * on the field.
 */
package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DuplicateStatusResponse {

    /**
     * success and the Integer fields are boxed, so a key absent from the JSON leaves them null.
     * Unboxing getSuccess() or getErrorCode() into a primitive then throws NullPointerException,
     * so check for null first.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("entity")
    @Expose
    private DuplicateStatusEntity entity;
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

    public DuplicateStatusEntity getEntity() {
        return entity;
    }

    public void setEntity(DuplicateStatusEntity entity) {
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
