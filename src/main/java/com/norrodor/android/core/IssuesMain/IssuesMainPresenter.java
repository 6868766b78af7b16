/*
 * Implements the issues presenter by turning each request into a Retrofit call and reporting the
 * outcome to the one View it was built with. Every method creates a fresh ApiInterface and reads
 * the login access token through the given Activity. It sends that token as a Bearer header, then
 * enqueues the call asynchronously. In each callback only HTTP 200 counts as success; any other
 * status and any call failure go to the matching failure method with a fixed message. The four
 * search variants share the SearchIssues endpoint and differ only in which keys they put into the
 * body.
 */
package com.norrodor.android.core.IssuesMain;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssuesMainPresenter implements IssuesMainContract.Presenter {

    /**
     * Receives every result. It is assigned once in the constructor and used by each callback
     * below.
     */
    IssuesMainContract.View mMeetingListView;



    public IssuesMainPresenter(IssuesMainContract.View loginView) {
        mMeetingListView = loginView;
    }

    @Override
    public void searchIssues(Activity activity,ArrayList<String> Severity,String PageNo,ArrayList<String> Priority,Boolean IsArchived) {
        // IsArchived is unboxed, and Severity and Priority are sized, without a null check, so
        // callers must pass non-null values here.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String,Object> jsonParams = new HashMap<>();
        // IsArchived is only sent when true, so the body looks the same for false as for a request
        // that never mentions archiving.
        if (IsArchived){
            jsonParams.put("IsArchived",IsArchived);
        }
        // Empty lists are left out. For example, Severity [] with Priority ["High"] and page "1"
        // gives a body with only pageNo and Priority.
        if (Severity.size()>0){
            jsonParams.put("Severity",Severity);
        }
        // pageNo is always present, so every search is paged.
        jsonParams.put("pageNo",PageNo );
        if (Priority.size()>0){
            jsonParams.put("Priority",Priority);
        }

        // The token comes from the value stored under loginAccessToken, with "Bearer " prefixed as
        // the Authorization scheme.
        String token = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        Call<Issues_Get> tokenResponse = apiInterface.SearchIssues(token,jsonParams);
        tokenResponse.enqueue(new Callback<Issues_Get>() {
            @Override
            public void onResponse(Call<Issues_Get> call, Response<Issues_Get> response) {
                int statusCode = response.code();
                Issues_Get meetingsObjects = response.body();
                // Only exactly 200 is success. A 201 or 204 reply lands in the failure branch even
                // though Retrofit treats it as successful.
                if(statusCode == 200) {

                    mMeetingListView.onIssuelistSuccess(meetingsObjects);

                } else {
                    mMeetingListView.onIssuelistFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<Issues_Get> call, Throwable t) {

                // Network and response-conversion errors end here and show the same message as a
                // non-200 reply.
                mMeetingListView.onIssuelistFailure("Error while fetching list");
            }
        });
    }


    @Override
    public void searchIssues(Activity activity,String PageNo) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String,Object> jsonParams = new HashMap<>();
        // Only the page number is sent, so this requests one page of issues with no filters.
        jsonParams.put("pageNo",PageNo );
        String token = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        Call<Issues_Get> tokenResponse = apiInterface.SearchIssues(token,jsonParams);
        tokenResponse.enqueue(new Callback<Issues_Get>() {
            @Override
            public void onResponse(Call<Issues_Get> call, Response<Issues_Get> response) {
                int statusCode = response.code();
                Issues_Get meetingsObjects = response.body();
                if(statusCode == 200) {

                    mMeetingListView.onIssuelistSuccess(meetingsObjects);

                } else {
                    mMeetingListView.onIssuelistFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<Issues_Get> call, Throwable t) {

                mMeetingListView.onIssuelistFailure("Error while fetching list");
            }
        });
    }

    @Override
    public void searchIssues_Apply_Filter(Activity activity,List<String> type, Boolean IsRecurrence,List<String> creator, List<String> severity, List<String> status, List<String> colorCode, List<String> priority, PlannedStart plannedStart, ActualStart ActualStart,String PageNo, List<String> assignee, ActualEnd ActualEnd, PlannedEnd PlannedEnd) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,Object> jsonParams = new HashMap<>();
        // Each list filter sits in its own try block. A null list throws inside its block, so that
        // key is left out while the remaining keys are still added. Empty lists are left out as
        // well.
        try{
            if (creator.size()>0){
                jsonParams.put("Creator",creator);
            }
        }catch (Exception e){

        }
        try{
            if (severity.size()>0){
                jsonParams.put("Severity",severity);
            }
        }catch (Exception e){

        }
        try{
            if (status.size()>0){
                jsonParams.put("Status",status);
            }
        }catch (Exception e){

        }
        try{
            if (colorCode.size()>0){
                jsonParams.put("ColorCode",colorCode);
            }
        }catch (Exception e){

        }
        try{
            if (priority.size()>0){
                jsonParams.put("Priority",priority);
            }
        }catch (Exception e){

        }

        // The date-range objects and pageNo are put without any check, so a null value is still
        // stored under its key.
        jsonParams.put("PlannedStart",plannedStart);
        jsonParams.put("ActualStart",ActualStart);
        jsonParams.put("pageNo",PageNo );
        try{
            if (assignee.size()>0){
                jsonParams.put("IssueAssignees",assignee);
            }
        }catch (Exception e){

        }

        jsonParams.put("ActualEnd",ActualEnd);
        jsonParams.put("PlannedEnd",PlannedEnd);
        try{
            if (type.size()>0){
                jsonParams.put("Type",type);
            }
        }catch (Exception e){

        }
        // Unlike the lists, IsRecurrence is always put into the map.
        jsonParams.put("IsRecurrence",IsRecurrence);

        // This serialization only feeds the log line; the call below passes the map itself to
        // Retrofit.
        String json = new Gson().toJson(jsonParams);
        Log.e("jsonFilter_Apply",json);


        String token = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        // This uses the same endpoint and callback handling as the simpler searchIssues overloads.
        Call<Issues_Get> tokenResponse = apiInterface.SearchIssues(token,jsonParams);
        tokenResponse.enqueue(new Callback<Issues_Get>() {
            @Override
            public void onResponse(Call<Issues_Get> call, Response<Issues_Get> response) {
                int statusCode = response.code();
                Issues_Get meetingsObjects = response.body();
                if(statusCode == 200) {

                    mMeetingListView.onIssuelistSuccess(meetingsObjects);

                } else {
                    mMeetingListView.onIssuelistFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<Issues_Get> call, Throwable t) {

                mMeetingListView.onIssuelistFailure("Error while fetching list");
            }
        });
    }

    @Override
    public void Filter_Search(Activity activity,ArrayList<String> creator, ArrayList<String> severity, ArrayList<String> status, ArrayList<String> colorCode, ArrayList<String> priority, PlannedStart plannedStart, ActualStart ActualStart,String PageNo, ArrayList<String> assignee, ActualEnd ActualEnd, PlannedEnd PlannedEnd, List<String> type, List<String> tasks) {

        // This builds the body like searchIssues_Apply_Filter, with three differences: there is no
        // IsRecurrence, there is an extra Tasks list, and the type list goes under the lower-case
        // key "type" rather than "Type".
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,Object> jsonParams = new HashMap<>();
        // A null list throws inside its try block, which skips only that key. Empty lists are
        // skipped the same way.
        try{
            if (creator.size()>0){
                jsonParams.put("Creator",creator);
            }
        }catch (Exception e){

        }
        try{
            if (severity.size()>0){
                jsonParams.put("Severity",severity);
            }
        }catch (Exception e){

        }
        try{
            if (status.size()>0){
                jsonParams.put("Status",status);
            }
        }catch (Exception e){

        }
        try{
            if (colorCode.size()>0){
                jsonParams.put("ColorCode",colorCode);
            }
        }catch (Exception e){

        }

        try{
            if (type.size()>0){
                jsonParams.put("type",type);
            }
        }catch (Exception e){

        }
        try{
            if (tasks.size()>0){
                jsonParams.put("Tasks",tasks);
            }
        }catch (Exception e){

        }

        try{
            if (priority.size()>0){
                jsonParams.put("Priority",priority);
            }
        }catch (Exception e){

        }

        // These four values are put unconditionally, so null dates are still stored in the map.
        jsonParams.put("PlannedStart",plannedStart);
        jsonParams.put("ActualStart",ActualStart);
        jsonParams.put("pageNo",PageNo );
        try{
            if (assignee.size()>0){
                jsonParams.put("IssueAssignees",assignee);
            }
        }catch (Exception e){

        }

        jsonParams.put("ActualEnd",ActualEnd);
        jsonParams.put("PlannedEnd",PlannedEnd);

        String token = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        Call<Issues_Get> tokenResponse = apiInterface.SearchIssues(token,jsonParams);
        tokenResponse.enqueue(new Callback<Issues_Get>() {
            @Override
            public void onResponse(Call<Issues_Get> call, Response<Issues_Get> response) {
                int statusCode = response.code();
                Issues_Get meetingsObjects = response.body();
                if(statusCode == 200) {

                    mMeetingListView.onIssuelistSuccess(meetingsObjects);

                } else {
                    mMeetingListView.onIssuelistFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<Issues_Get> call, Throwable t) {

                mMeetingListView.onIssuelistFailure("Error while fetching list");
            }
        });
    }

    @Override
    public void getSavedFilter(Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,Object> jsonParams = new HashMap<>();

        String token = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        // No request body is sent; the call carries only the Bearer token.
        Call<userIssueFilter> tokenResponse = apiInterface.GetData_Issue(token);
        tokenResponse.enqueue(new Callback<userIssueFilter>() {
            @Override
            public void onResponse(Call<userIssueFilter> call, Response<userIssueFilter> response) {

                int statusCode = response.code();
                userIssueFilter meetingsObjects = response.body();
                if(statusCode == 200) {
                    // The parsed userIssueFilter is handed on as is, with no check of its
                    // contents.
                    mMeetingListView.OngetSavedFilterSuccess(meetingsObjects);

                } else {
                    mMeetingListView.OngetSavedFilterFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<userIssueFilter> call, Throwable t) {

                mMeetingListView.OngetSavedFilterFailure("Error while fetching list");
            }
        });
    }

    @Override
    public void DeleteFilter(Activity activity, String userFilterId, String filters) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The map holds only strings, so both values are sent as JSON strings. filters goes as one
        // string rather than a list.
        HashMap<String,String> jsonParams = new HashMap<>();
        jsonParams.put("userFilterId",userFilterId );
        jsonParams.put("filters",filters );

        String token = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        Call<userIssueFilter> tokenResponse = apiInterface.Delete_Filter_Issue(token,jsonParams);
        tokenResponse.enqueue(new Callback<userIssueFilter>() {
            @Override
            public void onResponse(Call<userIssueFilter> call, Response<userIssueFilter> response) {
                int statusCode = response.code();
                userIssueFilter meetingsObjects = response.body();
                if(statusCode == 200) {
                    // On success the view receives the response body parsed as a userIssueFilter.
                    mMeetingListView.onDeleteSuccess(meetingsObjects);

                } else {
                    mMeetingListView.onDeleteFailure("Error while deleting");
                }
            }

            @Override
            public void onFailure(Call<userIssueFilter> call, Throwable t) {

                mMeetingListView.onDeleteFailure("Error while deleting");
            }
        });
    }

    @Override
    public void SaveDefaultFilter(Activity activity, userIssueFilter userFilter) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,Object> jsonParams = new HashMap<>();

        String token = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        // The caller's userIssueFilter object itself is the request body, not a map built here.
        Call<userIssueFilter> tokenResponse = apiInterface.SaveData_Item_Issues(token,userFilter);
        tokenResponse.enqueue(new Callback<userIssueFilter>() {
            @Override
            public void onResponse(Call<userIssueFilter> call, Response<userIssueFilter> response) {
                int statusCode = response.code();
                // The sent filter is logged as JSON on every response, before the status code is
                // checked.
                String json = new Gson().toJson(userFilter);
                Log.e("json",json);
                userIssueFilter meetingsObjects = response.body();
                if(statusCode == 200) {
                    // A 200 reply passes the server's returned filter, not the one that was sent.
                    mMeetingListView.onSaveDefaultFilterSuccess(meetingsObjects);

                } else {
                    mMeetingListView.onSaveDefaultFilterFailure("Error while updating");
                }
            }

            @Override
            public void onFailure(Call<userIssueFilter> call, Throwable t) {

                mMeetingListView.onSaveDefaultFilterFailure("Error while updating");
            }
        });
    }

    @Override
    public void CreateIssue(Activity activity, String severity, String priority, List<String> assignee, String title, String actualdue, String status, List<String> linkedTask, String actualStart, String type) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,Object> jsonParams = new HashMap<>();
        // severity, priority, type and status are left out when they equal the empty string.
        // equals is called on them, so they must be non-null. For example, severity "" and
        // priority "High" gives a body with a priority key but no severity key.
        if (!severity.equals("")){
            jsonParams.put("severity",severity );
        }
        if (!priority.equals("")){
            jsonParams.put("priority",priority );
        }
        if (!type.equals("")){
            jsonParams.put("type",type );
        }

        // Assignees, title, both date strings and linked tasks are put unconditionally, even when
        // they are empty.
        jsonParams.put("issueAssingnees",assignee );
        jsonParams.put("title",title );
        jsonParams.put("actualDueDateString",actualdue );
        if (!status.equals("")){
            jsonParams.put("status",status );
        }
        jsonParams.put("linkedTasks",linkedTask);
        jsonParams.put("actualStartDateString",actualStart );

        String token = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        // The reply is read as a raw JsonObject and mapped to Issues only after the status check.
        Call<JsonObject> tokenResponse = apiInterface.CreateIssue(token,jsonParams);
        tokenResponse.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if(statusCode == 200) {

                    // Gson copies matching fields from the body onto a new Issues. Fields in the
                    // JSON that Issues lacks are ignored, so the result still counts as success.
                    Issues meetingsObjects = new Gson().fromJson(response.body(),Issues.class);
                    mMeetingListView.onIssueCreateSuccess("Issue Successfully Created",meetingsObjects);

                } else {
                    // Any non-200 reply, including other 2xx codes, is reported as a creation
                    // failure.
                    mMeetingListView.onIssueCreateFailure("Error while creating issue");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // Network failures and unreadable replies share the non-200 message, so the view
                // cannot tell the causes apart.
                mMeetingListView.onIssueCreateFailure("Error while creating issue");
            }
        });
    }
}
