/*
 * Groups the five parts of a repeat rule (repeat time, daily, weekly, monthly and stop settings)
 * into one Gson-mapped object. Every part starts as a fresh empty instance, so a newly built
 * object can have nested values read or set through its getters without a null check first.
 */
package com.norrodor.android.model.repeattask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepeatDetails {

    /**
     * These defaults avoid null only until something replaces a part; passing null to a setter, or
     * parsing JSON with an explicit null for the key, leaves that getter returning null.
     */
    @SerializedName("repeatAt")
    @Expose
    private RepeatAt repeatAt = new RepeatAt();
    @SerializedName("repeatDaily")
    @Expose
    private RepeatDaily repeatDaily = new RepeatDaily();
    @SerializedName("stopBy")
    @Expose
    private StopBy stopBy = new StopBy();
    @SerializedName("repeatWeekly")
    @Expose
    private RepeatWeekly repeatWeekly = new RepeatWeekly();
    @SerializedName("repeatMonthly")
    @Expose
    private RepeatMonthly repeatMonthly = new RepeatMonthly();


    public RepeatAt getRepeatAt() {
        return repeatAt;
    }

    public void setRepeatAt(RepeatAt repeatAt) {
        this.repeatAt = repeatAt;
    }

    public RepeatDaily getRepeatDaily() {
        return repeatDaily;
    }

    public void setRepeatDaily(RepeatDaily repeatDaily) {
        this.repeatDaily = repeatDaily;
    }

    public StopBy getStopBy() {
        return stopBy;
    }

    public void setStopBy(StopBy stopBy) {
        this.stopBy = stopBy;
    }

    public RepeatWeekly getRepeatWeekly() {
        return repeatWeekly;
    }

    public void setRepeatWeekly(RepeatWeekly repeatWeekly) {
        this.repeatWeekly = repeatWeekly;
    }

    public RepeatMonthly getRepeatMonthly() {
        return repeatMonthly;
    }

    public void setRepeatMonthly(RepeatMonthly repeatMonthly) {
        this.repeatMonthly = repeatMonthly;
    }
}
