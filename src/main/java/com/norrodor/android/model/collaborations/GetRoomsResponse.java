/*
 * Gson envelope of a rooms answer: a success flag, a message string and a payload of this
 * package's Entity type. Unlike the messages envelope, it is neither Cloneable nor Serializable.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRoomsResponse {

    /**
     * Boxed, so a missing success key leaves null rather than false.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("entity")
    @Expose
    private Entity entity;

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

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

}
