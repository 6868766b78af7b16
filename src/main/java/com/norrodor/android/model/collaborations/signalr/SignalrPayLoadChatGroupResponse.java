/*
 * Pairs an action string with a Group entity read from the keys action and entity, and exposes
 * them through plain getters and setters.
 */
package com.norrodor.android.model.collaborations.signalr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.collaborations.Group;

public class SignalrPayLoadChatGroupResponse {

    /**
     * Any string is accepted, and nothing maps it to a fixed set, so callers compare it as text.
     */
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("entity")
    @Expose
    private Group entity;

    /**
     * 
     * @return
     *     The action
     */
    public String getAction() {
        return action;
    }

    /**
     * 
     * @param action
     *     The action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 
     * @return
     *     The entity
     */
    public Group getEntity() {
        return entity;
    }

    /**
     * 
     * @param entity
     *     The entity
     */
    public void setEntity(Group entity) {
        this.entity = entity;
    }

}
