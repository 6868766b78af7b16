/*
 * Mutable Gson model of a time of day, split into hours, minutes and a format string. All three
 * stay strings, so no parsing or range check happens here; a caller that needs numbers must parse
 * them and handle null or non-numeric text.
 */
package com.norrodor.android.model.repeattask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepeatAt {

    @SerializedName("hours")
    @Expose
    private String hours;
    @SerializedName("minutes")
    @Expose
    private String minutes;
    @SerializedName("timeFormat")
    @Expose
    private String timeFormat;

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

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }
}
