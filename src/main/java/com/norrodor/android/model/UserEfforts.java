/*
 * Describes one effort entry of a user: hours and minutes as strings, a creation date, an entry id
 * and a user id. Gson maps these fields to JSON. The class is Serializable, which Java
 * serialization of a TaskEfforts holding these entries requires.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserEfforts implements Serializable {

    /**
     * Hours and minutes are kept as strings, so any arithmetic on them needs parsing first, and
     * nothing here checks that they hold digits.
     */
    @SerializedName("hours")
    @Expose
    private String hours;
    @SerializedName("minutes")
    @Expose
    private String minutes;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * Takes all five values in the order hours, minutes, createdDate, id, userId; since all are
     * String, swapping two arguments still compiles, and Gson does not call this constructor.
     */
    public UserEfforts(String hours, String minutes, String createdDate, String id, String userId) {
        this.hours = hours;
        this.minutes = minutes;
        this.createdDate = createdDate;
        this.id = id;
        this.userId = userId;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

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
}
