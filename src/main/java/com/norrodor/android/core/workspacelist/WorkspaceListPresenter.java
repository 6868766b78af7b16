/*
 * Runs the network requests behind the workspace and team list screen and reports each outcome to
 * the view passed to the constructor. Every method builds an ApiInterface from ApiClient, sends
 * the stored loginAccessToken as a Bearer header and enqueues the call, so results arrive later in
 * Retrofit callbacks rather than as return values. A 200 status becomes a view success callback,
 * and in every method except startBasic a 401 resets the stored login values, opens PagerActivity
 * and finishes the calling activity. switchCompany also parses its reply to store the active
 * workspace name before it notifies the view.
 */
package com.norrodor.android.core.workspacelist;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspace.SwitchToWorkspaceResponse;
import com.norrodor.android.model.WorkspaceListObject;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the view reference; each method creates its own client and call, so several requests
 * can be in flight at once and their callbacks arrive in whatever order the server answers.
 */
public class WorkspaceListPresenter implements WorkspaceListContract.Presenter {
    private WorkspaceListContract.View view;

    public WorkspaceListPresenter(WorkspaceListContract.View view) {
        this.view = view;
    }

    @Override
    public void getListOfWorkspace(Activity activity) {
        // A fresh ApiInterface proxy is created for every request from the client that ApiClient
        // returns.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The header is "Bearer " followed by the saved token, so a stored token abc is sent as
        // "Bearer abc".
        Call<WorkspaceListObject> call = apiInterface.getListOfWorkspace("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        // enqueue returns at once; onResponse runs for any HTTP reply, 401 and 500 included, while
        // onFailure runs when no usable reply arrives, such as on a network error.
        call.enqueue(new Callback<WorkspaceListObject>() {
            @Override
            public void onResponse(Call<WorkspaceListObject> call, Response<WorkspaceListObject> response) {
                // 200 and 401 are handled here. Other status codes and transport failures are
                // reported as onGettingWorkspaceFailure.
                int statusCode = response.code();
                // The outer try covers both branches, so an exception thrown while handling a 200
                // or a 401 ends here and the view gets no callback.
                try {
                    if (statusCode == 200) {
                        // If body() is null, getTeams throws and the inner catch absorbs it, so
                        // the view hears neither success nor failure.
                        WorkspaceListObject object = response.body();
                        try {
                            view.onGetWorkspaceListSuccess(object.getTeams(), object.getSelectedTeam());
                        } catch (Exception e) {

                        }
                    }  else if (statusCode == 401) {
                        // On 401 the token, refresh token and logged-in flag are overwritten
                        // first, then clear() is called on another SharedPrefUtils instance before
                        // the login flow is shown.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        // PagerActivity is started before finish() so the new screen is launched
                        // while this activity is still alive.
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } else {
                        view.onGettingWorkspaceFailure();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<WorkspaceListObject> call, Throwable t) {
                view.onGettingWorkspaceFailure();
            }
        });
    }

    @Override
    public void getListOfTeam(Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TeamListObject> call = apiInterface.getListOfTeam("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<TeamListObject>() {
            @Override
            public void onResponse(Call<TeamListObject> call, Response<TeamListObject> response) {
                // As with the workspace list, every status other than 200 and 401 is reported as
                // onGettingWorkspaceFailure.
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Logs the body at error level, then reads it again for the view.
                    Log.e("TeamList ", response.body().toString());
                    TeamListObject result = response.body();
                    try {
                        // Unlike the workspace list, this also passes the workspaces list; an
                        // exception from the view or from a null field is printed, not reported to
                        // the view.
                        view.onGetTeamListSuccess(result.getTeams(), result.getSelectedTeam(), result.getWorkspaces());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (statusCode == 401) {
                    // Repeats the logout sequence of getListOfWorkspace, here inside its own try.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                    }
                } else {
                    view.onGettingWorkspaceFailure();
                }
            }

            @Override
            public void onFailure(Call<TeamListObject> call, Throwable t) {
                view.onGettingWorkspaceFailure();
            }
        });
    }

    @Override
    public void switchTeam(Activity activity, String teamId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SwitchToWorkspaceResponse> call = apiInterface.switchTeam("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), teamId);
        call.enqueue(new Callback<SwitchToWorkspaceResponse>() {
            @Override
            public void onResponse(Call<SwitchToWorkspaceResponse> call, Response<SwitchToWorkspaceResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The whole SwitchToWorkspaceResponse body goes to the view unchanged; no
                    // preferences are written here, unlike in switchCompany.
                    view.onWorkspaceChangeSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any other status, and a transport failure below, both map to
                    // onWorkspaceChangeFailure with no detail.
                    view.onWorkspaceChangeFailure();
                }
            }

            @Override
            public void onFailure(Call<SwitchToWorkspaceResponse> call, Throwable t) {
                view.onWorkspaceChangeFailure();
            }
        });
    }

    @Override
    public void switchCompany(Activity activity, String teamId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The reply is kept as a raw JsonObject so its team and workspaces members can be parsed
        // separately.
        Call<JsonObject> call = apiInterface.SwitchCompany("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), teamId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    Log.e("switchCompany", response.body().toString());
                    try {
                        // Resets the cached team image URL first, so it is cleared even if the
                        // parsing below throws.
                        new SharedPrefUtils(activity).saveString("teamImageUrl", null);
                        // The anonymous TypeToken subclass keeps the ArrayList<Workspaces> element
                        // type at runtime, which Gson needs to build Workspaces objects rather
                        // than generic maps.
                        Type listType = new TypeToken<ArrayList<Workspaces>>() {
                        }.getType();
                        Team_T team = new Gson().fromJson(response.body().getAsJsonObject("team"), Team_T.class);
                        List<Workspaces> workspacesRecheck = new Gson().fromJson(response.body().getAsJsonArray("workspaces"), listType);
                        // The stored workspace name changes only when the team names an active
                        // workspace; otherwise the previous value stays.
                        if (team.getActiveWorkSpace() != null) {
                            // Finds the entry in the returned list that matches the team's active
                            // workspace, using the nTask helper.
                            Workspaces selectedWorkspace = nTask.getSelectedWorkspaceFromWorkspaceList(workspacesRecheck, team.getActiveWorkSpace());
                            // The regex removes one leading and one trailing double quote, so the
                            // text Design wrapped in quotes is saved as Design, while quotes
                            // inside the name stay.
                            new SharedPrefUtils(activity).saveString("workspaceName", selectedWorkspace.getTeamName().replaceAll("^\"|\"$", ""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached whether or not parsing succeeded, since the catch above only prints
                    // the exception.
                    view.onTeamChangeSuccess("success");
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-200, non-401 codes report through the workspace change failure callback,
                    // the same one switchTeam uses.
                    view.onWorkspaceChangeFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onWorkspaceChangeFailure();
            }
        });
    }

    @Override
    public void getUserInfo(Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getUserInfo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The JsonObject body is serialized back to a string and parsed into mUserInfo
                    // with a default Gson instance.
                    mUserInfo userInfo = new GsonBuilder().create().fromJson(response.body().toString(), mUserInfo.class);
                    try {
                        view.onGetUserInfoSuccess(userInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    view.onGetUserInfoFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onGetUserInfoFailure();
            }
        });
    }

    @Override
    public void startBasic(Activity activity, String teamId) {
        // The request body is a map with one entry, companyId, holding the teamId argument.
        HashMap params = new HashMap<>();
        params.put("companyId", teamId);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.startBasic("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // There is no 401 branch here: any non-200 status, 401 included, goes to
                // onStartBasicFailure and the stored login values are left as they are.
                int statusCode = response.code();
                if (statusCode == 200) {
                    Log.e("response", response.body().toString());
                    // The view receives the fixed text "success", not the response content, which
                    // is only logged.
                    view.onStartBasicSuccess("success");
                } else {
                    view.onStartBasicFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onStartBasicFailure();
            }
        });
    }
}
