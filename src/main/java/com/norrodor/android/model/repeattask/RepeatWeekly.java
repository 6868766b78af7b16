/*
 * Gson data holder for a weekly repeat rule, holding an interval string and a list of day
 * initials.
 */
package com.norrodor.android.model.repeattask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepeatWeekly {

    @SerializedName("interval")
    @Expose
    private String interval;
    /**
     * Null by default, so callers must check it before iterating; Gson stores a new list here when
     * the key holds a JSON array.
     */
    @SerializedName("dayInitial")
    @Expose
    private List<String> dayInitial = null;

    public List<String> getDayInitial() {
        return dayInitial;
    }

    public void setDayInitial(List<String> dayInitial) {
        this.dayInitial = dayInitial;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

}
