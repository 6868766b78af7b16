/*
 * Sends a user-state update for the signed-in user in the background and reports the result to the
 * view given at construction. The request body is a fixed one-entry map, and the user is
 * identified only by the stored bearer token. Success passes an empty message. 400 replies relay
 * the server's description, other failures get a fixed retry message, and 401 ends the session
 * without a view callback.
 */
package com.norrodor.android.core.welcome;

import android.app.Activity;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomePresenter implements WelcomeContract.Presenter {
    /**
     * Receives every result of UpdateUserState and is the only view this presenter calls.
     */
    WelcomeContract.View mOnLoginListener;

    public WelcomePresenter(WelcomeContract.View mOnLoginListener) {
        this.mOnLoginListener = mOnLoginListener;
    }

    @Override
    public void UpdateUserState(final Activity activity) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String authorization = "Bearer" + " " + new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String, String> hashMap = new HashMap<>();
        // The map holds one entry with an empty key and an empty value, so it is never empty.
        hashMap.put("", "");

        Call<ResponseBody> call = apiService.updateUserState(authorization, hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int responseCode = response.code();
                switch (responseCode) {
                    case 200:
                        // The reply body is not read, and the view gets an empty message.
                        mOnLoginListener.oUpdateUserStateSuccess("");
                        break;
                    case 401:
                        // The tokens and login flag are blanked, preferences are cleared, and
                        // PagerActivity is started before this activity finishes. Exceptions are
                        // swallowed and the view gets no callback.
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
                    case 400:
                        // A 400 reports error_description from the error body. If the field is
                        // missing or the body is not valid JSON, the view gets the fixed message.
                        JSONObject jObjError = null;
                        String errorDis = "Please try again";
                        try {
                            jObjError = new JSONObject(response.errorBody().string());
                            if (jObjError.has("error_description")) {
                                errorDis = jObjError.get("error_description").toString();
                            }
                        } catch (Exception ignored) {

                        }
                        mOnLoginListener.onUpdateUserStateFailure(errorDis);
                        break;
                    default:
                        // Every other status, including 2xx codes other than 200, gets the same
                        // fixed message as a network failure.
                        mOnLoginListener.onUpdateUserStateFailure("Please try again");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mOnLoginListener.onUpdateUserStateFailure("Please try again");
            }
        });
    }
}
