/*
 * Gson-bound model of one notification preference: an id, tooltip text, a type string, an on/off
 * flag and a nested list of SubNotification entries. Each value is read from the JSON key named in
 * its annotation, and because the fields are private they change only through Gson or the setters.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationPrefernceModel {

    @SerializedName("notificationId")
    @Expose
    private String notificationId;
    @SerializedName("toolTip")
    @Expose
    private String toolTip;
    @SerializedName("notificationPreferenceType")
    @Expose
    private String notificationPreferenceType;
    /**
     * Starts null and stays null when the JSON has no subNotifications key, so callers must check
     * it before iterating; the getter hands back this list object itself.
     */
    @SerializedName("subNotifications")
    @Expose
    private List<SubNotification> subNotifications = null;
    /**
     * Boxed, so a missing key yields null rather than false.
     */
    @SerializedName("isTurnedOn")
    @Expose
    private Boolean isTurnedOn;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public String getNotificationPreferenceType() {
        return notificationPreferenceType;
    }

    public void setNotificationPreferenceType(String notificationPreferenceType) {
        this.notificationPreferenceType = notificationPreferenceType;
    }

    public List<SubNotification> getSubNotifications() {
        return subNotifications;
    }

    public void setSubNotifications(List<SubNotification> subNotifications) {
        this.subNotifications = subNotifications;
    }

    public Boolean getIsTurnedOn() {
        return isTurnedOn;
    }

    public void setIsTurnedOn(Boolean isTurnedOn) {
        this.isTurnedOn = isTurnedOn;
    }
}
