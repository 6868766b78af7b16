/*
 * Holds the reply to a meeting update request as Gson reads it from JSON: a success flag, a
 * message and an error code, the updated meeting as a RecentMeetingData, and two record counts.
 * Each field is filled only from its matching JSON key and stays null when that key is absent.
 */
package com.norrodor.android.model.MeetingMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMeetingByIdResponse {

    /**
     * Boxed Boolean, so a missing key gives null, and unboxing it in a condition such as if
     * (getSuccess()) throws NullPointerException; Boolean.TRUE.equals(getSuccess()) treats null as
     * false instead.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("entity")
    @Expose
    private RecentMeetingData entity = null;
    /**
     * Gson matches this key letter for letter, so the SerializedName value, not the field name,
     * decides what is read.
     */
    @SerializedName("recordsEffected")
    @Expose
    private Integer recordsEffected = null;
    @SerializedName("totalRecords")
    @Expose
    private Integer totalRecords = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public RecentMeetingData getEntity() {
        return entity;
    }

    public void setEntity(RecentMeetingData entity) {
        this.entity = entity;
    }

    public Integer getRecordsEffected() {
        return recordsEffected;
    }

    public void setRecordsEffected(Integer recordsEffected) {
        this.recordsEffected = recordsEffected;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }
}
