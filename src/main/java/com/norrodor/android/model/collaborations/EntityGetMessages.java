/*
 * Decodes message-list data: three Integer counts read from totalMessages, unreadMessages and
 * totalReplyLater, plus a UserMessage list read from chats. Messages declares the same fields and
 * keys, yet the two types are unrelated, so converting between them means copying each field.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntityGetMessages {

    @SerializedName("totalMessages")
    @Expose
    private Integer totalMessages;
    @SerializedName("unreadMessages")
    @Expose
    private Integer unreadMessages;
    @SerializedName("totalReplyLater")
    @Expose
    private Integer totalReplyLater;
    /**
     * Stays null when the payload has no chats key, so callers that iterate need a null check
     * first.
     */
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
