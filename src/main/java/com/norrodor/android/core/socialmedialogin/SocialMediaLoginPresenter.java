/*
 * Registers a user through a social login provider. It posts the provider key and profile fields
 * together with the device's time zone and locale country. On success it stores the access and
 * refresh tokens, marks the user as logged in, and starts a separate request whose only effect is
 * to store the user's id. A 200 whose body reports status 400 is treated as a failure and shows
 * the server's error text. A 401 wipes the login state and returns to PagerActivity.
 */
package com.norrodor.android.core.socialmedialogin;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.norrodor.android.model.SocialMedia;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialMediaLoginPresenter implements SocialMediaLoginContract.Presenter {
    /**
     * Receives registration results; it is set once by the constructor.
     */
    private SocialMediaLoginContract.View view;

    public SocialMediaLoginPresenter(SocialMediaLoginContract.View view) {
        this.view = view;
    }

    /**
     * get social media login call from api and use call back to
     * respond with success and failure method.
     */

    @Override
    public void registerUserWithSocialMedia(final Activity activity, String loginProvider, String providerKey, String email, String firstName, String lastName, String userName, String pictureUrl) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // The device's default zone is sent as its ID, for example "Europe/London".
        TimeZone tz = TimeZone.getDefault();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("LoginProvider", loginProvider);
        map.put("ProviderKey", providerKey);
        map.put("Email", email);
        map.put("FirstName", firstName);
        map.put("LastName", lastName);
        map.put("UserName", userName);
        map.put("timeZone",tz.getID());
        // This is the country of the current configuration locale, for example "GB", and may be an
        // empty string when the locale has no country.
        map.put("country", activity.getResources().getConfiguration().locale.getCountry());
        map.put("pictureUrl", pictureUrl);

        new Gson().toJson(map);
        Call<JsonObject> call = apiService.registerUserWithSocialMedia(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statuscode = response.code();
                if(statuscode==200){
                    Gson gson = new GsonBuilder().create();
                    // The Gson JsonObject body is turned into a string and parsed again into
                    // SocialMedia.
                    SocialMedia socialMediaLoginResponse = gson.fromJson(response.body().toString(), SocialMedia.class);

                    // HTTP 200 can still carry an application-level status of 400; that case is a
                    // failure, and its message comes from data.error.
                    if(socialMediaLoginResponse.getStatus().intValue()==400){
                        view.onRegisteredFailure(socialMediaLoginResponse.getData().getError());

                    }else {
                        // The token is passed directly to getUserInfo rather than read back from
                        // preferences, so the lookup does not depend on the save finishing first.
                        String accessToken=socialMediaLoginResponse.getData().getAccessToken();
                        new SharedPrefUtils(activity).saveString( "loginAccessToken" ,accessToken);
                        new SharedPrefUtils(activity).saveString("refreshToken" ,socialMediaLoginResponse.getData().getRefreshToken());
                        getUserInfo(activity,accessToken);
                        // The logged-in flag and the success callback do not wait for getUserInfo,
                        // so "userId" may not be stored yet when onRegisteredSuccess runs.
                        new SharedPrefUtils(activity).saveBoolean("isloggedin" ,true);
                        view.onRegisteredSuccess("Account created");

                    }
                }else if(statuscode==401){
                    try{

                        String token = "";
                        new SharedPrefUtils(activity).saveString("loginAccessToken", token);
                        String refressToken="";
                        new SharedPrefUtils(activity).saveString("refreshToken", refressToken);
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception nu){}



                }else
                    view.onRegisteredFailure("error");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors produce the generic message "error", the same text as an
                // unexpected HTTP status.
                view.onRegisteredFailure("error");

            }
        });
    }

    /**
     * Fetches the user's profile with the given token and stores its "userId" field. Nothing is
     * reported to the view: non-200 responses and transport failures are ignored, and a
     * JSONException, such as one thrown when "userId" is missing, is only printed.
     */
    public void getUserInfo(Activity activity,String token){
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call =apiService.getUserInfo("Bearer " +token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statuscode = response.code();
                if(statuscode==200){
                   try{
                       // The Gson body is converted to an org.json JSONObject through its string
                       // form; get throws JSONException when the key is absent.
                       JSONObject data=new JSONObject(response.body().toString());
                       new SharedPrefUtils(activity).saveString("userId" ,data.get("userId").toString());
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
