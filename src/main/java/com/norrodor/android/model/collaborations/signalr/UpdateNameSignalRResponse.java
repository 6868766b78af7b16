/*
 * Pairs an action string with an EntityUpdateName entity, each decoded from the JSON key of the
 * same name and reachable through plain accessors.
 */
package com.norrodor.android.model.collaborations.signalr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateNameSignalRResponse {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Null when the payload has no entity key, and getEntity returns that null unchanged.
     */
    @SerializedName("entity")
    @Expose
    private EntityUpdateName entity;

    /**
     *
     * @return
     * The action
     */
    public String getAction() {
        return action;
    }

    /**
     *
     * @param action
     * The action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     *
     * @return
     * The entity
     */
    public EntityUpdateName getEntity() {
        return entity;
    }

    /**
     *
     * @param entity
     * The entity
     */
    public void setEntity(EntityUpdateName entity) {
        this.entity = entity;
    }

}
