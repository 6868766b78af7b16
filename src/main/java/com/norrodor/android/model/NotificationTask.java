/*
 * A serializable holder for two strings that Gson maps from the JSON keys "description" and
 * "createdBy". Because it is Serializable, an instance can also be written through Java object
 * serialization, and the setters let callers replace either value after parsing.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationTask implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
}
