/*
 * Signs the device out on the server and loads the signed-in user's profile, passing each result
 * to the view given at construction. Both requests read the access token from preferences and run
 * asynchronously through callbacks. Only status 200 counts as success. getUserInfo also treats 401
 * as an expired session and sends the user back to PagerActivity, while logoutMobile reports any
 * non-200 status as a failure.
 */
package com.norrodor.android.core.navigationviewitems;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationViewItemsPresenter implements NavigationViewItemsContract.Presenter {

    private NavigationViewItemsContract.View view;

    public NavigationViewItemsPresenter(NavigationViewItemsContract.View view) {
        this.view = view;
    }

    @Override
    public void logoutMobile(Activity activity, boolean logoutAll) {
        // The body carries the stored device token under FirebaseDeviceId, a fixed device type,
        // and the caller's logOutAll flag as given.
        HashMap<String, Object> mObject = new HashMap<>();
        mObject.put("FirebaseDeviceId", new SharedPrefUtils(activity).getString("firebasetoken"));
        mObject.put("DeviceType", "Android");
        mObject.put("logOutAll", logoutAll);
        Log.e("Params", "" + new Gson().toJson(mObject));
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = mApiInterface.LogoutMobile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), mObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Both outcomes only report a message; this method leaves stored tokens as they
                // are.
                if (response.code() == 200) {
                    view.onSignOutSuccess("Logged out");
                } else {
                    view.onSignOutFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onSignOutFailure("Something went wrong");
            }
        });

    }

    @Override
    public void getUserInfo(Activity activity) {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = mApiInterface.getUserInfo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statuscode = response.code();
                if (statuscode == 200) {
                    Gson mGson = new GsonBuilder().create();
                    // The body is re-serialised to text and parsed into mUserInfo; only the view
                    // call below sits inside the try, so an exception from parsing is not caught
                    // here.
                    mUserInfo model = mGson.fromJson(response.body().toString(), mUserInfo.class);
                    try {
                        view.onGetUserInfoSuccess(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (statuscode == 401) {
                    // Session expired: clear stored credentials and return to the start screen
                    try {
                        // Empty tokens and a false login flag are written, then preferences are
                        // cleared, PagerActivity is started and this activity is finished so it
                        // leaves the back stack. Any exception is printed and the view gets no
                        // callback.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    view.onGetUserInfoFailure();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network errors and errors in handling the response land here and share the same
                // failure callback as non-200 statuses.
                view.onGetUserInfoFailure();
            }
        });
    }
}
