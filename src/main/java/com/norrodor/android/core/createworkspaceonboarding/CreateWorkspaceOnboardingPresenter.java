/*
 * Drives workspace onboarding against the backend: checking that a workspace URL is free, creating
 * the workspace, and registering the user's team. Each call reads the stored login token, sends it
 * as a Bearer header and enqueues the request, then reports through the matching success or
 * failure method on the view. The URL check and workspace creation put a fixed base address in
 * front of the short URL the user typed, while team onboarding sends the URL as given. A 401 in
 * the first two steps wipes the stored session and returns to the pager screen.
 */
package com.norrodor.android.core.createworkspaceonboarding;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateWorkspaceOnboardingPresenter implements CreateWorkspaceOnboardingContract.Presenter {
    private CreateWorkspaceOnboardingContract.View createWorkSpaceView;

    public CreateWorkspaceOnboardingPresenter(CreateWorkspaceOnboardingContract.View createWorkSpaceView) {
        this.createWorkSpaceView = createWorkSpaceView;
    }

    @Override
    public void checkWorkSpaceValidity(Activity activity, String workspaceUrl) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String sharedToken = new SharedPrefUtils(activity).getString("loginAccessToken");
        String baseUrl = "https://appapi.tasks.example/";
        // For example, the input "acme" becomes the base address followed by "acme", and the
        // server checks that full URL for uniqueness.
        workspaceUrl = baseUrl+workspaceUrl;
        Call<JsonPrimitive> call = apiInterface.isUniqueWorkspaceName("Bearer " + sharedToken,workspaceUrl);
        call.enqueue(new Callback<JsonPrimitive>() {
            @Override
            public void onResponse(Call<JsonPrimitive> call, Response<JsonPrimitive> response) {

                int code = response.code();
                if (code == 200) {
                    // The body is compared as JSON text, so only a literal boolean true matches. A
                    // JSON string "true" or false is reported as a failure.
                    if ((response.body().toString()).equals("true")) {
                        createWorkSpaceView.onWorkSpaceUrlValiditySuccess();
                    } else {
                        createWorkSpaceView.onWorkSpaceUrlValidityFailure();
                    }
                } else if (code == 401) {
                    // Session reset: both tokens are blanked, the logged-in flag is set to false
                    // and the preferences are cleared, then the pager screen starts and this
                    // activity finishes. The view gets no validity callback in this case.
                    try {
                        new SharedPrefUtils(activity).saveString(
                                "loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken",
                                "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin",
                                false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception p) {

                    }
                } else
                    createWorkSpaceView.onWorkSpaceUrlValidityFailure();
            }

            @Override
            public void onFailure(Call<JsonPrimitive> call, Throwable t) {
                createWorkSpaceView.onWorkSpaceUrlValidityFailure();
            }
        });
    }

    /**
     * Sends the company name, the prefixed company URL and the organisation size as a string map.
     * On 200 the view receives the companyId taken from the reply.
     */
    @Override
    public void createWorkspace(Activity activity, String companyName, String companyUrl, String orgSize) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String sharedToken = new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String,String> workspaceMap = new HashMap<>();
        workspaceMap.put("companyName",companyName);
        String baseUrl = "https://appapi.tasks.example/";
        companyUrl = baseUrl+companyUrl;
        workspaceMap.put("companyUrl",companyUrl);
        workspaceMap.put("wrokspaceUse",orgSize);
        Log.d("workspaceMap", workspaceMap.toString());
        Call<JsonObject> call = apiInterface.createWorkspace("Bearer" + " " + sharedToken,workspaceMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int code = response.code();
                Log.d("workspaceCode", String.valueOf(code));
                if (code == 200) {
                    Log.d("worksRes",response.body().toString());
                    Log.d("workCompany",response.body().getAsJsonObject().get("companyId").toString());
                    // toString on the JSON element gives its JSON text, so a string id abc arrives
                    // as the quoted text "abc", while a numeric id such as 42 arrives as 42.
                    createWorkSpaceView.onWorkspaceCreatedSuccess(response.body().getAsJsonObject().get("companyId").toString());
                } else if (code == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString(
                                "loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken",
                                "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin",
                                false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception p) {

                    }
                } else
                    createWorkSpaceView.onWorkspaceCreatedFailure();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                createWorkSpaceView.onWorkspaceCreatedFailure();
            }
        });
    }

    /**
     * Unlike the other two calls, this one sends companyUrl without the base prefix and has no 401
     * branch: any status other than 200, including 401, reports onboarding failure without
     * touching the session.
     */
    @Override
    public void createTeamOnBoarding(Activity activity, String companyUrl, String companyName) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String sharedToken = new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String,Object> createMap = new HashMap<>();
        createMap.put("CompanyUrl",companyUrl);
        createMap.put("CompanyName",companyName);
        Call<JsonObject> call = apiInterface.createUserTeamOnBoarding("Bearer" + " " + sharedToken,createMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int code = response.code();
                if (code == 200) {
                    createWorkSpaceView.onTeamOnboardingSuccess();
                } else {
                    createWorkSpaceView.onTeamOnboardingFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or conversion error is reported the same way as a non-200 status.
                createWorkSpaceView.onTeamOnboardingFailure();
            }
        });
    }
}
