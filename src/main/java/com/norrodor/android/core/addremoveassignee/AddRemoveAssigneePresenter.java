/*
 * Sends assignee requests to the backend through Retrofit and passes the results to the view given
 * at construction. Each method builds an ApiInterface from ApiClient and reads the token stored
 * under loginAccessToken in shared preferences. A successful invitation in saveAssignee calls
 * getAllAssignees, so the view receives a fresh member list through onGetMembersSuccess. A failed
 * list fetch reaches onGetMembersFailure instead. Callbacks run after enqueue, so results arrive
 * after these methods have returned.
 */
package com.norrodor.android.core.addremoveassignee;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRemoveAssigneePresenter implements AddRemoveAssigneeContract.Presenter {
    /**
     * View that receives the member-list callbacks; it is set once by the constructor.
     */
    AddRemoveAssigneeContract.View addTaskView;
    List assigneeList = new ArrayList();

    public AddRemoveAssigneePresenter(AddRemoveAssigneeContract.View addTaskView) {
        this.addTaskView = addTaskView;
    }

    @Override
    public void saveAssignee(Activity activity, String email) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> obj = new HashMap<>();
        // The request body carries the email under the key Email.
        obj.put("Email", email);
        String accessToken = new SharedPrefUtils(activity).getString("loginAccessToken");

        // Prefixing the stored token with Bearer builds the bearer-token header value.
        retrofit2.Call<JsonArray> call = api.sendInvitationEmail("Bearer " + accessToken, obj);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(retrofit2.Call<JsonArray> call, Response<JsonArray> response) {
                // Only status 200 triggers the list refresh; any other status gives the view no
                // callback.
                if (response.code() == 200) {
                    getAllAssignees(activity);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonArray> call, Throwable t) {

            }
        });
    }

    @Override
    public void saveNewData(Activity activity, Entity task, ArrayList<String> name, ArrayList<String> employeeId, ArrayList<String> email, ArrayList<String> role) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    }

    @Override
    public void getAllAssignees(Activity activity) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        String accessToken = new SharedPrefUtils(activity).getString("loginAccessToken");

        retrofit2.Call<List<TeamMembers>> call = api.getAllTeamsWithUsers("Bearer " + accessToken);
        call.enqueue(new Callback<List<TeamMembers>>() {
            @Override
            public void onResponse(retrofit2.Call<List<TeamMembers>> call, Response<List<TeamMembers>> response) {
                // Only status 200 passes the parsed body to the view; other statuses give no
                // callback.
                if (response.code() == 200) {
                    List<TeamMembers> teamsList = response.body();
                    addTaskView.onGetMembersSuccess(teamsList);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<List<TeamMembers>> call, Throwable t) {
                // Network and conversion errors reach the view as the throwable's message, which
                // can be null.
                addTaskView.onGetMembersFailure(t.getMessage());
            }
        });
    }
}
