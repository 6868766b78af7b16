/*
 * Gson wraps a page of notification records. The list is null and totalRecords is 0 when their
 * keys are absent, and with no setters only deserialization or reflection fills them.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NotificationsModel {

    @SerializedName("notifications")
    @Expose
    private List<ApplicatonNotificationModel> notifications;

    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public List<ApplicatonNotificationModel> getNotifications() {
        return notifications;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
