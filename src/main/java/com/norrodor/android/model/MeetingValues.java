/*
 * Groups the schedule into a frequency, a start date and time, and a duration in hours and
 * minutes. It also holds an end group of endBy, endDate and numberOfMeetings, daily interval
 * settings, selected week days, and monthly settings by interval, day of month, week of month and
 * day of week. Most fields have only setters, yet Gson reads fields directly, so every set value
 * still appears in the JSON it writes.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A meeting's start, duration and repeat settings, named as the meeting JSON names them. Serializable, as it travels in an Intent extra.
 */
public class MeetingValues implements Serializable {

    @SerializedName("meetingFrequency")
    @Expose
    private String meetingFrequency;
    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    /**
     * Integer wrappers are used throughout, so an unset value is null rather than 0, and Gson by
     * default leaves null fields out of the JSON it writes. Code that unboxes getDurationHours()
     * must check for null first.
     */
    @SerializedName("durationHours")
    @Expose
    private Integer durationHours;
    @SerializedName("durationMins")
    @Expose
    private Integer durationMins;
    @SerializedName("endBy")
    @Expose
    private String endBy;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("numberOfMeetings")
    @Expose
    private Integer numberOfMeetings;
    @SerializedName("dailyIntervalType")
    @Expose
    private String dailyIntervalType;
    @SerializedName("dailyInterval")
    @Expose
    private Integer dailyInterval;
    /**
     * Java serialization writes this list together with the object, so the list stored here must
     * itself be Serializable, as ArrayList is. Otherwise writing the extra fails with
     * NotSerializableException.
     */
    @SerializedName("selectedWeekDays")
    @Expose
    private List<String> selectedWeekDays;
    @SerializedName("monthlyIntervalType")
    @Expose
    private String monthlyIntervalType;
    @SerializedName("monthlyInterval")
    @Expose
    private Integer monthlyInterval;
    @SerializedName("dayOfMonthlyInterval")
    @Expose
    private Integer dayOfMonthlyInterval;
    @SerializedName("weekOfMonth")
    @Expose
    private Integer weekOfMonth;
    @SerializedName("dayOfWeek")
    @Expose
    private Integer dayOfWeek;

    /**
     * Setters store values as given and none validates them. For example, a dailyInterval of 0 or
     * a negative weekOfMonth is kept unchanged.
     */
    public void setMeetingFrequency(String meetingFrequency) {
        this.meetingFrequency = meetingFrequency;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Besides the two durations, only endBy, endDate and selectedWeekDays have getters. The other
     * values can be read back only through the JSON or the serialized form.
     */
    public Integer getDurationHours() {
        return durationHours;
    }

    public void setDurationHours(Integer durationHours) {
        this.durationHours = durationHours;
    }

    public Integer getDurationMins() {
        return durationMins;
    }

    public void setDurationMins(Integer durationMins) {
        this.durationMins = durationMins;
    }

    public String getEndBy() {
        return endBy;
    }

    public void setEndBy(String endBy) {
        this.endBy = endBy;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setNumberOfMeetings(Integer numberOfMeetings) {
        this.numberOfMeetings = numberOfMeetings;
    }

    public void setDailyIntervalType(String dailyIntervalType) {
        this.dailyIntervalType = dailyIntervalType;
    }

    public void setDailyInterval(Integer dailyInterval) {
        this.dailyInterval = dailyInterval;
    }

    public List<String> getSelectedWeekDays() {
        return selectedWeekDays;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here and in the
     * next serialization.
     */
    public void setSelectedWeekDays(List<String> selectedWeekDays) {
        this.selectedWeekDays = selectedWeekDays;
    }

    public void setMonthlyIntervalType(String monthlyIntervalType) {
        this.monthlyIntervalType = monthlyIntervalType;
    }

    public void setMonthlyInterval(Integer monthlyInterval) {
        this.monthlyInterval = monthlyInterval;
    }

    public void setDayOfMonthlyInterval(Integer dayOfMonthlyInterval) {
        this.dayOfMonthlyInterval = dayOfMonthlyInterval;
    }

    public void setWeekOfMonth(Integer weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }
}
