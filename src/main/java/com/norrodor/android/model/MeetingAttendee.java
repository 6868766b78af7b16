/*
 * Holds one attendee's user id, full name, user name and image URL as raw strings, each mapped
 * from the JSON key of the same name.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one meeting attendee (the "meetingAttendeeVM" list of a meeting).
 */
public class MeetingAttendee {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * userName and fullName come from separate keys. Nothing here derives one from the other.
     */
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * Null when the key is absent, so code that loads an image from it must check for null first.
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
