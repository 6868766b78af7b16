/*
 * Read-only Gson model of one notification entry: its fields are filled only by deserialization
 * and have no setters.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicatonNotificationModel {

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("objectType")
    @Expose
    private String objectType;

    /**
     * objectType and objectId come back as raw strings with no checking here; either is null when
     * the JSON omits it.
     */
    @SerializedName("objectId")
    @Expose
    private String objectId;

    public String getDescription() {
        return description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getObjectId() {
        return objectId;
    }
}
