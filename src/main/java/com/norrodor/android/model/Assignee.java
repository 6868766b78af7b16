/*
 * Gson model of an assigned user: id, login name, display name and picture URL, all strings that
 * are null when absent from the JSON. The no-arg constructor lets Gson build instances, the
 * four-argument one builds them in code, and every field has a getter and setter.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Assignee implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public Assignee() {
    }

    /**
     * Arguments follow the field order userId, userName, fullName, imageUrl; since all four are
     * strings, swapping two still compiles.
     */
    public Assignee(String userId, String userName, String fullName, String imageUrl) {
        this.userId = userId;
        this.userName = userName;
        this.fullName = fullName;
        this.imageUrl = imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
