/*
 * Loads the user's team invitations, sends an answer to one invitation and switches the active
 * team, reporting each result to the view. Each request sends the stored access token as a Bearer
 * header and runs asynchronously. After a successful team switch, the response's team object and
 * workspace list are parsed, and the active workspace's name is saved in preferences under
 * "workspaceName". Only the team switch treats 401 as a sign-out; the other two requests report it
 * as an ordinary failure.
 */
package com.norrodor.android.core.invitations;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.invitations.AcceptTeamInvitation;
import com.norrodor.android.model.invitations.MInvitations;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitationsPresenter implements InvitationsContract.Presenter {

    private InvitationsContract.View view;

    public InvitationsPresenter(InvitationsContract.View view) {
        this.view = view;
    }

    @Override
    public void getTeamInvitations(Activity context) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getTeamInvitations("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken")).enqueue(new Callback<List<MInvitations>>() {
            @Override
            public void onResponse(Call<List<MInvitations>> call, Response<List<MInvitations>> response) {
                // Any status other than 200, 401 included, is a plain failure here and does not
                // sign the user out.
                if (response.code() == 200) {
                    view.onGetTeamInvitationsSuccess(response.body());
                } else {
                    view.onGetTeamInvitationsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<List<MInvitations>> call, Throwable t) {
                view.onGetTeamInvitationsFailure("Something went wrong");

            }
        });
    }

    @Override
    public void acceptTeamInvitation(Activity context, String id, boolean status) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The id and the status flag are forwarded unchanged; the presenter does not interpret the
        // flag.
        apiInterface.AcceptTeamInvitation2("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), id, status).enqueue(new Callback<AcceptTeamInvitation>() {
            @Override
            public void onResponse(Call<AcceptTeamInvitation> call, Response<AcceptTeamInvitation> response) {
                if (response.code() == 200) {
                    // The id comes from the enclosing call, so each response is matched to its
                    // invitation even when several answers are in flight.
                    view.onAcceptTeamInvitationSuccess(response.body(), id);

                } else view.onAcceptTeamInvitationFailure();
            }

            @Override
            public void onFailure(Call<AcceptTeamInvitation> call, Throwable t) {
                view.onAcceptTeamInvitationFailure();
            }
        });
    }

    @Override
    public void switchCompany(Activity activity, String teamId) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.SwitchCompany("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), teamId ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    // The view is told of success before the workspace name below is saved, so
                    // code run from this callback still reads the previous name.
                    view.onSwitchCompanySuccess("success");
                    Log.e("switchCompany",response.body().toString());

                    try{
                        Type workspaceListType = new TypeToken<ArrayList<Workspaces>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Any exception while parsing the team or the workspaces is caught below.
                        // The stored workspace name then stays unchanged, and the view has already
                        // been told of success.
                        Team_T team_t = gson.fromJson(response.body().getAsJsonObject("team"), Team_T.class);
                        List<Workspaces> workspaceList= gson.fromJson(response.body().getAsJsonArray("workspaces"),workspaceListType);

                        // If the team has no active workspace, nothing is saved.
                        if (team_t.getActiveWorkSpace() != null) {
                            Workspaces worksapce = nTask.getSelectedWorkspaceFromWorkspaceList(workspaceList, team_t.getActiveWorkSpace());
                            // The regex strips one leading and one trailing double quote, so a
                            // name stored as "Design" with its quotes becomes Design; quotes
                            // inside the name are kept.
                            String workspaceName = worksapce.getTeamName().replaceAll("^\"|\"$", "");
                            new SharedPrefUtils(activity).saveString("workspaceName", workspaceName);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else if (response.code() == 401) {
                    // A 401 here never reaches the view. The session is blanked, clear is called,
                    // PagerActivity opens and this activity finishes; an exception is only
                    // printed.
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
                    view.onSwitchCompanyFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A call that fails without a response gets the same callback as a status other
                // than 200 or 401.
                view.onSwitchCompanyFailure();
            }
        });

    }
}
