/*
 * Holds one entry of a recent-meetings payload as Gson maps it: each field is tied to a camelCase
 * JSON key, and the accessors only read or write the fields. Dates stay raw strings, the flags are
 * boxed Booleans that are null when their key is missing, and the attendee list is deserialized
 * element by element through its generic type.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentMeetingList {

    @SerializedName("meetingId")
    @Expose
    private String meetingId;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * Boxed, so getDueByToday() gives null when the key is absent; unboxing it directly then
     * throws NullPointerException.
     */
    @SerializedName("dueByToday")
    @Expose
    private Boolean dueByToday;
    @SerializedName("isPastMeeting")
    @Expose
    private Boolean isPastMeeting;
    /**
     * Typed Object, so a JSON string gives a String while null gives null; read it through
     * toString() only after a null check.
     */
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("isFinalized")
    @Expose
    private Boolean isFinalized;
    @SerializedName("meetingDisplayName")
    @Expose
    private String meetingDisplayName;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Gson builds each element as an AttendeeList from the field's generic type; the explicit null
     * matches the default and remains when the key is missing.
     */
    @SerializedName("attendees")
    @Expose
    private List<AttendeeList> attendees = null;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Boolean getDueByToday() {
        return dueByToday;
    }

    public void setDueByToday(Boolean dueByToday) {
        this.dueByToday = dueByToday;
    }

    public Boolean getIsPastMeeting() {
        return isPastMeeting;
    }

    public void setIsPastMeeting(Boolean isPastMeeting) {
        this.isPastMeeting = isPastMeeting;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Boolean getIsFinalized() {
        return isFinalized;
    }

    public void setIsFinalized(Boolean isFinalized) {
        this.isFinalized = isFinalized;
    }

    public String getMeetingDisplayName() {
        return meetingDisplayName;
    }

    public void setMeetingDisplayName(String meetingDisplayName) {
        this.meetingDisplayName = meetingDisplayName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entry; it
     * may be null.
     */
    public List<AttendeeList> getAttendees() {
        return attendees;
    }

    public void setAttendees(List<AttendeeList> attendees) {
        this.attendees = attendees;
    }

}
