/*
 * Flat form of the repeat-task payload. The five repeat parts sit directly beside repeatType and
 * taskId instead of inside a RepeatDetails wrapper, so it maps JSON whose keys all sit on one
 * level. Each nested part starts as an empty instance, while the two strings start as null.
 */
package com.norrodor.android.model.repeattask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepeatTaskTaskDetail {

    /**
     * These defaults match those in RepeatDetails. A JSON null for any of these keys, or a null
     * passed to a setter, replaces the default with null.
     */
    @SerializedName("repeatAt")
    @Expose
    private RepeatAt repeatAt=new RepeatAt();
    @SerializedName("repeatDaily")
    @Expose
    private RepeatDaily repeatDaily=new RepeatDaily();
    @SerializedName("stopBy")
    @Expose
    private StopBy stopBy=new StopBy();
    @SerializedName("repeatWeekly")
    @Expose
    private RepeatWeekly repeatWeekly=new RepeatWeekly();
    @SerializedName("repeatMonthly")
    @Expose
    private RepeatMonthly repeatMonthly=new RepeatMonthly();
    /**
     * Unlike the nested parts, repeatType and taskId have no default, so their getters return null
     * until they are set or parsed.
     */
    @SerializedName("repeatType")
    @Expose
    private String repeatType;
    @SerializedName("taskId")
    @Expose
    private String taskId;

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

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
