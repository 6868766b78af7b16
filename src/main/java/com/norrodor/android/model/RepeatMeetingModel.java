/*
 * Carries the settings of a repeating meeting as Gson maps them from PascalCase JSON keys such as
 * "MeetingId", which must match exactly because Gson compares keys case-sensitively. Interval,
 * count and calendar-position values are boxed Integers and the two flags are boxed Booleans, so
 * each is null when its key is absent. The remaining values are Object and take the shape Gson's
 * generic adapter gives them. The accessors only read and write fields; no field is checked
 * against another, so contradictory combinations pass through unchanged.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepeatMeetingModel {
    /**
     * Typed Object, so a JSON string id comes back as String but a numeric id as Double, for
     * example 42 as 42.0.
     */
    @SerializedName("MeetingId")
    @Expose
    private Object meetingId;
    @SerializedName("MeetingIndex")
    @Expose
    private Integer meetingIndex;
    @SerializedName("TaskId")
    @Expose
    private Object taskId;
    @SerializedName("ProjectId")
    @Expose
    private Object projectId;
    @SerializedName("MeetingFrequency")
    @Expose
    private Object meetingFrequency;
    /**
     * The dates are Strings while StartTime and EndTime below are Object, so the two halves of a
     * start moment may arrive in different Java types; nothing here joins or parses them.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("StartTime")
    @Expose
    private Object startTime;
    @SerializedName("EndTime")
    @Expose
    private Object endTime;
    @SerializedName("OrganizerId")
    @Expose
    private Object organizerId;
    @SerializedName("Location")
    @Expose
    private Object location;
    @SerializedName("MeetingTitle")
    @Expose
    private Object meetingTitle;
    @SerializedName("MeetingDisplayName")
    @Expose
    private Object meetingDisplayName;
    @SerializedName("Description")
    @Expose
    private Object description;
    /**
     * Boxed; null when the key is absent, which differs from an explicit false.
     */
    @SerializedName("IsFinalized")
    @Expose
    private Boolean isFinalized;
    @SerializedName("FinalizedOn")
    @Expose
    private Object finalizedOn;
    @SerializedName("FinalizedBy")
    @Expose
    private Object finalizedBy;
    @SerializedName("IsSubmitted")
    @Expose
    private Boolean isSubmitted;
    @SerializedName("SubmittedOn")
    @Expose
    private Object submittedOn;
    @SerializedName("SubmittedBy")
    @Expose
    private Object submittedBy;
    /**
     * Hours and minutes are kept as two separate integers; nothing here combines or normalises
     * them, so 1 hour with 75 minutes stays exactly that rather than becoming 2 hours 15.
     */
    @SerializedName("DurationHours")
    @Expose
    private Integer durationHours;
    @SerializedName("DurationMins")
    @Expose
    private Integer durationMins;
    /**
     * The daily, weekly and monthly intervals are independent fields; this class does not pick one
     * from MeetingFrequency or clear the others when one is set.
     */
    @SerializedName("DailyInterval")
    @Expose
    private Integer dailyInterval;
    @SerializedName("WeeklyInterval")
    @Expose
    private Integer weeklyInterval;
    @SerializedName("MonthlyInterval")
    @Expose
    private Integer monthlyInterval;
    /**
     * EndBy and NumberOfMeetings are stored side by side, and neither is checked against the other
     * or against EndDate.
     */
    @SerializedName("EndBy")
    @Expose
    private Object endBy;
    @SerializedName("NumberOfMeetings")
    @Expose
    private Integer numberOfMeetings;
    /**
     * Typed Object, so if the payload sends a JSON array such as [1, 3] it becomes an ArrayList
     * holding Double 1.0 and 3.0, and a JSON string stays a String.
     */
    @SerializedName("SelectedWeekDays")
    @Expose
    private Object selectedWeekDays;
    @SerializedName("DayOfMonthlyInterval")
    @Expose
    private Integer dayOfMonthlyInterval;
    @SerializedName("WeekOfMonth")
    @Expose
    private Integer weekOfMonth;
    /**
     * No range check; whether counting starts at zero or one is not fixed by this class.
     */
    @SerializedName("DayOfWeek")
    @Expose
    private Integer dayOfWeek;
    @SerializedName("MonthlyIntervalType")
    @Expose
    private Object monthlyIntervalType;

    public Object getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Object meetingId) {
        this.meetingId = meetingId;
    }

    public Integer getMeetingIndex() {
        return meetingIndex;
    }

    public void setMeetingIndex(Integer meetingIndex) {
        this.meetingIndex = meetingIndex;
    }

    public Object getTaskId() {
        return taskId;
    }

    public void setTaskId(Object taskId) {
        this.taskId = taskId;
    }

    public Object getProjectId() {
        return projectId;
    }

    public void setProjectId(Object projectId) {
        this.projectId = projectId;
    }

    public Object getMeetingFrequency() {
        return meetingFrequency;
    }

    public void setMeetingFrequency(Object meetingFrequency) {
        this.meetingFrequency = meetingFrequency;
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

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(Object organizerId) {
        this.organizerId = organizerId;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public Object getMeetingTitle() {
        return meetingTitle;
    }

    public void setMeetingTitle(Object meetingTitle) {
        this.meetingTitle = meetingTitle;
    }

    public Object getMeetingDisplayName() {
        return meetingDisplayName;
    }

    public void setMeetingDisplayName(Object meetingDisplayName) {
        this.meetingDisplayName = meetingDisplayName;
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

    public Object getFinalizedOn() {
        return finalizedOn;
    }

    public void setFinalizedOn(Object finalizedOn) {
        this.finalizedOn = finalizedOn;
    }

    public Object getFinalizedBy() {
        return finalizedBy;
    }

    public void setFinalizedBy(Object finalizedBy) {
        this.finalizedBy = finalizedBy;
    }

    public Boolean getIsSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(Boolean isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public Object getSubmittedOn() {
        return submittedOn;
    }

    public void setSubmittedOn(Object submittedOn) {
        this.submittedOn = submittedOn;
    }

    public Object getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(Object submittedBy) {
        this.submittedBy = submittedBy;
    }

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

    public Integer getDailyInterval() {
        return dailyInterval;
    }

    public void setDailyInterval(Integer dailyInterval) {
        this.dailyInterval = dailyInterval;
    }

    public Integer getWeeklyInterval() {
        return weeklyInterval;
    }

    public void setWeeklyInterval(Integer weeklyInterval) {
        this.weeklyInterval = weeklyInterval;
    }

    public Integer getMonthlyInterval() {
        return monthlyInterval;
    }

    public void setMonthlyInterval(Integer monthlyInterval) {
        this.monthlyInterval = monthlyInterval;
    }

    public Object getEndBy() {
        return endBy;
    }

    public void setEndBy(Object endBy) {
        this.endBy = endBy;
    }

    public Integer getNumberOfMeetings() {
        return numberOfMeetings;
    }

    public void setNumberOfMeetings(Integer numberOfMeetings) {
        this.numberOfMeetings = numberOfMeetings;
    }

    /**
     * Returns the object Gson built, as described on the field; cast only after checking whether
     * it is a List, a String or null.
     */
    public Object getSelectedWeekDays() {
        return selectedWeekDays;
    }

    public void setSelectedWeekDays(Object selectedWeekDays) {
        this.selectedWeekDays = selectedWeekDays;
    }

    public Integer getDayOfMonthlyInterval() {
        return dayOfMonthlyInterval;
    }

    public void setDayOfMonthlyInterval(Integer dayOfMonthlyInterval) {
        this.dayOfMonthlyInterval = dayOfMonthlyInterval;
    }

    public Integer getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(Integer weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Object getMonthlyIntervalType() {
        return monthlyIntervalType;
    }

    public void setMonthlyIntervalType(Object monthlyIntervalType) {
        this.monthlyIntervalType = monthlyIntervalType;
    }

}
