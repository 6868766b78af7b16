/*
 * Requests verification emails in the background and passes server messages to the view given at
 * construction. sendEmail needs only an address, while resendConfirmationEmail sends no fields and
 * is identified by the stored access token. Both handle 401 the same way: they clear the session
 * and return to PagerActivity without a view callback. Both report network failures with a fixed
 * message.
 */
package com.norrodor.android.core.verificationlinkexpiration;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationLinkPresenter implements VerificationLinkContract.Presenter {
    /**
     * Held for the presenter's lifetime and called from the Retrofit callbacks once each request
     * completes.
     */
    VerificationLinkContract.View verificationLinkView;

    public VerificationLinkPresenter(VerificationLinkContract.View verificationLinkView) {
        this.verificationLinkView = verificationLinkView;
    }

    @Override
    public void sendEmail(final Activity activity, String email) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // No bearer token is attached, and only the email address goes to the server.
        Call<JsonObject> call = apiService.resendVerificationEmail(email);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int responseCode = response.code();
                switch (responseCode) {
                    case 200:
                        // A 200 reply without a message field produces no view callback at all.
                        if (response.body().has("message")) {
                            // Gson's JsonElement.toString returns JSON text, so a string message
                            // arrives with its surrounding quotes.
                            verificationLinkView.onSendEmailSuccess(response.body().get("message").toString());

                        }
                        break;
                    case 401:
                        // The tokens and login flag are blanked, preferences are cleared, and
                        // PagerActivity is started before this activity finishes. Exceptions are
                        // swallowed and the view is not called.
                        try {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                        } catch (Exception ignored) {
                        }
                        break;
                    default:
                        // Only a reply whose body carries a message reaches the view. Otherwise
                        // the failure passes with no callback.
                        if (response.body() != null && response.body().has("message")) {
                            verificationLinkView.onSendEmailFailure(response.body().get("message").toString());
                        }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                verificationLinkView.onSendEmailFailure("Please try agian later");
            }
        });
    }

    @Override
    public void resendConfirmationEmail(final Activity activity) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String authorization = "Bearer" + " " + new SharedPrefUtils(activity).getString("loginAccessToken");
        // The map stays empty, so the request carries no fields and the token alone identifies the
        // user.
        HashMap<String, String> hashMap = new HashMap<>();
        Call<JsonObject> call = apiService.resendConfirmationEmail(authorization, hashMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int responseCode = response.code();
                switch (responseCode) {
                    case 200:
                        // Unlike sendEmail, this reads the message field without checking for it
                        // first.
                        verificationLinkView.onResendConfirmationEmailSuccess(response.body().get("message").toString());
                        break;
                    case 401:
                        try {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                        } catch (Exception ignored) {
                        }
                        break;
                    default:
                        if (response.body() != null && response.body().has("message")) {
                            verificationLinkView.onResendConfirmationEmailFailure(response.body().get("message").toString());
                        }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                verificationLinkView.onResendConfirmationEmailFailure("Please try agian later");
            }
        });
    }
}
