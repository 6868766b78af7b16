package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one agenda item of a meeting. The whole object is the body of the agenda update and delete calls, so its id and meetingId travel with it.
 */
public class MeetingAgenda {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("meetingId")
    @Expose
    private String meetingId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
