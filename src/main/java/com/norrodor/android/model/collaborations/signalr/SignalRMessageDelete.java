/*
 * Pairs an action string with a UserMessage entity, each read from the key of the same name. The
 * accessors only read or replace these two fields.
 */
package com.norrodor.android.model.collaborations.signalr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.collaborations.UserMessage;

public class SignalRMessageDelete {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Null when the payload omits entity, so check it before reading the message.
     */
    @SerializedName("entity")
    @Expose
    private UserMessage entity;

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
    public UserMessage getEntity() {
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

}
