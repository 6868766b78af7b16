/*
 * Holds four plain strings with getters and setters, each mapped by Gson to its JSON key. Nothing
 * here parses or checks the date, time or location text. It does not implement Serializable.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a task's next upcoming meeting.
 */
public class UpcomingMeeting {

    @SerializedName("meetingDisplayName")
    @Expose
    private String meetingDisplayName;
    /**
     * Date and time arrive as two separate strings, so any joining or parsing into one moment
     * happens outside this class.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("location")
    @Expose
    private String location;

    public String getMeetingDisplayName() {
        return meetingDisplayName;
    }

    public void setMeetingDisplayName(String meetingDisplayName) {
        this.meetingDisplayName = meetingDisplayName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
