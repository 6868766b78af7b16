/*
 * Carries a group together with a list of user messages, read from the "group" and "userMessages"
 * keys. Unlike Entity, it holds many messages rather than one.
 */
package com.norrodor.android.model.collaborations.signalr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.norrodor.android.model.collaborations.Group;
import com.norrodor.android.model.collaborations.UserMessage;

public class EntityNotifyChangeParticipants {

    @SerializedName("group")
    @Expose
    private Group group;
    /**
     * Null until Gson or setUserMessages fills it, so check for null before iterating. An empty
     * JSON array gives an empty list.
     */
    @SerializedName("userMessages")
    @Expose
    private List<UserMessage> userMessages = null;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public List<UserMessage> getUserMessages() {
        return userMessages;
    }

    public void setUserMessages(List<UserMessage> userMessages) {
        this.userMessages = userMessages;
    }

}
