/*
 * Decodes a room-existence result: the isExist flag plus group and messages objects read from keys
 * of the same names.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializing an instance also writes group and messages, so both types must remain Serializable
 * or writeObject throws NotSerializableException.
 */
public class EntityIsChatRoomExist implements Serializable {

    /**
     * Null, not false, when isExist is absent.
     */
    @SerializedName("isExist")
    @Expose
    private Boolean isExist;
    @SerializedName("group")
    @Expose
    private GroupIsChatRoomExist group;
    @SerializedName("messages")
    @Expose
    private Messages messages;

    public Boolean getIsExist() {
        return isExist;
    }

    public void setIsExist(Boolean isExist) {
        this.isExist = isExist;
    }

    public GroupIsChatRoomExist getGroup() {
        return group;
    }

    public void setGroup(GroupIsChatRoomExist group) {
        this.group = group;
    }

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

}
