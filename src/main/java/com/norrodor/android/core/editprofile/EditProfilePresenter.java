/*
 * Loads and saves the signed-in user's profile through authenticated Retrofit calls, each sending
 * the stored access token as a bearer header. A profile load parses the JSON body into
 * PersonalInfo for the view. An edit posts a map of fields and, on success, triggers a fresh load
 * so the view receives the updated data. If either call answers 401, the presenter clears the
 * stored tokens and login flag, wipes preferences, opens PagerActivity and finishes the current
 * activity.
 */
package com.norrodor.android.core.editprofile;

import android.app.Activity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfilePresenter implements EditProfileContract.Presenter {

    private EditProfileContract.View editProfileView;

    public EditProfilePresenter(EditProfileContract.View view) {
        editProfileView = view;
    }

    /**
     * Results go to onGetDataSuccess with the parsed PersonalInfo, or to onGetDataFailure with a
     * fixed message.
     */
    @Override
    public void getProfileData(Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The token is read from loginAccessToken in shared preferences, where the
        // duplicate-account link flow stores it.
        Call<JsonObject> getProfileData = apiInterface.getPersonnalInfo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));

        getProfileData.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()) {
                    case 200:
                        String body = response.body().toString();
                        PersonalInfo personalInfo = new GsonBuilder().create()
                                .fromJson(body, PersonalInfo.class);
                        editProfileView.onGetDataSuccess(personalInfo);
                        break;
                    // On session expiry, the token fields are blanked and the login flag set false
                    // before clear() wipes all preferences. The user is then sent to PagerActivity
                    // and this activity finishes. Any exception during these steps is swallowed.
                    case 401:

                        try {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                        } catch (Exception e) {

                        }
                        break;
                    // Any other status, such as 500 or 403, reports a generic retry message to the
                    // view.
                    default:
                        editProfileView.onGetDataFailure("Please try again later");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                editProfileView.onGetDataFailure("Please try again later");
            }
        });
    }

    @Override
    public void eidtProfileData(Activity activity, String fullname, String emailAddress, String phoneNumber, String jobTitle, String pictureUrl, String industry, String country, String industryDetails, String jobTitleDetails) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Keys are the field names the edit endpoint receives. Values may be null if the caller
        // passes null, since HashMap accepts null values.
        HashMap<String,String> userData=new HashMap<>();
        userData.put("FullName",fullname);
        userData.put("PhoneNumber",phoneNumber );
        userData.put("PictureUrl ",pictureUrl);
        userData.put("jobTitle",jobTitle);
        userData.put("country",country);
        userData.put("industry",industry);
        userData.put("industryDetails",industryDetails);
        userData.put("jobTitleDetails",jobTitleDetails);

        Call<ResponseBody> callPostProfile = apiInterface.editProfile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),userData);
        callPostProfile.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                switch (response.code()) {
                    case 200:
                        // The refetch and the success message are independent: onEditSuccess fires
                        // at once, while onGetDataSuccess arrives later when the reload completes.
                        getProfileData(activity);
                        editProfileView.onEditSuccess("Profile Updated Successfully");
                        break;
                    case 401:

                        try {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        editProfileView.onEditFailure("Please try again later");
                        break;

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Network and I/O failures land here and share the same message as non-200
                // responses.
                editProfileView.onEditFailure("Please try again later");
            }
        });

    }
}
