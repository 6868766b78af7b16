/*
 * Records one effort entry: its id, a user id, the time spent as separate hours and minutes, and a
 * creation date String. It is Serializable, so an entry can be passed whole between screens. Gson
 * maps each field to the key of the same name.
 */
package com.norrodor.android.model.task.taskdetail.userTaskEffort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserTaskEffort implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Hours and minutes are two independent Integers, and nothing here adds them up or normalizes
     * them. A total in minutes is hours * 60 + minutes, so 2 and 15 give 135. Either value may be
     * null if its key is absent.
     */
    @SerializedName("hours")
    @Expose
    private Integer hours;
    @SerializedName("minutes")
    @Expose
    private Integer minutes;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
