/*
 * Sends the company details from the form to the server and reports the outcome to the view.
 * CreateCompany builds a JSON-style body from its six arguments and reads the saved access token
 * for the Bearer header. It enqueues the request and returns at once, and the callback later sorts
 * the response into one of three paths. A 200 response means success, a 401 response ends the
 * session, and anything else means failure. The caller's Activity is kept in the callback, so it
 * is used after the method has returned.
 */
package com.norrodor.android.core.CompanyDetails;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyDetailsPresenter implements CompanyDetailsContract.Presenter {
    /**
     * Set once in the constructor; every response path reports through this view, apart from the
     * 401 path.
     */
    private CompanyDetailsContract.View createProjView;

    public CompanyDetailsPresenter(CompanyDetailsContract.View createProjView) {
        this.createProjView = createProjView;
    }


    @Override
    public void CreateCompany(Activity mActivity, String jobTitle, String numberOfMembers, String jobTitleDetails, String industry, String industryDetails, String companyName) {
        // A fresh ApiInterface proxy is built from the shared client on every call.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The keys are the field names the server receives; each argument is stored as given,
        // without any checks.
        HashMap<String, Object> Params = new HashMap<>();
        Params.put( "jobTitle" , jobTitle);
        Params.put( "numberOfMembers" , numberOfMembers);
        Params.put( "jobTitleDetails" , jobTitleDetails);
        Params.put( "industry" , industry);
        Params.put( "industryDetails" , industryDetails);
        Params.put( "companyName" , companyName);

        Call<JsonObject> call = apiService.CreateCompany("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"),Params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only exactly 200 counts as success; for example a 201 or 204 reply falls through
                // to the failure branch below.
                if (response.code() == 200) {
                    createProjView.CreateCompanySuccess("");

                } else if(response.code()==401) {
                    // On 401 the stored tokens and login flag are reset and the preferences
                    // cleared, then PagerActivity is started and this activity finished, so the
                    // view gets no callback; any exception here is only printed.
                    try{
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }

                }else{
                    // Any other HTTP status reports failure with an empty message.
                    createProjView.CreateCompanyFailure("");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion errors reach this path, which reports failure in the same
                // way as a bad status.
                createProjView.CreateCompanyFailure("");
            }
        });
    }
}
