/*
 * Posts a new workspace with a team URL, a team name and an empty member list, then reports the
 * result to its view. Only status 200 counts as success. A 409 conflict passes the server's
 * message from the error body, and every other status or a transport error reports failure with a
 * null message.
 */
package com.norrodor.android.core.createworkspace;

import android.app.Activity;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateWorkspacePresenter implements CreateWorkspaceContract.Presenter {
    private CreateWorkspaceContract.View view;

    public CreateWorkspacePresenter(CreateWorkspaceContract.View view) {
        this.view = view;
    }

    @Override
    public void createWorkspace(Activity activity, String teamUrl, String teamName) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final String sharedToken = new SharedPrefUtils(activity).getString("loginAccessToken");
        // The members list is always sent empty, so this request never carries members from the
        // caller.
        ArrayList<String> members = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("teamUrl", teamUrl);
        map.put("teamName", teamName);
        map.put("members", members);
        Call<ResponseBody> call = apiInterface.createNewWorkspace("Bearer " + sharedToken, map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    view.onWorkspaceCreatedSuccess();
                } else if (code == 409) {
                    try {
                        // If the 409 error body is not JSON or has no message field, the exception
                        // is printed and the view gets no callback at all.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        view.onWorkspaceCreatedFailure(jsonObject.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    view.onWorkspaceCreatedFailure(null);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onWorkspaceCreatedFailure(null);
            }
        });
    }

    @Override
    public void getTeamMembers(Activity activity) {

    }
}
