/*
 * Creates teams on the backend from a company URL and name, and reports the outcome to the view.
 * Both methods read the stored access token, send a map with the keys CompanyUrl and CompanyName,
 * and queue the call, so callbacks run after the method returns. createTeam uses the createTeam
 * endpoint and forwards the server's error message on failure. createFirstTeam uses
 * createUserTeamS and reports only success or failure, with no message.
 */
package com.norrodor.android.core.addteam;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTeamPresenter implements CreateTeamContract.Presenter{

    /**
     * Receives results from both creation paths; it is set once by the constructor.
     */
    private CreateTeamContract.View view;

    public CreateTeamPresenter(CreateTeamContract.View view) {
        this.view = view;
    }

    @Override
    public void createTeam(Activity activity, String companyUrl, String companyName) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        final SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(activity);
        String accessToken = sharedPrefUtils.getString("loginAccessToken");
        List listTeams = new ArrayList();
        HashMap<String, Object> myMap = new HashMap<>();
        myMap.put("CompanyUrl", companyUrl);
        myMap.put("CompanyName", companyName);

        // Logs the request map as JSON before sending it.
        Log.e("gson", new Gson().toJson(myMap));
        retrofit2.Call<ResponseBody> call = api.createTeam("Bearer " + accessToken, myMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                 // Only status 200 counts as success; every other status is read as an error.
                 if (response.code()==200){
                     view.onTeamCreatedSuccess();
                 }
                 else{
                     try {
                         // Expects a JSON error body with a message field; a missing field, an
                         // unparsable body or a null errorBody falls into the catch and reports
                         // the text error.
                         JSONObject jsonObject = new JSONObject(response.errorBody().string());
                         view.onTeamCreatedFailure(jsonObject.getString("message"));
                     }catch (Exception e){
                         view.onTeamCreatedFailure("error");
                     }
                 }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // A transport failure passes null as the message, so the view must accept a null
                // string.
                view.onTeamCreatedFailure(null);
            }
        });
    }

    @Override
    public void createFirstTeam(Activity activity, String companyUrl, String companyName) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        final SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(activity);
        String accessToken = sharedPrefUtils.getString("loginAccessToken");
        List listTeams = new ArrayList();
        HashMap<String, Object> myMap = new HashMap<>();
        myMap.put("CompanyUrl", companyUrl);
        myMap.put("CompanyName", companyName);
        retrofit2.Call<JsonObject> call = api.createUserTeamS("Bearer " + accessToken, myMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                // No error body is read here; any status other than 200 goes to the failure
                // callback without a message.
                if (response.code()==200){
                    view.onFirstTeamCreatedSuccess();
                }
                else
                    view.onFirstTeamCreatedFailure();
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                view.onFirstTeamCreatedFailure();
            }
        });
    }
}
