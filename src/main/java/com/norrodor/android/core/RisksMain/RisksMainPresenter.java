/*
 * Sends risk-screen requests to the backend through Retrofit and turns each reply into a call on
 * the View. Each method builds its request body from its arguments and reads the saved access
 * token. It then enqueues the call asynchronously, so it returns before any result. Only HTTP 200
 * counts as success and passes the body on. Any other status, and any transport error, goes to the
 * matching failure callback with a fixed message. The only state shared between methods is the
 * view reference set in the constructor.
 */
package com.norrodor.android.core.RisksMain;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RisksMainPresenter implements RisksMainContract.Presenter {

    /**
     * Every callback from every request goes to this view, which is set once at construction and
     * never replaced.
     */
    RisksMainContract.View mMeetingListView;

    public RisksMainPresenter(RisksMainContract.View mMeetingListView) {
        this.mMeetingListView = mMeetingListView;
    }

    @Override
    public void searchRisks(Activity context, String pageNo) {

        // A fresh service proxy is built from the shared client on every call, which is why no
        // ApiInterface field is kept.
        ApiInterface mApi = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> data = new HashMap<>();
        // The body holds only the page, so for pageNo "1" it serializes to {"pageNo":"1"} with no
        // filter keys.
        data.put("pageNo",pageNo);

        String json = new Gson().toJson(data);
        Log.e("jsonRisks",json);

        // The token is read from preferences under "loginAccessToken" on each request and sent as
        // a Bearer authorization header.
        String token = new SharedPrefUtils(context).getString("loginAccessToken");


        Call<Risks_Get> call = mApi.SearchRisks("Bearer "+token,data);

        call.enqueue(new Callback<Risks_Get>() {
            @Override
            public void onResponse(Call<Risks_Get> call, Response<Risks_Get> response) {

                int statusCode = response.code();
                Risks_Get risks = response.body();
                // Success means exactly 200, so other 2xx codes such as 201 or 204 are reported as
                // failures.
                if(statusCode==200){
                    mMeetingListView.onRiskslistSuccess(risks);

                }else{
                    mMeetingListView.onRiskslistFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<Risks_Get> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response was obtained or it could not be
                // processed, and that case gives the same message as a bad status.
                mMeetingListView.onRiskslistFailure("Error while fetching list");
            }
        });

    }






    @Override
    public void searchRisks(Activity context, ArrayList<String> importance, String pageno, ArrayList<String> uncertainty, Boolean IsArchived) {

        ApiInterface mApi = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, Object> data = new HashMap<>();
        // IsArchived is unboxed here, so a null flag throws before any request is sent. A false
        // flag leaves the key out, so false and absent look the same to the server.
        if(IsArchived){data.put("IsArchived",IsArchived);}
        // The lists must be non-null. With importance ["High"], uncertainty [], pageno "2" and
        // IsArchived false, the body becomes {"Impact":["High"],"pageNo":"2"}.
        if(importance.size()>0){data.put("Impact",importance);}
        data.put("pageNo",pageno);
if(uncertainty.size()>0) {
    data.put("Likelihood", uncertainty);
}


        String json = new Gson().toJson(data);
        Log.e("jsonRisks", json);

        String token = new SharedPrefUtils(context).getString("loginAccessToken");


        Call<Risks_Get> call = mApi.SearchRisks("Bearer " + token, data);

        call.enqueue(new Callback<Risks_Get>() {
            @Override
            public void onResponse(Call<Risks_Get> call, Response<Risks_Get> response) {

                int statusCode = response.code();
                Risks_Get risks = response.body();
                if (statusCode == 200) {
                    mMeetingListView.onRiskslistSuccess(risks);

                } else {
                    mMeetingListView.onRiskslistFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<Risks_Get> call, Throwable t) {
                mMeetingListView.onRiskslistFailure("Error while fetching list");
            }
        });
    }











    @Override
    public void getSavedFilter(Activity context) {

        ApiInterface mApi = ApiClient.getClient().create(ApiInterface.class);
        Map<Object, String> data = new HashMap<>();

        String token = new SharedPrefUtils(context).getString("loginAccessToken");

        Call<userRiskFilter> call = mApi.GetData_Risk("Bearer "+token);

        call.enqueue(new Callback<userRiskFilter>() {
            @Override
            public void onResponse(Call<userRiskFilter> call, Response<userRiskFilter> response) {

                int statusCode = response.code();
                userRiskFilter user = response.body();
                // The decoded filter reaches the view only on 200, and a non-200 body is never
                // passed on.
                if(statusCode==200){
                    mMeetingListView.OngetSavedFilterSuccess(user);

                }else{
                    mMeetingListView.OngetSavedFilterFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<userRiskFilter> call, Throwable t) {
                mMeetingListView.OngetSavedFilterFailure("Error while fetching list");
            }
        });

    }

    @Override
    public void getRiskAnalytics(Activity context) {

        ApiInterface mApi = ApiClient.getClient().create(ApiInterface.class);
        Map<Object, String> data = new HashMap<>();

        String token = new SharedPrefUtils(context).getString("loginAccessToken");

        Call<List<RiskAnalytic>> call = mApi.GetRiskAnalytics("Bearer "+token);

        call.enqueue(new Callback<List<RiskAnalytic>>() {
            @Override
            public void onResponse(Call<List<RiskAnalytic>> call, Response<List<RiskAnalytic>> response) {

                if(response.code()==200){
                    mMeetingListView.onGetRiskAnalyticsSuccess(response.body());

                }else{
                    mMeetingListView.onGetRiskAnalyticsFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<List<RiskAnalytic>> call, Throwable t) {
                mMeetingListView.onGetRiskAnalyticsFailure("Error while fetching list");
            }
        });

    }

    @Override
    public void DeleteFilter(Activity context, String userFilterId, String filters) {
        ApiInterface mApi = ApiClient.getClient().create(ApiInterface.class);
        // The body is a flat string map of the filter id and the filters string, and both are sent
        // exactly as the caller gave them.
        HashMap<String, String> data = new HashMap<>();
        data.put("userFilterId",userFilterId);
        data.put("filters",filters);

        String token = new SharedPrefUtils(context).getString("loginAccessToken");

        Call<userRiskFilter> call = mApi.Delete_Filter_Risk("Bearer "+token,data);

        call.enqueue(new Callback<userRiskFilter>() {
            @Override
            public void onResponse(Call<userRiskFilter> call, Response<userRiskFilter> response) {

                int statusCode = response.code();
                userRiskFilter risks = response.body();
                if(statusCode==200){
                    // The view gets the filter object as decoded from the delete response body.
                    mMeetingListView.onDeleteSuccess(risks);

                }else{
                    mMeetingListView.onDeleteFailure("Error while deleting");
                }
            }

            @Override
            public void onFailure(Call<userRiskFilter> call, Throwable t) {
                mMeetingListView.onDeleteFailure("Error while deleting");
            }
        });
    }

    @Override
    public void SaveDefaultFilter(Activity context, userRiskFilter user) {
        ApiInterface mApi = ApiClient.getClient().create(ApiInterface.class);
        Map<Object, String> data = new HashMap<>();

        String token = new SharedPrefUtils(context).getString("loginAccessToken");
        // The caller's filter object itself is the request body, and on success the view gets the
        // server's returned copy, not the object that was sent.
        Call<userRiskFilter> call = mApi.SaveData_Item_Risks("Bearer "+token,user);


        call.enqueue(new Callback<userRiskFilter>() {
            @Override
            public void onResponse(Call<userRiskFilter> call, Response<userRiskFilter> response) {
                int statusCode = response.code();

                // The sent filter is logged only after a response arrives, so a transport failure
                // logs nothing.
                String json = new Gson().toJson(user);
                Log.e("json",json);

                userRiskFilter risks = response.body();
                if(statusCode==200){
                    mMeetingListView.onSaveDefaultFilterSuccess(risks);

                }else{
                    mMeetingListView.onSaveDefaultFilterFailure("Error while updating");
                }
            }

            @Override
            public void onFailure(Call<userRiskFilter> call, Throwable t) {
                mMeetingListView.onSaveDefaultFilterFailure("Error while updating");
            }
        });
    }

    @Override
    public void searchIssues_Apply_Filter(Activity context,List<String> Creator,String pageNo,List<String> Importance,List<String> riskOwner,List<String> Uncertainity,List<String> status,List<String> colorCodes,List<String> tasks) {
        ApiInterface mApi = ApiClient.getClient().create(ApiInterface.class);


        HashMap<String, Object> data = new HashMap<>();
        try {
            // A null list throws in size() inside its own try, and the empty catch swallows it, so
            // null and empty lists both leave the key out without stopping the other filters.
            if (Creator.size() > 0) {
                data.put("Creator", Creator);
            }
        }catch (Exception ex){}
        try {
            if (Importance.size() > 0) {
                data.put("Impact", Importance);
            }
        }catch (Exception ex){}
        try {if (riskOwner.size() > 0) {
            data.put("RiskOwner", riskOwner);
        }}catch (Exception ex){}
        try {if (Uncertainity.size() > 0) {
            data.put("Likelihood", Uncertainity);
        }}catch (Exception ex){}
        // pageNo is always sent, even when every filter is empty, so the smallest body is just the
        // page.
        data.put("pageNo", pageNo);

        try {if (status.size() > 0) {
            data.put("Status", status);
        }}catch (Exception ex){}

        // colorCodes and tasks are checked for null up front, with the same result as the catch.
        try {if (colorCodes != null) if (colorCodes.size() > 0) {
            data.put("ColorCode", colorCodes);
        }}catch (Exception ex){}

        // Example: Creator ["u1"], Importance null, status [], tasks ["t9"] and pageNo "1" give
        // {"Creator":["u1"],"pageNo":"1","Tasks":["t9"]}.
        try {if (tasks != null) if (tasks.size() > 0) {
            data.put("Tasks", tasks);
        }}catch (Exception ex){}

        String json = new Gson().toJson(data);
        Log.e("jsonFilter_Apply", json);



        String token = new SharedPrefUtils(context).getString("loginAccessToken");


        // This uses the same endpoint as searchRisks, and its results go through the same
        // onRiskslist callbacks.
        Call<Risks_Get> call = mApi.SearchRisks("Bearer " + token, data);

        call.enqueue(new Callback<Risks_Get>() {
            @Override
            public void onResponse(Call<Risks_Get> call, Response<Risks_Get> response) {

                int statusCode = response.code();
                Risks_Get issues = response.body();
                if (statusCode == 200) {
                    mMeetingListView.onRiskslistSuccess(issues);

                } else {
                    mMeetingListView.onRiskslistFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<Risks_Get> call, Throwable t) {
                mMeetingListView.onRiskslistFailure("Error while fetching list");
            }
        });
    }

    @Override
    public void CreateRisk(Activity context, String title, List<String> linkedTask, String riskOwner, String impact, String likelihood, String status) {


        ApiInterface mApi = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> data = new HashMap<>();
        data.put("title",title);
        data.put("linkedTasks",linkedTask);
        data.put("riskOwner",riskOwner);

      // impact and status must be non-null because equals is called on them. With impact "" and
      // status "Open", the body has no "impact" key but does have "status":"Open".
      if(impact.equals("")){}else{ data.put("impact",impact);}
        data.put("likelihood",likelihood);
        if(status.equals("")){}else{data.put("status",status);}

        String json = new Gson().toJson(data);
        Log.e("jsonRiskSave",json);

        String token = new SharedPrefUtils(context).getString("loginAccessToken");
        // The reply is taken as a raw JsonObject and mapped to Risks below with a new Gson
        // instance.
        Call<JsonObject> call = mApi.CreateRisk("Bearer "+token,data);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code()==200){
                    Gson mGson = new Gson();
                    JsonObject mJsonRisks = response.body();
                    // Gson returns null for a null JsonElement, so an empty 200 body reaches the
                    // view as a null Risks.
                    Risks senderResponse = mGson.fromJson(mJsonRisks, Risks.class);

                        mMeetingListView.onRiskCreateSuccess("Risk Successfully Created",senderResponse);

                }else{
                    mMeetingListView.onRiskCreateFailure("Error while creating risk");
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mMeetingListView.onRiskCreateFailure("Error while creating risk");
            }
        });

    }
}
