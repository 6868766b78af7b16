/*
 * Holds the Zoom meeting's id, password, join URL and start URL as strings, each with a plain
 * getter and setter.
 */
package com.norrodor.android.model.MeetingMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Zoom meeting linked to a meeting.
 */
public class DescriptionZoom {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Held as a plain String in memory and returned unchanged by getPassword.
     */
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The JSON uses the snake_case keys join_url and start_url, which SerializedName maps to
     * camelCase fields. Renaming a field keeps the mapping only while these values stay.
     */
    @SerializedName("join_url")
    @Expose
    private String joinUrl;
    @SerializedName("start_url")
    @Expose
    private String startUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }
}
