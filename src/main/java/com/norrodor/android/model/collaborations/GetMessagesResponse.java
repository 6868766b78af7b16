/*
 * Gson envelope of a messages answer: a success flag, a message string and an EntityGetMessages
 * payload, each with a getter and setter. It implements Cloneable so a caller can copy the
 * envelope.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMessagesResponse implements Cloneable {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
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

    public EntityGetMessages getEntity() {
        return entity;
    }

    public void setEntity(EntityGetMessages entity) {
        this.entity = entity;
    }

    /**
     * A shallow copy: the copy shares the entity (and its chat list) with this response.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, as the class implements Cloneable; wrapping the exception in
            // AssertionError keeps the signature free of a checked exception.
            throw new AssertionError(e);
        }
    }

}
