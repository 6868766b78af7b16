/*
 * Holds the settings of a repeating task as a plain bean that Gson fills from JSON and writes
 * back, one field per key named in its @SerializedName annotation. No method checks or links the
 * values: each setter stores its argument as given and each getter returns the stored reference.
 * Which interval, week or day fields matter for a given frequency is left to the code that reads
 * them. Being Serializable, an instance can also travel whole through Java serialization.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized before the change fail to deserialize.
 */
public class RepeatTaskModel implements Serializable {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    /**
     * The interval fields are boxed Integers, so a key missing from the JSON leaves them null;
     * assigning a getter result to an int then unboxes null and throws NullPointerException.
     */
    @SerializedName("dailyInterval")
    @Expose
    private Integer dailyInterval;
    @SerializedName("weeklyInterval")
    @Expose
    private Integer weeklyInterval;
    @SerializedName("monthlyInterval")
    @Expose
    private Integer monthlyInterval;
    @SerializedName("endBy")
    @Expose
    private String endBy;
    @SerializedName("numberOfTasks")
    @Expose
    private Integer numberOfTasks;
    /**
     * Java serialization of this object succeeds only if the list instance stored here is itself
     * serializable; Gson fills a List field with an ArrayList, which is.
     */
    @SerializedName("selectedWeekDays")
    @Expose
    private List<String> selectedWeekDays = null;
    @SerializedName("dayOfMonthlyInterval")
    @Expose
    private Integer dayOfMonthlyInterval;
    @SerializedName("weekOfMonth")
    @Expose
    private Integer weekOfMonth;
    @SerializedName("dayOfWeek")
    @Expose
    private String dayOfWeek;
    @SerializedName("monthlyIntervalType")
    @Expose
    private String monthlyIntervalType;
    @SerializedName("repeatTaskFrequency")
    @Expose
    private String repeatTaskFrequency;
    /**
     * Kept as the raw JSON string: no date parsing or format check happens here, and nothing ties
     * it to endBy or numberOfTasks.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public String getEndBy() {
        return endBy;
    }

    public void setEndBy(String endBy) {
        this.endBy = endBy;
    }

    public Integer getNumberOfTasks() {
        return numberOfTasks;
    }

    public void setNumberOfTasks(Integer numberOfTasks) {
        this.numberOfTasks = numberOfTasks;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model and in
     * any later Gson output.
     */
    public List<String> getSelectedWeekDays() {
        return selectedWeekDays;
    }

    public void setSelectedWeekDays(List<String> selectedWeekDays) {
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

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getMonthlyIntervalType() {
        return monthlyIntervalType;
    }

    public void setMonthlyIntervalType(String monthlyIntervalType) {
        this.monthlyIntervalType = monthlyIntervalType;
    }

    public String getRepeatTaskFrequency() {
        return repeatTaskFrequency;
    }

    public void setRepeatTaskFrequency(String repeatTaskFrequency) {
        this.repeatTaskFrequency = repeatTaskFrequency;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
