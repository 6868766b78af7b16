/*
 * Holds the group and the single user message carried as the entity of a real-time chat payload.
 * NotifyMessageEditedResponse and SignalrPayLoadChatMeesageResponse each keep one under their
 * "entity" key.
 */
package com.norrodor.android.model.collaborations.signalr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.collaborations.Group;
import com.norrodor.android.model.collaborations.UserMessage;

public class Entity {

    @SerializedName("group")
    @Expose
    private Group group;
    /**
     * Stays null when the payload has no "userMessage" key.
     */
    @SerializedName("userMessage")
    @Expose
    private UserMessage userMessage;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public UserMessage getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessage userMessage) {
        this.userMessage = userMessage;
    }

}
