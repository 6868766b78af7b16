/*
 * Gson-mapped group that pairs a date string with the list of ActivityNtask entries under it.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityLogData {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("activities")
    @Expose
    private List<ActivityNtask> activities = null;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ActivityNtask> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivityNtask> activities) {
        this.activities = activities;
    }

}
