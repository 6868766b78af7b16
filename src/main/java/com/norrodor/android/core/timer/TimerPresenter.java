/*
 * Sends the three timer requests to the server with the stored access token as a Bearer header,
 * and routes each reply to the View set in the constructor. Each method builds an API proxy from
 * ApiClient, enqueues the call and returns at once, so results arrive later through Retrofit
 * callbacks. A 200 hands the parsed body to the view's success method. A 401 blanks the stored
 * login state, opens PagerActivity and finishes the calling activity. Any other status code, or a
 * transport failure, reports a fixed failure text.
 */
package com.norrodor.android.core.timer;

import android.app.Activity;

import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.timer.GetStartedTaskTimeResponse;
import com.norrodor.android.model.timer.StartTaskTimeResponse;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimerPresenter implements TimerContract.Presenter {

    /**
     * Package-private and not null-checked; every callback in this class calls it directly.
     */
    TimerContract.View view;

    public TimerPresenter(TimerContract.View view) {
        this.view = view;
    }

    @Override
    public void getStartedTaskTime(Activity activity) {
        ApiInterface apiClient = ApiClient.getClient().create(ApiInterface.class);
        // The token is read while the request is built, so a token saved after this line is not
        // used by this call.
        Call<GetStartedTaskTimeResponse> getStartedTaskTimeResponseCall = apiClient.getStartedTaskTime("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        getStartedTaskTimeResponseCall.enqueue(new Callback<GetStartedTaskTimeResponse>() {
            @Override
            public void onResponse(Call<GetStartedTaskTimeResponse> call, Response<GetStartedTaskTimeResponse> response) {
                int statusCode = response.code();
                // Only exactly 200 counts as success; another 2xx code such as 201 falls through
                // to the failure branch.
                if (statusCode == 200) {
                    view.onGetStartedTaskTimeSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        // Blanks both tokens and the logged-in flag before clear(), then starts
                        // PagerActivity and finishes this activity so it leaves the back stack.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                        // Unlike the stop and start paths, an exception thrown during these logout
                        // steps also reaches the view as a failure.
                        view.onGetStartedTaskTimeFailure("Failed");
                    }
                } else
                    view.onGetStartedTaskTimeFailure("Failed");
            }

            @Override
            public void onFailure(Call<GetStartedTaskTimeResponse> call, Throwable t) {
                // Network errors and body conversion errors both land here, with the same text as
                // a non-200 reply.
                view.onGetStartedTaskTimeFailure("Failed");
            }
        });
    }

    @Override
    public void stopTaskTime(Activity activity, HashMap<String, String> map) {

        ApiInterface apiClient = ApiClient.getClient().create(ApiInterface.class);
        // The map entries are passed to stopTaskTime as given; this class neither checks nor adds
        // keys.
        Call<Entity> stopTaskTimeResponseCall = apiClient.stopTaskTime("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), map);
        stopTaskTimeResponseCall.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    view.onStopTaskTimeSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        // Same logout sequence as in getStartedTaskTime, but any thrown exception
                        // is swallowed and the view gets no callback.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    // The failure text here is "error", while getStartedTaskTime uses "Failed"; a
                    // view that compares the text has to handle both.
                    view.onStopTaskTimeFailure("error");
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                view.onStopTaskTimeFailure("error");
            }
        });
    }

    @Override
    public void startTaskTime(Activity activity, HashMap<String, String> map) {
        ApiInterface apiClient = ApiClient.getClient().create(ApiInterface.class);
        Call<StartTaskTimeResponse> startTaskTimeResponseCall = apiClient.startTaskTime("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), map);
        startTaskTimeResponseCall.enqueue(new Callback<StartTaskTimeResponse>() {
            @Override
            public void onResponse(Call<StartTaskTimeResponse> call, Response<StartTaskTimeResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    view.onStartTaskTimeSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        // On 401 the view gets no start callback; the session ends through the
                        // logout steps instead.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    view.onStartTaskTimeFailure("error");
                }
            }

            @Override
            public void onFailure(Call<StartTaskTimeResponse> call, Throwable t) {
                view.onStartTaskTimeFailure("error");
            }
        });
    }
}
