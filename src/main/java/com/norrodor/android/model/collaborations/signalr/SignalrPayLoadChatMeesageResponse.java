/*
 * Wraps one real-time chat payload as an action string plus an Entity holding a group and a single
 * user message.
 */
package com.norrodor.android.model.collaborations.signalr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignalrPayLoadChatMeesageResponse {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Null when the payload has no "entity" key, so getEntity().getGroup() needs a null check
     * first.
     */
    @SerializedName("entity")
    @Expose
    private Entity entity;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

}
