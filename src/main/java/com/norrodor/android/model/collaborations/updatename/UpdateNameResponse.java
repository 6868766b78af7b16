/*
 * Models the answer to a room rename: a success flag, a message text, and an EntityUpdateRoomName
 * that carries the group id and the new name.
 */
package com.norrodor.android.model.collaborations.updatename;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateNameResponse {

    /**
     * Boxed, so it is null when the key is missing. Unboxing it directly, as in if (getSuccess()),
     * then throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("entity")
    @Expose
    private EntityUpdateRoomName entity;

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

    public EntityUpdateRoomName getEntity() {
        return entity;
    }

    public void setEntity(EntityUpdateRoomName entity) {
        this.entity = entity;
    }

}
