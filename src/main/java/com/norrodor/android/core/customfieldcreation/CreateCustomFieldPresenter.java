/*
 * Submits a CreateCustomField model to the server, either as a new field or as an update to the
 * field with the given id, and reports back through one pair of view callbacks. Both methods send
 * the stored access token as a Bearer header and enqueue the call. A 200 reports success with an
 * empty string, and a 401 clears the session and opens PagerActivity. They differ on other codes:
 * creation forwards the server's error message, while update sends a fixed text.
 */
package com.norrodor.android.core.customfieldcreation;

import android.app.Activity;

import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateCustomFieldPresenter implements CreateCustomFieldContract.Presenter {


    CreateCustomFieldContract.View mProfileView;



    public CreateCustomFieldPresenter(CreateCustomFieldContract.View loginView) {

        this.mProfileView = loginView;


    }



    @Override
    public void createCustomField(final Activity activity, CreateCustomField createCustomField) {


        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.createCustomField("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"), createCustomField);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {


                    // The reply body is not read; success carries an empty string.
                    mProfileView.onCreateCustomFieldSuccess("");


                } else if(statusCode == 401) {
                    // Empties both tokens and the logged-in flag, clears preferences, opens
                    // PagerActivity and finishes this activity. Exceptions are caught and dropped,
                    // so the view gets no callback.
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

                    // Reads the error body as JSON and passes its message field to the view. For
                    // example, a body of {"message":"Name already used"} reaches the view as Name
                    // already used. A missing body, non-JSON text or an absent message key falls
                    // into the catch and yields Error.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        mProfileView.onCreateCustomFieldFailure(jObjError.getString("message"));
                    }catch (Exception e){
                        mProfileView.onCreateCustomFieldFailure("Error");

                    }


                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures use Failed, which is distinct from the Error text given for
                // an unreadable error body.
                mProfileView.onCreateCustomFieldFailure("Failed");
            }
        });

    }

    @Override
    public void updateCustomField(final Activity activity, CreateCustomField createCustomField, String customFieldId) {

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // customFieldId picks the field to change. The view cannot tell an update from a create by
        // its callback, because both use onCreateCustomFieldSuccess and
        // onCreateCustomFieldFailure.
        Call<ResponseBody> call = apiService.updateCustomField("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"), customFieldId,createCustomField);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {


                    mProfileView.onCreateCustomFieldSuccess("");


                } else if(statusCode == 401) {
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
                    // Unlike createCustomField, this method does not read the error body, so every
                    // reply other than 200 or 401 reports Failed.
                    mProfileView.onCreateCustomFieldFailure("Failed");

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onCreateCustomFieldFailure("Failed");
            }
        });
    }
}
