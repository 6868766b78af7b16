/*
 * Read-only Gson model of a time zone entry: an id string and a display name, both null when
 * absent.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeZoneModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("displayName")
    @Expose
    private String displayName;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
