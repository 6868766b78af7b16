/*
 * Links a duplicate account by posting the email, login provider and provider key, then reports
 * the outcome to the view. On a successful link it stores the returned access and refresh tokens
 * and a logged-in flag in shared preferences. It also fires a second request that fetches the
 * user's id with the new token and saves it. Both requests run asynchronously through Retrofit, so
 * the view may be told of success before the user id is stored.
 */
package com.norrodor.android.core.duplicateaccount;

import android.app.Activity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.norrodor.android.model.Duplicate;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DuplicateAccountPresenter implements DuplicateAccountContract.Presenter {

    DuplicateAccountContract.View view;

    public DuplicateAccountPresenter(DuplicateAccountContract.View view) {
        this.view = view;
    }

    @Override
    public void linkDuplicate(Activity activity, String emailAddress, String loginProvider, String providerKey) {
        // Keys are the field names sent to the link endpoint.
        HashMap<String,String> duplicateBody = new HashMap<>();
        duplicateBody.put("LoginProvider",loginProvider);
        duplicateBody.put("ProviderKey",providerKey);
        duplicateBody.put("EmailAddress",emailAddress );

        ApiInterface apiServices = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiServices.linkAccounts(duplicateBody);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Two status checks apply. The HTTP code must be 200. Then the status field inside
                // the parsed body picks success (200), an error message taken from data (400 or
                // 404), or a generic failure.
                if (response.code()==200){
                    String body = response.body().toString();
                    Duplicate duplicateDetails = new GsonBuilder().create().fromJson(body, Duplicate.class);
                    if(duplicateDetails.getStatus() == 200) {
                        // A body status of 200 with success false still reaches onlinkSuccess
                        // below, but without storing tokens.
                        if (duplicateDetails.getSuccess()) {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", duplicateDetails.getData().getAccessToken());
                            new SharedPrefUtils(activity).saveString("refreshToken", duplicateDetails.getData().getRefreshToken());
                            // getUserInfo runs asynchronously, so the logged-in flag is written
                            // before the user id arrives.
                            getUserInfo(activity, duplicateDetails.getData().getAccessToken());
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", true);

                        }
                        view.onlinkSuccess(duplicateDetails.getMessage().toString());

                    } else if (duplicateDetails.getStatus() == 400) {
                        view.onLinkFailure(duplicateDetails.getData().getError());
                    } else if (duplicateDetails.getStatus() == 404) {
                        view.onLinkFailure(duplicateDetails.getData().getError());
                    } else {
                        view.onLinkFailure("Something went wrong");
                    }
                }else{
                    view.onLinkFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onLinkFailure("Something went wrong");
            }
        });
    }

    /**
     * Fetches the user record with a bearer token and stores its userId in shared preferences.
     * Non-200 responses and network failures are ignored, and a JSON parse error is only printed.
     */
    public void getUserInfo(Activity activity, String token) {

        ApiInterface apiServices = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiServices.getUserInfo("Bearer " + token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            new SharedPrefUtils(activity).saveString("userId", object.get("userId").toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
