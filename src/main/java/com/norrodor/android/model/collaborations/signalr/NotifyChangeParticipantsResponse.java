/*
 * Pairs an action string with an EntityNotifyChangeParticipants payload, each read from the JSON
 * key of the same name. The accessors only read or replace these two fields.
 */
package com.norrodor.android.model.collaborations.signalr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyChangeParticipantsResponse {

    /**
     * Kept as a raw String with no enum mapping, so any value is accepted and callers compare it
     * as text.
     */
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("entity")
    @Expose
    private EntityNotifyChangeParticipants entity;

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
    public EntityNotifyChangeParticipants getEntity() {
        return entity;
    }

    /**
     *
     * @param entity
     * The entity
     */
    public void setEntity(EntityNotifyChangeParticipants entity) {
        this.entity = entity;
    }

}
