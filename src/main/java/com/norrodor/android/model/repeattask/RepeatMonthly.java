/*
 * Gson data holder for a monthly repeat rule, mixing string fields (time period, week number, day
 * initial) with boxed integer day and month numbers. Because the numbers are Integer rather than
 * int, a missing JSON key leaves them null instead of zero, so unboxing them needs a null check.
 */
package com.norrodor.android.model.repeattask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepeatMonthly {

    @SerializedName("timePeriod")
    @Expose
    private String timePeriod;
    @SerializedName("dayNo")
    @Expose
    private Integer dayNo;
    @SerializedName("weekNo")
    @Expose
    private String weekNo;
    @SerializedName("monthNo")
    @Expose
    private Integer monthNo;
    @SerializedName("dayInitial")
    @Expose
    private String dayInitial;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a String, a
     * number, a Boolean, a List or a Map, and callers must check its runtime type before casting.
     */
    @SerializedName("weekendTask")
    @Expose
    private Object weekendTask;

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public Integer getDayNo() {
        return dayNo;
    }

    public void setDayNo(Integer dayNo) {
        this.dayNo = dayNo;
    }

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }

    public Integer getMonthNo() {
        return monthNo;
    }

    public void setMonthNo(Integer monthNo) {
        this.monthNo = monthNo;
    }

    public String getDayInitial() {
        return dayInitial;
    }

    public void setDayInitial(String dayInitial) {
        this.dayInitial = dayInitial;
    }

    public Object getWeekendTask() {
        return weekendTask;
    }

    public void setWeekendTask(Object weekendTask) {
        this.weekendTask = weekendTask;
    }

}
