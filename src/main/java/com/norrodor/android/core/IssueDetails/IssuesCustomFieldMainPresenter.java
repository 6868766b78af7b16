/*
 * Drives the server calls for an issue's custom fields and its to-do items: updating one field
 * value, and adding, updating, deleting or bulk-completing to-dos. Every method follows the same
 * pattern. It builds an ApiInterface from the shared client, reads the access token from
 * SharedPrefUtils into a Bearer header and enqueues one request. On return the callback forwards
 * the parsed body to the matching success method of the single view on status 200. On 401 it wipes
 * the stored session and moves to PagerActivity, and on any other status or transport error it
 * sends a fixed error text. The methods share no state besides the view, so they can be called in
 * any order, and replies come back in whatever order the server answers.
 */
package com.norrodor.android.core.IssueDetails;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponse;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponseMarkall;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.UpdateCustomFieldResponse;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssuesCustomFieldMainPresenter implements IssuesCustomFieldsContract.Presenter {

    /**
     * Receives every success and failure callback from all five operations; it is assigned once in
     * the constructor.
     */
    IssuesCustomFieldsContract.View mMeetingListView;

    public IssuesCustomFieldMainPresenter(IssuesCustomFieldsContract.View LoginView) {
        this.mMeetingListView = LoginView;
    }


    /**
     * The server call takes a list, so the single datum is wrapped in a one-element list before
     * sending.
     */
    @Override
    public void UpdateCustomField(Activity mActivity, String id, CustomFieldDatum values) {
        List<CustomFieldDatum> mlist = new ArrayList<>();
        mlist.add(values);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> Params = new HashMap<>();
        Params.put("id", id);
        // The Gson string is only written to the log; the request itself carries mlist, not this
        // text.
        Gson gson1 = new Gson();
        String jsonCustom = gson1.toJson(mlist);
        Log.e("jsonCustom Field", jsonCustom);

        // The issue id and the one-element list are handed to the endpoint separately.
        Call<UpdateCustomFieldResponse> call = apiService.updateIssuesCustomField( "Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), id,mlist);
        call.enqueue(new Callback<UpdateCustomFieldResponse>() {
            @Override
            public void onResponse(Call<UpdateCustomFieldResponse> call, Response<UpdateCustomFieldResponse> response) {
                // Only an exact 200 passes the response body on, and that body may be null if the
                // server sent none.
                if (response.code() == 200) {
                    mMeetingListView.onUpdateCustomFieldSuccess(response.body());
                }
                else if(response.code()==401) {
                    // A 401 clears the tokens, the login flag and all preferences, then starts
                    // PagerActivity and finishes the activity; errors here are swallowed, and the
                    // view hears nothing.
                    try{
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    }catch (Exception e){}
                }else {
                    // Every status other than 200 and 401 gets the same fixed message.
                    mMeetingListView.onUpdateCustomFieldFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<UpdateCustomFieldResponse> call, Throwable t) {
                // Network and parsing failures use the same message as a bad status.
                mMeetingListView.onUpdateCustomFieldFailure("Error while updating data");
            }
        });

    }

    //  To add todo in issues
    @Override
    public void addRiskTodo(Activity mActivity, SaveRiskToDoData data) {
        // The to-do data is sent as the request body unchanged; the server's RiskToDoResponse is
        // passed to the view on success.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<RiskToDoResponse> call = apiService.addRiskTodo( "Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), data);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call, Response<RiskToDoResponse> response) {
                // Success hands the parsed RiskToDoResponse straight to the view.
                if (response.code() == 200) {
                    mMeetingListView.onAddRiskTodoSuccess(response.body());
                }
                else if(response.code()==401) {
                    // The session teardown is the same as in the other methods: tokens emptied,
                    // flag false, preferences cleared, then a move to PagerActivity.
                    try{
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    }catch (Exception e){}
                }else {
                    // The failure text says "updating" although this path adds a to-do.
                    mMeetingListView.onAddRiskTodoFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onAddRiskTodoFailure("Error while updating data");
            }
        });
    }

    //  To update todo in issues
    @Override
    public void updateRiskTodo(Activity mActivity, SaveRiskToDoData toDodata, String id) {
        // Like addRiskTodo, but the to-do's id is passed with the data so the server targets an
        // existing item.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        // The data and the id are logged before sending, for debugging only.
        Gson gson1 = new Gson();
        String jsonCustom = gson1.toJson(toDodata);
        Log.e("toDoData", jsonCustom);
        Log.e("id", id);
        Call<RiskToDoResponse> call = apiService.updateRiskTodo( "Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), id, toDodata);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call, Response<RiskToDoResponse> response) {
                if (response.code() == 200) {
                    // The view gets the server's RiskToDoResponse for the updated item.
                    mMeetingListView.onUpdateRiskTodoSuccess(response.body());
                }
                else if(response.code()==401) {
                    // A 401 ends the session exactly as in the other methods.
                    try{
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    }catch (Exception e){}
                }else {
                    mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
            }
        });
    }

    //  To delete the todo.
    @Override
    public void deleteRiskToDo(Activity mActivity, String riskId, String sourceid, String fieldId, String todoId) {
        // Removes one to-do, identified by four ids together, with no body sent.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<RiskToDoResponse> call = apiService.deleteRiskToDo( "Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), riskId, sourceid, fieldId, todoId);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call, Response<RiskToDoResponse> response) {
                if (response.code() == 200) {
                    // On 200 the server's reply is passed to the delete success callback.
                    mMeetingListView.onDeleteRiskTodoSuccess(response.body());
                }
                else if(response.code()==401) {
                    try{
                        // The same 401 teardown as in the other methods.
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    }catch (Exception e){}
                }else {
                    mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
            }
        });
    }

    //  To mark all todos as complete or incomplete
    @Override
    public void marlAllCompleteRiskTodo(Activity mActivity, String groupId, String fieldId, boolean isComplete,String priority) {
        // Sets completion for every to-do in a group at once; the priority argument is sent as the
        // group type.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // For example, the arguments "g1", "f1", true, "high" produce the body groupId "g1",
        // fieldId "f1", isComplete true, groupType "high".
        HashMap<Object, Object> Params = new HashMap<>();
        Params.put("groupId", groupId);
        Params.put("fieldId", fieldId);
        // The flag is autoboxed to Boolean so it fits the Object map and is sent as a JSON
        // boolean, not as a string.
        Params.put("isComplete", isComplete);
        Params.put("groupType", priority);
        Call<RiskToDoResponseMarkall> call = apiService.marlAllCompleteRiskTodo( "Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), Params);
        call.enqueue(new Callback<RiskToDoResponseMarkall>() {
            @Override
            public void onResponse(Call<RiskToDoResponseMarkall> call, Response<RiskToDoResponseMarkall> response) {
                if (response.code() == 200) {
                    // The reply uses its own RiskToDoResponseMarkall type, unlike the single-item
                    // calls.
                    mMeetingListView.onMarkAllRiskTodoSuccess(response.body());
                }
                else if(response.code()==401) {
                    // The 401 handling matches the other methods: the session is wiped and the app
                    // goes to PagerActivity.
                    try{
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    }catch (Exception e){}
                }else {
                    // Other statuses report failure with the shared fixed text.
                    mMeetingListView.onMarkAllRiskTodoFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RiskToDoResponseMarkall> call, Throwable t) {
                // Transport errors end up at the same failure callback.
                mMeetingListView.onMarkAllRiskTodoFailure("Error while updating data");
            }
        });
    }
}
