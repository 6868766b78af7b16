/*
 * Sends edits of a task's custom fields and risk to-do items to the server, one asynchronous
 * Retrofit call per method, and reports each outcome to the view given at construction. Each
 * method builds a fresh API service and sends the stored login access token as a Bearer header.
 * Every response is handled the same way: status 200 passes the parsed body to a success callback,
 * 401 wipes the stored login state and restarts at PagerActivity, and any other status or a
 * transport failure produces a fixed error text. No state is kept between calls beyond the view
 * reference.
 */
package com.norrodor.android.core.taskdetails;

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

public class TaskCustomFieldMainPresenter implements TasksCustomFieldsContract.Presenter {
    /**
     * Receives every success and failure callback from this presenter. It is set once in the
     * constructor and never replaced.
     */
    TasksCustomFieldsContract.View mMeetingListView;

    public TaskCustomFieldMainPresenter(TasksCustomFieldsContract.View mMeetingListView) {
        this.mMeetingListView = mMeetingListView;
    }

    @Override
    public void UpdateCustomField(Activity mActivity, String TaskId, CustomFieldDatum Data) {
        // The endpoint takes a list, so the single field is wrapped in a one-element list;
        // updating two fields this way means two calls.
        List<CustomFieldDatum> customList = new ArrayList<>();
        customList.add(Data);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", TaskId);

        Log.e("jsonCustom Field", new Gson().toJson(customList));

        // The token is read from preferences at call time rather than held in the presenter, so a
        // token stored elsewhere since the last call is picked up by the next one.
        Call<UpdateCustomFieldResponse> call = apiService.updateTaskCustomField("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), TaskId, customList);
        call.enqueue(new Callback<UpdateCustomFieldResponse>() {
            @Override
            public void onResponse(Call<UpdateCustomFieldResponse> call57, Response<UpdateCustomFieldResponse> response) {
                int statusCode = response.code();

                // Only exactly 200 counts as success. A 201 or 204 falls through to the generic
                // failure branch below.
                if (statusCode == 200) {
                    mMeetingListView.onUpdateCustomFieldSuccess(response.body());
                } else if (statusCode == 401) {

                    // On 401 the tokens are blanked and the logged-in flag set false, then clear()
                    // runs, PagerActivity is started and this activity finished. Any exception
                    // here is swallowed, so the view gets neither a success nor a failure callback
                    // for this request.
                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }

                }
                else {
                    // Any status other than 200 and 401, such as 500, reaches the view only as
                    // this fixed text. The server's status and body are not passed on.
                    mMeetingListView.onUpdateCustomFieldFailure("Error while updating data");
                }
            }

            // Retrofit calls onFailure when no usable response arrives, for example on a network
            // error or a body that cannot be converted. The view sees the same text as for an HTTP
            // error, so it cannot tell the two apart.
            @Override
            public void onFailure(Call<UpdateCustomFieldResponse> call, Throwable t) {
                mMeetingListView.onUpdateCustomFieldFailure("Error while updating data");
            }
        });


    }

    @Override
    public void addRiskTodo(Activity mActivity, SaveRiskToDoData todoData) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<RiskToDoResponse> call = apiService.addRiskTodo("Bearer " +new SharedPrefUtils(mActivity).getString("loginAccessToken"), todoData);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call57, Response<RiskToDoResponse> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    mMeetingListView.onAddRiskTodoSuccess(response.body());
                } else if (statusCode == 401) {

                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }

                }
                else {
                    mMeetingListView.onAddRiskTodoFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onAddRiskTodoFailure("Error while updating data");
            }
        });
    }

    @Override
    public void updateRiskTodo(Activity mActivity, SaveRiskToDoData todoData, String id) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Gson gson = new Gson();
        Log.e("toDoData",gson.toJson(todoData));
        Log.e("id",id);
        Call<RiskToDoResponse> call = apiService.updateRiskTodo("Bearer " +new SharedPrefUtils(mActivity).getString("loginAccessToken"), id,todoData);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call57, Response<RiskToDoResponse> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    mMeetingListView.onUpdateRiskTodoSuccess(response.body());
                } else if (statusCode == 401) {

                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }

                }
                else {
                    mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
            }
        });
    }

    @Override
    public void deleteRiskToDo(Activity mActivity, String id, String fieldId, String todoId, String GroupType) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<RiskToDoResponse> call = apiService.deleteRiskToDo("Bearer " +new SharedPrefUtils(mActivity).getString("loginAccessToken"),id,fieldId,todoId,GroupType);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call57, Response<RiskToDoResponse> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    mMeetingListView.onDeleteRiskTodoSuccess(response.body());
                } else if (statusCode == 401) {

                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }

                }
                else {
                    mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
                }
            }
            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
            }
        });

    }

    @Override
    public void marlAllCompleteRiskTodo(Activity mActivity, String groupId, String fieldId, boolean isCompleted, String groupType) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The body is a map with four entries. isComplete is stored as a Boolean while the other
        // three are strings: groupId "g1", fieldId "f1", true and groupType "risk" give those four
        // key-value pairs.
        HashMap<Object, Object> paramObject = new HashMap<>();
        paramObject.put("groupId", groupId);
        paramObject.put("fieldId",fieldId);
        paramObject.put("isComplete", isCompleted);
        paramObject.put("groupType", groupType);
        Call<RiskToDoResponseMarkall> call = apiService.marlAllCompleteRiskTodo("Bearer " +new SharedPrefUtils(mActivity).getString("loginAccessToken"),paramObject);
        call.enqueue(new Callback<RiskToDoResponseMarkall>() {
            @Override
            public void onResponse(Call<RiskToDoResponseMarkall> call57, Response<RiskToDoResponseMarkall> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    // Success here carries RiskToDoResponseMarkall, a different type from the
                    // single-item to-do calls, so the view handles it in its own callback.
                    mMeetingListView.onMarkAllRiskTodoSuccess(response.body());
                } else if (statusCode == 401) {

                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }

                }
                else {
                    mMeetingListView.onMarkAllRiskTodoFailure("Error while updating data");
                }
            }
            @Override
            public void onFailure(Call<RiskToDoResponseMarkall> call, Throwable t) {
                mMeetingListView.onMarkAllRiskTodoFailure("Error while updating data");
            }
        });

    }
}
