/*
 * Holds a user id and time string for a task together with a list of individual effort entries,
 * mapped to JSON keys by Gson through each SerializedName annotation. It is Java Serializable, and
 * so are its UserEfforts entries.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TaskEfforts implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("userEfforts")
    @Expose
    private List<UserEfforts> userEfforts;

    /**
     * Stores the list reference as passed, without a copy, so later changes by the caller show up
     * here; with no no-arg constructor, Gson builds instances without running this constructor.
     */
    public TaskEfforts(String userId, String time, List<UserEfforts> userEfforts) {
        this.userId = userId;
        this.time = time;
        this.userEfforts = userEfforts;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<UserEfforts> getUserEfforts() {
        return userEfforts;
    }

    public void setUserEfforts(List<UserEfforts> userEfforts) {
        this.userEfforts = userEfforts;
    }
}
