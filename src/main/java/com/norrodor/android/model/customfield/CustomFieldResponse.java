/*
 * Models a custom-field list reply: a success flag, a message, and the fields as a list of this
 * package's Entity type, not the signalr one.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CustomFieldResponse {

    /**
     * Boxed Boolean, so a missing key leaves null, and auto-unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no "entity" key. An empty JSON array gives an empty list.
     */
    @SerializedName("entity")
    @Expose
    private List<Entity> entity = null;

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

    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

}
