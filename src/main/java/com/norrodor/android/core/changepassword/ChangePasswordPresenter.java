/*
 * Changes the signed-in user's password by posting the current, new and confirmation values to the
 * backend, authorized with the access token stored in shared preferences. The Retrofit call runs
 * asynchronously, and its callback reports to the view. A 200 gives a fixed success message, and a
 * 401 ends the local session and returns to PagerActivity. Other statuses, or a network failure,
 * give a failure message.
 */
package com.norrodor.android.core.changepassword;

import android.app.Activity;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    private ChangePasswordContract.View changePasswordView;

    public ChangePasswordPresenter(ChangePasswordContract.View changePasswordView) {
        this.changePasswordView = changePasswordView;
    }

    @Override
    public void resetPassword(Activity activity, String currentPwd, String newPwd, String ConfirmPwd) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap body = new HashMap();
        // This map is the request body, and the server sees the keys exactly as spelled here,
        // including the lowercase "newpassword"; isMobileRequest is always sent as true.
        body.put("oldPassword", currentPwd);
        body.put("newpassword", newPwd);
        body.put("confirmPassword", ConfirmPwd);
        body.put("isMobileRequest", true);
        // The bearer header is built from whatever access token is stored at the moment of the
        // call.
        Call<ResponseBody> call = apiInterface.resetPassword("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The success text is fixed here, not taken from the response.
                if(response.code() == 200) {
                    changePasswordView.onResetSuccess("Password successfully changed");
                }
                else if(response.code() == 401) {
                    // A 401 resets both tokens and the logged-in flag and clears preferences, then
                    // restarts at PagerActivity and finishes this activity; the view is not
                    // notified.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken","");
                        new SharedPrefUtils(activity).saveString("refreshToken","");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin",false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception ex) {}
                }
                else {
                    try {
                        // The error body is parsed as JSON and its "message" field handed to the
                        // view; a JSON parse error or a missing "message" key falls back to
                        // "Something went wrong".
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        changePasswordView.onResetFailure(jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        changePasswordView.onResetFailure("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                changePasswordView.onResetFailure("Something went wrong");
            }
        });
    }
}
