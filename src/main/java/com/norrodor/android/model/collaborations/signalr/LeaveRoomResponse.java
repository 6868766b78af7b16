/*
 * Decodes the result of leaving a room: the envelope of success flag, message text,
 * recordsEffected and totalRecords counts and an error code, with a Group as entity. Unlike the
 * other envelopes, its error code is declared Object, so its runtime type depends on the JSON
 * token Gson reads.
 */
package com.norrodor.android.model.collaborations.signalr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.collaborations.Group;

public class LeaveRoomResponse {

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
     * With default Gson settings a numeric code arrives as Double, so 7 becomes 7.0, and a string
     * stays String, so casting the result to Integer throws ClassCastException.
     */
    @SerializedName("errorCode")
    @Expose
    private Object errorCode;
    /**
     * Null when the payload omits entity.
     */
    @SerializedName("entity")
    @Expose
    private Group entity;

    /**
     *
     * @return
     * The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     *
     * @param success
     * The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @return
     * The errorCode
     */
    public Object getErrorCode() {
        // Callers must test the runtime type before converting. Number.intValue() handles both
        // Double and Integer values.
        return errorCode;
    }

    /**
     *
     * @param errorCode
     * The errorCode
     */
    public void setErrorCode(Object errorCode) {
        // Accepts any object, so a value set here need not match what Gson would decode.
        this.errorCode = errorCode;
    }

    /**
     *
     * @return
     * The entity
     */
    public Group getEntity() {
        return entity;
    }

    /**
     *
     * @param entity
     * The entity
     */
    public void setEntity(Group entity) {
        this.entity = entity;
    }

    /**
     *
     * @return
     * The recordsEffected
     */
    public Integer getRecordsEffected() {
        return recordsEffected;
    }

    /**
     *
     * @param recordsEffected
     * The recordsEffected
     */
    public void setRecordsEffected(Integer recordsEffected) {
        this.recordsEffected = recordsEffected;
    }

    /**
     *
     * @return
     * The totalRecords
     */
    public Integer getTotalRecords() {
        return totalRecords;
    }

    /**
     *
     * @param totalRecords
     * The totalRecords
     */
    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

}
