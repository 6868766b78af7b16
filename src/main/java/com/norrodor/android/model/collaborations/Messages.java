/*
 * Decodes message-list counts and chats: Integer totals under totalMessages, unreadMessages and
 * totalReplyLater, and UserMessage entries under chats. It matches EntityGetMessages key for key
 * but, unlike it, implements Serializable, which EntityIsChatRoomExist relies on since it keeps a
 * Messages field.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * At write time the chats list and each UserMessage in it must be serializable too, or writeObject
 * throws NotSerializableException.
 */
public class Messages implements Serializable {

    @SerializedName("totalMessages")
    @Expose
    private Integer totalMessages;
    @SerializedName("unreadMessages")
    @Expose
    private Integer unreadMessages;
    @SerializedName("totalReplyLater")
    @Expose
    private Integer totalReplyLater;
    @SerializedName("chats")
    @Expose
    private List<UserMessage> chats = null;

    public List<UserMessage> getChats() {
        return chats;
    }

    public void setChats(List<UserMessage> chats) {
        this.chats = chats;
    }

    public Integer getTotalMessages() {
        return totalMessages;
    }

    public void setTotalMessages(Integer totalMessages) {
        this.totalMessages = totalMessages;
    }

    public Integer getUnreadMessages() {
        return unreadMessages;
    }

    public void setUnreadMessages(Integer unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public Integer getTotalReplyLater() {
        return totalReplyLater;
    }

    public void setTotalReplyLater(Integer totalReplyLater) {
        this.totalReplyLater = totalReplyLater;
    }

}
