/*
 * Loads the custom field definitions from the server and caches the raw reply in SharedPrefUtils
 * under CustomField, where other code can read it. getCustomField sends the stored access token as
 * a Bearer header and enqueues the call. The outcome then goes to the view on 200 or other codes,
 * or triggers a session reset on 401.
 */
package com.norrodor.android.core.customfield;

import android.app.Activity;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomFieldPresenter implements CustomFieldContract.Presenter {


    CustomFieldContract.View mProfileView;
  String workspace_check = "0";



    public CustomFieldPresenter(CustomFieldContract.View loginView) {

        this.mProfileView = loginView;


    }



    @Override
    public void getCustomField(final Activity activity) {


        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.getCustomField("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    try {
                        // The body is stored as unparsed text. string() consumes the stream, so it
                        // can be read only once per response.
                        new SharedPrefUtils(activity).saveString("CustomField", response.body().string());
                    } catch (IOException e) {
                        // If reading fails, nothing is saved, but the next line still reports
                        // success, so the callback alone does not tell the view whether the cache
                        // was updated.
                        e.printStackTrace();
                    }

                    // The empty string carries no data; the view has to read CustomField from
                    // preferences.
                    mProfileView.onGetCustomFieldSuccess("");


                } else if(statusCode == 401) {
                    // On a 401 both tokens and the logged-in flag are emptied, preferences are
                    // cleared, PagerActivity is started and this activity is finished. Errors are
                    // dropped.
                    try {



                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);

                        new SharedPrefUtils(activity).clear();


                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception e){}


                } else {
                    mProfileView.onGetCustomFieldFailure("Failed");

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onGetCustomFieldFailure("Failed");
            }
        });

    }
}
