/*
 * Fetches the time zone list from the server with the stored Bearer token and passes it to the
 * view given at construction. The call is enqueued and the method returns at once. A 200 delivers
 * the list. A 401 clears the login state and returns the user to PagerActivity. Any other outcome
 * shows a retry message.
 */
package com.norrodor.android.core.timezone;

import android.app.Activity;

import com.norrodor.android.model.TimeZoneModel;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeZonePresenter implements TimeZoneContract.Presenter {

    private TimeZoneContract.View timeZoneView;

    public TimeZonePresenter(TimeZoneContract.View timeZoneView) {
        this.timeZoneView = timeZoneView;
    }

    @Override
    public void getTimeZoneValues(Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<TimeZoneModel>> listCall = apiInterface.getTimeZones("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        listCall.enqueue(new Callback<List<TimeZoneModel>>() {
            @Override
            public void onResponse(Call<List<TimeZoneModel>> call, Response<List<TimeZoneModel>> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The list is forwarded unchanged, with no sorting or filtering, so an empty
                    // list still reaches the view as a success.
                    List<TimeZoneModel> timeZoneModelList = response.body();
                    timeZoneView.timeZoneSuccess(timeZoneModelList);
                } else if (statusCode == 401) {
                    try {
                        // Logs out after a rejected token; the view is not told, and an exception
                        // during these steps is ignored.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    timeZoneView.timeZoneFailure("Please try again later");
                }
            }

            @Override
            public void onFailure(Call<List<TimeZoneModel>> call, Throwable t) {
                // Transport and parse failures share the same user-facing text as non-200 replies.
                timeZoneView.timeZoneFailure("Please try again later");
            }
        });
    }
}
