/*
 * Read-only Gson model of one notification setting entry: id, name, a parent id string and a
 * nullable isTurnedOn flag.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubNotification {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("parentId")
    @Expose
    private String parentId;

    /**
     * Boxed Boolean, null when the key is absent; unboxing it then throws NullPointerException.
     */
    @SerializedName("isTurnedOn")
    @Expose
    private Boolean isTurnedOn;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public Boolean getIsTurnedOn() {
        return isTurnedOn;
    }
}
