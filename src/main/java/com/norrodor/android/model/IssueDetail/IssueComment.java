/*
 * Maps one entry of an issue's updates list. It pairs the poster's user id, full name and picture
 * URL with a nested Update that carries the message and any attachment.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueComment {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;
    /**
     * Nested object that stays null when the JSON lacks an update key, so callers must check it
     * before reading its message or attachment.
     */
    @SerializedName("update")
    @Expose
    private Update update;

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

    public Update getUpdate() {
        return update;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

}
