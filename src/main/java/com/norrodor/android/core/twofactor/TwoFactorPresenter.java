/*
 * Runs the code check of a two-step sign-in. SendCodetoVerify asks the server to deliver a code
 * through the chosen provider. VerifyCode then submits the code together with the user name,
 * password, image URL and provider. Both post a map as the request body without passing a token,
 * and report to the view through onCodeSuccess or onCodeFailure with a string tag. After a
 * verified code, getUserInfo fetches the profile with the stored access token and saves the
 * display name and user id in shared preferences. A 401 from any of these calls clears stored
 * login data and sends the user to PagerActivity.
 */
package com.norrodor.android.core.twofactor;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoFactorPresenter implements TwoFactor.Presenter {

    private TwoFactor.View view;

    public TwoFactorPresenter(TwoFactor.View view) {
        this.view = view;
    }

    @Override
    public void SendCodetoVerify(Activity activity, String urlForgotPass, String arrImageUrl, String password1, String provider, String username) {
        HashMap<String, Object> logoutRequest = new HashMap<>();
        logoutRequest.put("userName", username);
        logoutRequest.put("imageUrl", arrImageUrl);
        logoutRequest.put("password", password1);
        logoutRequest.put("selectedProvider", provider);
        // rememberMe and returnUrl are sent as fixed values here, not taken from the arguments.
        logoutRequest.put("rememberMe", "false");
        logoutRequest.put("returnUrl", "");

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> responseBodyCall = apiInterface.SendCodetoVerify(logoutRequest);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                int statusCode = response.code();
                if (statusCode == 200) {
                    // Success passes the provider string back and failure passes an empty string,
                    // so the view can tell the two apart by the tag alone.
                    view.onCodeSuccess(provider);
                } else if (statusCode == 401) {
                    try {
                        // On 401 the session is ended and the view gets neither callback.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    view.onCodeFailure("");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onCodeFailure("");
            }
        });
    }

    @Override
    public void VerifyCode(Activity activity, String arrImageUrl, String provider, String userName, String rememberMe, String mReturnurl, String Code, String password1) {
        HashMap<String, Object> logoutRequest = new HashMap<>();
        logoutRequest.put("imageUrl", arrImageUrl);
        logoutRequest.put("selectedProvider", provider);
        logoutRequest.put("userName", userName);
        logoutRequest.put("returnUrl", "");
        logoutRequest.put("rememberMe", "false");
        logoutRequest.put("code", Code);
        logoutRequest.put("password", password1);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> responseBodyCall = apiInterface.VerifyCode(logoutRequest);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                int statusCode = response.code();
                if (statusCode == 200) {

                    // getUserInfo is only enqueued here and its reply arrives later, so
                    // onCodeSuccess below fires before fullName and userId are saved. It uses the
                    // access token already stored, because this response body is never read.
                    getUserInfo(activity, new SharedPrefUtils(activity).getString("loginAccessToken"));

                    // The logged-in flag is set only when a refresh token is already stored;
                    // otherwise the flag keeps its previous value.
                    if (!new SharedPrefUtils(activity).getString("refreshToken").equals("")) {
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", true);
                    }

                    // Verify outcomes use the fixed tags verifysuccess and verifyfailed instead of
                    // the provider.
                    view.onCodeSuccess("verifysuccess");
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    view.onCodeFailure("verifyfailed");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onCodeFailure("verifyfailed");

            }
        });
    }


    /**
     * Reports nothing to the view; its results go only to shared preferences. A reply other than
     * 200 or 401, or a transport failure, leaves preferences unchanged.
     */
    public void getUserInfo(Activity activity, String token) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> apiList = apiInterface.getUserInfo("Bearer " + token);
        apiList.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    try {
                        // The Gson JsonObject is turned into text and re-parsed with org.json.
                        // getString throws JSONException when a key is missing, and that skips
                        // every save after it, including userId.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String firstName = jsonObject.getString("firstName");
                        String lastName = jsonObject.getString("lastName");
                        String fullName = jsonObject.getString("fullName");
                        // First and last name win when both are non-empty, e.g. X and Y store "X
                        // Y". Otherwise a non-empty fullName is stored. If all are empty, the
                        // earlier saved value stays.
                        if (firstName != null && !firstName.equals("") && lastName != null && !lastName.equals("")) {
                            new SharedPrefUtils(activity).saveString("fullName", firstName + " " + lastName);
                        } else if (fullName != null && !fullName.equals("")) {
                            new SharedPrefUtils(activity).saveString("fullName", fullName);
                        }
                        // get().toString() stores the raw value, so a numeric id 42 is saved as
                        // the text 42 and a string id is saved without quotes.
                        new SharedPrefUtils(activity).saveString("userId", jsonObject.get("userId").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (statusCode == 401) {
                    try {
                        // Same logout sequence as the other calls; exceptions are swallowed.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }
}
