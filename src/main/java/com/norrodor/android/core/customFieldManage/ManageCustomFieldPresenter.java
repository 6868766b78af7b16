/*
 * Sends delete and hide requests for custom fields through the Retrofit ApiInterface and reports
 * each outcome to the view passed in at construction. Each call reads the access token from
 * SharedPrefUtils, sends it as a Bearer header and enqueues the request, so both methods return at
 * once and results arrive later in callbacks. A 200 goes to the success callback. A 401 ends the
 * local session and opens PagerActivity. Other codes and transport errors go to the failure
 * callback.
 */
package com.norrodor.android.core.customFieldManage;

import android.app.Activity;

import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.manage.CustomFieldDeleteResponse;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageCustomFieldPresenter implements ManageCustomFieldContract.Presenter {


    /**
     * Receives every result of both operations; it is set once, in the constructor.
     */
    ManageCustomFieldContract.View mProfileView;



    public ManageCustomFieldPresenter(ManageCustomFieldContract.View loginView) {

        this.mProfileView = loginView;


    }



    @Override
    public void deleteCustomField(final Activity activity, List<String> ids) {

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);


        // The whole id list goes out in one request, so the view gets one result for all the ids
        // together rather than one per id.
        Call<CustomFieldDeleteResponse> call = apiService.deleteCustomField("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"),ids);
        call.enqueue(new Callback<CustomFieldDeleteResponse>() {
            @Override
            public void onResponse(Call<CustomFieldDeleteResponse> call, Response<CustomFieldDeleteResponse> response) {
                int statusCode = response.code();

                if (statusCode == 200) {


                    // The reply body is not inspected: any 200 counts as success, and the view
                    // gets the fixed text Deleted.
                    mProfileView.onDeleteCustomFieldSuccess("Deleted");

                }else if(statusCode == 401) {
                    // Empties both tokens and the logged-in flag, calls clear on the preferences,
                    // then starts PagerActivity and finishes this activity. Any exception here is
                    // caught and dropped, so the view gets no callback on a 401.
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
                    mProfileView.onDeleteCustomFieldFailure("Failed");

                }
            }

            @Override
            public void onFailure(Call<CustomFieldDeleteResponse> call, Throwable t) {
                // Network or conversion errors land here and share the same Failed text as non-200
                // replies.
                mProfileView.onDeleteCustomFieldFailure("Failed");
            }
        });


    }

    @Override
    public void hideCustomField(Activity activity, Entity entity) {



        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.hideCustomField("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"), entity);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();

                if (statusCode == 200) {


                    // response.message() is the HTTP status text, such as OK, not the reply body,
                    // which is left unread.
                    mProfileView.onHideCustomFieldSuccess(response.message());

                }else if(statusCode == 401) {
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
                    mProfileView.onHideCustomFieldFailure("Failed");

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onHideCustomFieldFailure("Failed");
            }
        });


    }
}
