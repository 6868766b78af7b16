/*
 * Serializable Gson model of a task comment with author fields, a Comment body and a threadList of
 * further TaskComment objects, so replies nest to any depth. All accessors are plain getters and
 * setters with no checks or copying.
 */
package com.norrodor.android.model;

import java.io.Serializable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Java serialization of an instance also writes its Comment and every nested reply, so Comment
 * must be Serializable as well.
 */
public class TaskComment implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * pictureUrl and imageBaseUrl are separate strings; nothing here joins them into one address.
     */
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;
    @SerializedName("imageBaseUrl")
    @Expose
    private String imageBaseUrl;
    @SerializedName("comment")
    @Expose
    private Comment comment;
    /**
     * Recursive: each reply can carry its own threadList, and the list is null when absent, so a
     * walk down the tree must check for null at each level.
     */
    @SerializedName("threadList")
    @Expose
    private List<TaskComment> threadList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public List<TaskComment> getThreadList() {
        return threadList;
    }

    public void setThreadList(List<TaskComment> threadList) {
        this.threadList = threadList;
    }
}
