/*
 * Holds the JSON reply for a board lookup, which Gson fills by matching each field to its
 * @SerializedName key. The payload sits in entity as a BoardDetailEntity, and success, message and
 * errorCode report the outcome.
 */
package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBoardByProjectIdResponse {

    /**
     * Every field is a boxed or reference type, so a key missing from the JSON leaves its field
     * null. Unboxing such a null into a primitive throws NullPointerException.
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
    private BoardDetailEntity entity;
    /**
     * The key string must match the server's spelling exactly, or Gson leaves this field null.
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

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public BoardDetailEntity getEntity() {
        return entity;
    }

    public void setEntity(BoardDetailEntity entity) {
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
