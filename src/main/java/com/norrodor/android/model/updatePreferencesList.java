/*
 * Holds one preference update: a notification id, an on/off flag and a parent id, mapped by Gson
 * to "notificationId", "isTurnedOn" and "parentId".
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class updatePreferencesList {

    @SerializedName("notificationId")
    @Expose
    private String notificationId;

    @SerializedName("isTurnedOn")
    @Expose
    private Boolean isTurnedOn;

    @SerializedName("parentId")
    @Expose
    private String parentId;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Gson reads and writes fields, not accessors, so the names getTurnedOn and setTurnedOn do not
     * change the "isTurnedOn" key.
     */
    public Boolean getTurnedOn() {
        return isTurnedOn;
    }

    public void setTurnedOn(Boolean isTurnedOn) {
        this.isTurnedOn = isTurnedOn;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
