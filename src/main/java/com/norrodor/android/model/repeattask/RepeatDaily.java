/*
 * Gson data holder for the daily repeat settings of a task, carrying an interval and a weekend
 * flag as JSON strings under their own keys, with plain getters and setters.
 */
package com.norrodor.android.model.repeattask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepeatDaily {

    @SerializedName("interval")
    @Expose
    private String interval;
    @SerializedName("weekendTask")
    @Expose
    private String weekendTask;

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getWeekendTask() {
        return weekendTask;
    }

    public void setWeekendTask(String weekendTask) {
        this.weekendTask = weekendTask;
    }

}
