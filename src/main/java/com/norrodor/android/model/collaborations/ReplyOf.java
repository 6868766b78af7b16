/*
 * Holds five loosely typed values read from the keys messageId, commentId, message, commentText
 * and userId. Every field is declared Object, so Gson picks each runtime type from the JSON token.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whatever each field holds must be serializable at write time.
 */
public class ReplyOf implements Serializable {

    /**
     * With default Gson settings a number arrives as Double, so 17 becomes 17.0. A string arrives
     * as String and an object as a map, so casting any of these to Integer throws
     * ClassCastException.
     */
    @SerializedName("messageId")
    @Expose
    private Object messageId;
    @SerializedName("commentId")
    @Expose
    private Object commentId;
    @SerializedName("message")
    @Expose
    private Object message;
    @SerializedName("commentText")
    @Expose
    private Object commentText;
    @SerializedName("userId")
    @Expose
    private Object userId;

    public Object getMessageId() {
        return messageId;
    }

    public void setMessageId(Object messageId) {
        this.messageId = messageId;
    }

    public Object getCommentId() {
        return commentId;
    }

    public void setCommentId(Object commentId) {
        this.commentId = commentId;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getCommentText() {
        return commentText;
    }

    public void setCommentText(Object commentText) {
        this.commentText = commentText;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

}
