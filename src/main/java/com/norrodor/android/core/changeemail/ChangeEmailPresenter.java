/*
 * Sends a change-email request to the backend through Retrofit, authorized with the access token
 * kept in shared preferences, and reports the outcome to the view. The call is asynchronous, so
 * the result arrives in the enqueued callback. There a 200 maps to success, and a 401 ends the
 * local session and returns to PagerActivity. Any other status, or a transport failure, reaches
 * the view as a failure message.
 */
package com.norrodor.android.core.changeemail;

import android.app.Activity;

import com.norrodor.android.model.onboarding.ValidateuserEmailResponse;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeEmailPresenter implements ChangeEmailContract.Presenter {
    private ChangeEmailContract.View view;

    public ChangeEmailPresenter(ChangeEmailContract.View view) {
        this.view = view;
    }


    @Override
    public void ChangeUserEmail(Activity activity,String email) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap body = new HashMap();
        // The token is read from preferences on every call and sent as "Bearer " plus the stored
        // value; the third argument is always the literal "free".
        Call<ValidateuserEmailResponse> call = apiInterface.changeUserEmail("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), email,"free");
        call.enqueue(new Callback<ValidateuserEmailResponse>() {
            @Override
            public void onResponse(Call<ValidateuserEmailResponse> call, Response<ValidateuserEmailResponse> response) {
                // Only status 200 counts as success, and the view gets the fixed text "success"
                // rather than anything from the response body.
                if(response.code() == 200) {
                    view.onChangeEmailSuccess("success");
                }
                else if(response.code() == 401) {
                    // On 401 the stored tokens and logged-in flag are reset and the preferences
                    // cleared, then PagerActivity starts and this activity finishes; the view
                    // receives no callback in this case.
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
                        // For other statuses the error body is parsed as JSON and its "message"
                        // field passed on; if the body is absent, is not JSON or lacks "message",
                        // the view gets "error" instead.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        view.onChangeEmailFailure(jsonObject.getString("message"));
                    } catch (Exception e) {
                        view.onChangeEmailFailure("error");
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidateuserEmailResponse> call, Throwable t) {
                view.onChangeEmailFailure("Something went wrong");
            }
        });
    }
}
