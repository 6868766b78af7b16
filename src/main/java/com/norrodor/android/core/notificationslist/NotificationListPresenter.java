/*
 * Loads a page of notification log entries and marks all notifications read, reporting each
 * outcome to the view given at construction. Both calls send the stored access token, run
 * asynchronously, and count only status 200 as success. Every other status, 401 included, and any
 * transport failure give the message 'Something went wrong'.
 */
package com.norrodor.android.core.notificationslist;

import android.app.Activity;

import com.norrodor.android.model.NotificationsModel;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListPresenter implements NotificationListContract.Presenter {

    private NotificationListContract.View view;

    public NotificationListPresenter(NotificationListContract.View view) {
        this.view = view;
    }

    @Override
    public void getNotificationLog(Activity mactivity, int currentpage) {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The page number is passed through unchanged from the caller; the presenter keeps no
        // paging state of its own.
        Call<NotificationsModel> call = mApiInterface.getAppNotificationList("Bearer " + new SharedPrefUtils(mactivity).getString("loginAccessToken"), currentpage);

        call.enqueue(new Callback<NotificationsModel>() {
            @Override
            public void onResponse(Call<NotificationsModel> call, Response<NotificationsModel> response) {
                if (response.code() == 200) {
                    // The body arrives already converted to NotificationsModel, so the list and
                    // the total record count are read straight from it.
                    NotificationsModel model = response.body();
                    view.onGetSuccessMessage(model.getNotifications(), model.getTotalRecords());
                } else
                    view.onGetFailureMessage("Something went wrong");
            }

            @Override
            public void onFailure(Call<NotificationsModel> call, Throwable t) {
                view.onGetFailureMessage("Something went wrong");
            }
        });

    }


    @Override
    public void markAllNotificationsAsRead(Activity mactivity) {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The server's reply body is never read; only the status decides which callback runs.
        Call<ResponseBody> call = mApiInterface.markAllNotificationsAsRead("Bearer " + new SharedPrefUtils(mactivity).getString("loginAccessToken"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {

                    view.onMarkAllNotificationsAsReadSuccess("success");
                } else {
                    view.onMarkAllNotificationsAsReadFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures reuse the non-200 message.
                view.onMarkAllNotificationsAsReadFailure("Something went wrong");
            }
        });
    }
}
