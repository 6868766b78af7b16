/*
 * Holds a meeting's display name, start date, start and end times, location and status as raw
 * strings. The duration hours and minutes are Integer wrappers.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a meeting as the create call answers it and as a task's linked items list it.
 */
public class MeetingData {

    @SerializedName("meetingDisplayName")
    @Expose
    private String meetingDisplayName;
    /**
     * The date and times are unparsed strings. endTime comes from its own key and is not computed
     * here from startTime plus the durations.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    /**
     * endTime has a getter but no setter, like both durations, so only deserialization fills these
     * three.
     */
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Integer wrappers, so a missing key gives null. Arithmetic such as getDurationHours() * 60 +
     * getDurationMins() then throws NullPointerException on unboxing. With 1 and 30 it gives 90
     * minutes.
     */
    @SerializedName("durationHours")
    @Expose
    private Integer durationHours;
    @SerializedName("durationMins")
    @Expose
    private Integer durationMins;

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

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getDurationHours() {
        return durationHours;
    }

    public Integer getDurationMins() {
        return durationMins;
    }
}
