/*
 * Registers a new user by sending the email and names to a verification endpoint and reporting the
 * outcome to the View given at construction. The request is built as a string map and enqueued
 * through Retrofit. Status 200 yields the response body's text as the success message. Status 406
 * goes to the email-specific failure, and 401 wipes stored login state and returns to
 * PagerActivity. Other statuses and transport errors produce a failure message.
 */
package com.norrodor.android.core.register;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonElement;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter implements RegisterContract.Presenter {

    private Disposable disposable;
    RegisterContract.View registerView;

    public RegisterPresenter(RegisterContract.View loginView) {
        this.registerView = loginView;
    }

    @Override
    public void registerNewUser(Activity activity, String email, String fName, String lName) {
        // The email fills both "UserName" and "email". "isMobileRequest" is sent as the string
        // "true" because every value in this map is a String.
        HashMap<String, String> userVals = new HashMap<>();
        userVals.put("UserName", email);
        userVals.put("FirstName", fName);
        userVals.put("LastName", lName);
        userVals.put("email", email);
        userVals.put("isMobileRequest", "true");

        Log.d("UserVals",userVals.toString());


        // Fetch value from server
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // No Bearer header or stored token is used for this request.
        Call<JsonElement> registrationDataCall = service.verifyEmail(userVals);
        registrationDataCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                int statusCode = response.code();

                Log.d("statCode",String.valueOf(statusCode));
                if (statusCode == 200) {
                    try{
                        Log.d("REsp",response.body().toString());
                        // toString on the JsonElement gives its JSON text, so a JSON string reply
                        // keeps its quotes: a body of "Registered" becomes a message with the
                        // quote marks included. A null body throws here and the catch turns it
                        // into "Please try again".
                        String successMsg = response.body().toString();
                        Log.d("RegMsgSucc",successMsg);
                        registerView.onRegisterSuccess(successMsg);
                    }catch (Exception e){
                        registerView.onRegisterFailure("Please try again");
                    }
                } else if (statusCode == 401 ) {
                    // A 401 on this request clears stored login state and moves to PagerActivity
                    // without notifying the View.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false );
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception ignored){
                    }
                } else if (statusCode == 406) {
                    registerView.onRegisterEmailFailure("Error Email not Verified");
                } else {
                    // For other statuses the server's error JSON is read and its "message" value
                    // is shown. An unreadable body, or a parsed body without a "message" key,
                    // falls back to "Please try again".
                    try{
                        JSONObject object = new JSONObject(response.errorBody().string());
                        if (object.has("message") ){
                            String errMsg = object.get("message").toString();
                            registerView.onRegisterFailure(errMsg);
                        } else {
                            registerView.onRegisterFailure("Please try again");
                        }
                    }catch (Exception e){
                        registerView.onRegisterFailure("Please try again");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport failures report the same text as an unreadable error body.
                Log.d("RegMsgServer","Fail");
                registerView.onRegisterFailure("Please try again");
            }
        });

    }
}
