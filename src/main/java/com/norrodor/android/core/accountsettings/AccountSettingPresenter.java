/*
 * Drives the account settings screen: it reads the settings, changes the week start and time zone,
 * toggles two-factor authentication and signs the device out. Every request passes the token
 * stored under loginAccessToken, prefixed with "Bearer ", and runs asynchronously through
 * Retrofit's enqueue. The two setting changes do not report to the View themselves. On a 200 reply
 * they call getAccountSettings again, so the screen refreshes through onSuccess. The other calls
 * report through the View's success or failure callbacks.
 */
package com.norrodor.android.core.accountsettings;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.model.AccountSettingModel;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountSettingPresenter implements AccountSettingsContract.Presenter {


    /**
     * Receiver of all results. Retrofit delivers enqueued responses on the Android main thread, so
     * the View is called there.
     */
    private AccountSettingsContract.View view;

    public AccountSettingPresenter(AccountSettingsContract.View view) {
        this.view = view;
    }

    @Override
    public void getAccountSettings(Activity activity) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // The token is read at call time, so a token saved after login is picked up without
        // rebuilding the presenter.
        Call<JsonObject> call = apiService.getAccountSettings("Bearer " + new SharedPrefUtils(activity).
                getString("loginAccessToken"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code()==200){
                    try {
                        // The Gson JsonObject is turned back into text and reparsed with org.json
                        // so fields can be read with getBoolean and getString. Any missing key
                        // throws JSONException and ends in onFailure with an empty message.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // Builds the model from four fields: twoFactorAuth, startDayOfWeek, the
                        // DisplayName inside selectedTimeZoneText, and profile.lastLoginTime. The
                        // last one is passed through DateUtils with the server pattern as source
                        // and the weekday, month, day, year pattern as target.
                        AccountSettingModel accountSettingModel = new AccountSettingModel(
                                jsonObject.getBoolean("twoFactorAuth"),
                                jsonObject.getString("startDayOfWeek"),
                                jsonObject.getJSONObject("selectedTimeZoneText").getString("DisplayName"),
                                DateUtils.changeStringFormat(jsonObject.getJSONObject("profile").getString("lastLoginTime"),"yyyy-MM-dd'T'hh:mm:ss.SSS'Z'","EEE, MMM dd, yyyy"));
                        view.onSuccess(accountSettingModel);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An empty message is sent for parse errors, non-200 replies and transport
                        // failures alike.
                        view.onFailure("");
                    }
                }else {
                    view.onFailure("");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onFailure("");
            }
        });
    }

    @Override
    public void saveFirstDayOfWeek(Activity activity, String startDayOfWeek) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.saveFirstDayOfWeek("Bearer " + new SharedPrefUtils(activity).
                getString("loginAccessToken"),startDayOfWeek);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Success is signalled indirectly: a fresh getAccountSettings call reloads the
                // settings, so the View sees the saved start day in onSuccess.
                if (response.code()==200)
                    getAccountSettings(activity);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void changeTimeZone(Activity activity, String timezone) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.saveTimeZone("Bearer " + new SharedPrefUtils(activity).
                getString("loginAccessToken"),timezone);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Same pattern as saveFirstDayOfWeek: a 200 reply triggers a reload, and the new
                // time zone reaches the View as the DisplayName in the refreshed model.
                if (response.code()==200)
                    getAccountSettings(activity);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void enableTwoFactor(Activity activity) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.enableTwoFactor("Bearer " + new SharedPrefUtils(activity).
                getString("loginAccessToken"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200 counts as success. Other statuses and network errors give the same
                // error text through onFailure, which getAccountSettings also uses with an empty
                // message.
                if (response.code()==200){
                    view.onTwoFactorEnableSuccess("2FA Successfully Enabled");
                }
                else {
                    view.onFailure("Error while enabling 2FA");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onFailure("Error while enabling 2FA");
            }
        });
    }

    @Override
    public void disableTwoFactor(Activity activity) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // The disable endpoint takes a second argument fixed at "1", while enable takes only the
        // token.
        Call<ResponseBody> call = apiService.disableTwoFactor("Bearer " + new SharedPrefUtils(activity).
                getString("loginAccessToken"),"1");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code()==200){
                    view.onTwoFactorDisableSuccess("2FA Successfully Disabled");
                }
                else {
                    view.onFailure("Error while disabling 2FA");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onFailure("Error while disabling 2FA");
            }
        });
    }

    @Override
    public void logoutMobile(Activity activity, boolean isSignoutFromAllDevice) {
        // The body carries three keys: the stored firebasetoken value under FirebaseDeviceId, the
        // fixed device type, and the isSignoutFromAllDevice flag under logOutAll.
        HashMap<String, Object> paraMap = new HashMap<String,Object>();

        paraMap.put("FirebaseDeviceId", new SharedPrefUtils(activity).getString("firebasetoken"));
        paraMap.put("DeviceType",  "Android");
        paraMap.put("logOutAll",  isSignoutFromAllDevice);

        Log.e("Params",new Gson().toJson(paraMap)+"");

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.LogoutMobile("Bearer " + new SharedPrefUtils(activity).
                getString("loginAccessToken"), paraMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Sign-out results go to signoutSuccess and signoutFailure instead of onFailure,
                // keeping them apart from the settings and two-factor errors.
                if (response.code()==200){
                    view.signoutSuccess("Logged out");
                }
                else {
                    view.signoutFailure("Please try again later");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.signoutFailure("Please try again later");
            }
        });
    }
}
