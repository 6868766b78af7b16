/*
 * Decodes the reply to sending a message: the shared envelope of success flag, message text,
 * recordsEffected and totalRecords counts and an Integer error code, with the message itself as a
 * UserMessage entity. Gson fills fields by the names in the annotations, and every accessor is a
 * direct read or write of one field.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendMessageResponse {

    /**
     * Null when the key is absent, and unboxing it in a condition then throws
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
     * Stays null when the response carries no entity, so check it before reading the sent message.
     */
    @SerializedName("entity")
    @Expose
    private UserMessage entity;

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
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     *
     * @param errorCode
     * The errorCode
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    /**
     *
     * @return
     * The entity
     */
    public UserMessage getEntity() {
        // Returns the stored object, not a copy, so changes a caller makes are seen by every
        // holder of this response.
        return entity;
    }

    /**
     *
     * @param entity
     * The entity
     */
    public void setEntity(UserMessage entity) {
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
        // Stores the value as given and accepts null.
        this.totalRecords = totalRecords;
    }

}
