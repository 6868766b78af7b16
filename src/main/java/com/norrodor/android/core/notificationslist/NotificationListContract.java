/*
 * Declares the notifications screen's exchange: a paged log request and a mark-all-read request,
 * each answered by a success or failure callback on the view.
 */
package com.norrodor.android.core.notificationslist;

import android.app.Activity;

import com.norrodor.android.model.ApplicatonNotificationModel;

import java.util.List;

public interface NotificationListContract {

    interface View {
        void onGetFailureMessage(String message);

        /**
         * Receives one page of notifications together with the server's total record count.
         */
        void onGetSuccessMessage(List<ApplicatonNotificationModel> application_notification_log, int totalCount);

        void onMarkAllNotificationsAsReadSuccess(String success);

        void onMarkAllNotificationsAsReadFailure(String success);
    }

    interface Presenter {
        public void getNotificationLog(Activity mactivity, int currentpage);
        public void markAllNotificationsAsRead(Activity mactivity);
    }
}
