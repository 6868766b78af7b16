/*
 * Turns each ManageWorkspaceContract request into one asynchronous Retrofit call and routes the
 * outcome to the View given to the constructor. Each method builds an ApiInterface from ApiClient,
 * prefixes the saved "loginAccessToken" with "Bearer ", enqueues the call, and maps HTTP 200 to
 * the success callback. Any other status or a transport failure goes to the failure callback.
 * Team-level responses are parsed with Gson into TeamMember objects before delivery. Three
 * handlers, the two branches of EnableDisableTeam and getUserInfo, instead treat 401 as an ended
 * session and sign the user out without calling the view.
 */
package com.norrodor.android.core.manageworkspace;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMemberDetails;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageWorkspacePresenter implements ManageWorkspaceContract.Presenter {

    /**
     * Receives every result; it is set once in the constructor and not checked for null, so a null
     * view only fails when a response callback first dereferences it.
     */
    private ManageWorkspaceContract.View view;

    public ManageWorkspacePresenter(ManageWorkspaceContract.View view) {
        this.view = view;
    }

    @Override
    public void getWorkspace(Activity activity, String workspaceId) {
        // A new ApiInterface is created per request and the token is read at call time, so a token
        // saved between calls is used by the next request.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        Call<TeamMemberDetails> call = apiInterface.getworkspace(authToken, workspaceId);
        // enqueue returns at once; the callback runs later, so getWorkspace returns before any
        // view method is called.
        call.enqueue(new Callback<TeamMemberDetails>() {
            @Override
            public void onResponse(Call<TeamMemberDetails> call, Response<TeamMemberDetails> response) {
                // Only exactly 200 counts as success; a 201 or 204, for example, goes to
                // onGetWorkspaceFailuer, and on 200 the body is passed to the view as is.
                if (response.code() == 200) {
                    TeamMemberDetails teamMemberDetails = response.body();
                    view.onGetWorkspaceSuccess(teamMemberDetails);
                } else {
                    view.onGetWorkspaceFailuer();
                }

            }

            @Override
            public void onFailure(Call<TeamMemberDetails> call, Throwable t) {
                // Reached for transport problems such as no connection or a body that cannot be
                // converted, not for HTTP error statuses, which arrive in onResponse.
                view.onGetWorkspaceFailuer();
            }
        });
    }

    @Override
    public void removeTeamMember(Activity activity, String memberId, String teamId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        Call<ResponseBody> call = apiInterface.removeTeamMember(authToken, memberId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // Shares onDeletionSuccess with removeWorkspaceMember, so the view cannot tell
                    // from the callback which kind of removal finished.
                    view.onDeletionSuccess();
                } else {
                    view.onDeletionFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onDeletionFailure();
            }
        });

    }

    @Override
    public void removeWorkspaceMember(Activity activity, String memberId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        Call<JsonObject> call = apiInterface.removeWorkspaceMember(authToken, memberId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    view.onDeletionSuccess();
                } else {
                    view.onDeletionFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onDeletionFailure();
            }
        });

    }

    @Override
    public void updateUserRole(Activity activity, String memberId, String role, String roleId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        // Keys are capitalized here ("MemberId", "Role", "RoleId"), whereas updateTeamUserRole
        // sends lower-case "memberId" and "role"; they are passed to the endpoint exactly as
        // written.
        HashMap<String, Object> params = new HashMap<>();
        params.put("MemberId", memberId);
        params.put("Role", role);
        params.put("RoleId", roleId);
        Call<JsonObject> call = apiInterface.updateUserRole(authToken, params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    view.onRoleUpdateSuccess();
                } else {
                    view.onRoleUpdateFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onRoleUpdateFailure();
            }
        });

    }

    @Override
    public void updateTeamUserRole(Activity activity, String memberId, String role) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("role", role);
        Call<JsonObject> call = apiInterface.updateTeamUserRole(authToken, params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    Log.e("response", response.body().toString());
                    // Expects the 200 body to hold a "teamMember" object, which is serialized back
                    // to text and mapped by Gson onto TeamMember; other fields of the body are
                    // ignored.
                    TeamMember teamMember = new Gson().fromJson(response.body().getAsJsonObject("teamMember").toString(), TeamMember.class);
                    view.onUpdateTeamUserRoleSuccess(teamMember);
                } else {
                    view.onUpdateTeamUserRoleFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onUpdateTeamUserRoleFailure();
            }
        });

    }

    @Override
    public void EnableDisable(Activity activity, String memberId, String enableDisableUser) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String, Object> params = new HashMap<>();
        // Mixed key casing, "MemberId" beside "enableDisableUser", is sent unchanged.
        params.put("MemberId", memberId);
        params.put("enableDisableUser", enableDisableUser);
        Call<JsonObject> call = apiInterface.EnableDisable(authToken, params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    view.onEnableDisableSuccess();
                } else {
                    view.onEnableDisableFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onEnableDisableFailure();
            }
        });

    }

    @Override
    public void AddWorkspaceMembers(Activity activity, ArrayList<String> selectedMembersList) {
        final Gson gson = new Gson();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String, Object> params = new HashMap<>();
        params.put("MemberIds", selectedMembersList);
        // s is Gson's JSON encoding of the map's toString text, so for members a and b it is the
        // quoted string "{MemberIds=[a, b]}". It feeds only the log line; the call receives the
        // map itself.
        String s = gson.toJson(params.toString());
        Log.e("map", s);
        Call<JsonArray> call = apiInterface.addWorkspaceMembersMain(authToken, params);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // The JsonArray body is not read; the 200 status alone decides success.
                if (response.code() == 200) {
                    view.onAddWorkspaceMembersSuccess();
                } else {
                    view.onAddWorkspaceMembersFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                view.onAddWorkspaceMembersFailure();
            }
        });

    }

    @Override
    public void EnableDisableTeam(Activity activity, String memberId, String enableDisableUser) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String, String> params = new HashMap<>();
        params.put("MemberId", memberId);
        params.put("enableDisableUser", enableDisableUser);
        // The string "1" selects the disable endpoint and any other value, such as "0", selects
        // enable; equals is called on enableDisableUser, so it must not be null.
        if (enableDisableUser.equals("1")) {
            Call<JsonObject> call = apiInterface.DisableTeamMember(authToken, memberId);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int code = response.code();
                    if (code == 200) {
                        // get("teamMember") yields a JsonElement whose toString text Gson
                        // re-parses into a TeamMember.
                        TeamMember teamMember = new Gson().fromJson(response.body().get("teamMember").toString(), TeamMember.class);
                        view.onEnableDisableTeamSuccess(teamMember);
                    } else if (code == 401) {
                        // On 401 both tokens are blanked and "isloggedin" set false before clear()
                        // is called. PagerActivity is then started and this activity finished. No
                        // view callback runs on this path, and any exception in the sequence is
                        // caught and ignored.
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
                        view.onEnableDisableTeamFailure();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    view.onEnableDisableTeamFailure();
                }
            });
        } else {
            // The enable branch matches the disable branch except for the endpoint, including the
            // 401 sign-out.
            Call<JsonObject> call = apiInterface.EnableTeamMember(authToken, memberId);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int code = response.code();
                    if (code == 200) {
                        TeamMember teamMember = new Gson().fromJson(response.body().get("teamMember").toString(), TeamMember.class);
                        view.onEnableDisableTeamSuccess(teamMember);
                    } else if (code == 401) {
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
                        view.onEnableDisableTeamFailure();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    view.onEnableDisableTeamFailure();
                }
            });
        }

    }

    @Override
    public void AddTeamMembers(Activity activity, ArrayList<String> userEmails, String actiontype, ArrayList<String> workspaceId) {
        final Gson gson = new Gson();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String, Object> params = new HashMap<>();
        // Both lists go into the map under "userEmails" and "workspaceId".
        params.put("userEmails", userEmails);
        params.put("workspaceId", workspaceId);
        String s = gson.toJson(params.toString());
        Log.e("params", s);
        Call<JsonObject> call = apiInterface.inviteTeamMembers(authToken, params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    Log.e("response", response.body().toString());
                    // The anonymous TypeToken subclass keeps the ArrayList<TeamMember> element
                    // type at runtime; without it Gson would produce generic maps instead of
                    // TeamMember objects.
                    Type listType = new TypeToken<ArrayList<TeamMember>>() {
                    }.getType();
                    // fromJson takes the JsonElement directly without a string round trip; if
                    // "teamMembers" is absent it returns null, and the view receives a null list.
                    List<TeamMember> teamMembers = new Gson().fromJson(response.body().get("teamMembers"), listType);
                    view.onAddTeamMembersSuccess(teamMembers);
                } else {
                    try {
                        // For a non-200 status the message is read from the error body, so a body
                        // {"message":"X"} passes X to the view; string() consumes the error body
                        // stream, so it can be read only once.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        view.onAddTeamMembersFailure(jObjError.getString("message"));
                    } catch (Exception e) {
                        // A missing error body, non-JSON text or an absent "message" key all fall
                        // back to the literal "error", while the transport failure below sends
                        // "Error".
                        view.onAddTeamMembersFailure("error");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onAddTeamMembersFailure("Error");
            }
        });

    }

    @Override
    public void resendInvite(Activity activity, String userId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String authToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");

        // userId is passed straight to the endpoint; on 200 no body is read.
        Call<JsonObject> call = apiInterface.resendInviteEmail(authToken, userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    view.resendSuccess();
                } else {
                    view.resendFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.resendFailure();
            }
        });
    }

    @Override
    public void getUserInfo(final Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getUserInfo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int code = response.code();
                if (code == 200) {
                    // The whole 200 body is turned back into text and parsed into mUserInfo with a
                    // default Gson instance.
                    mUserInfo userInfo = new GsonBuilder().create().fromJson(response.body().toString(), mUserInfo.class);
                    // Guards the view callback itself, so an exception thrown while the screen
                    // handles the result is printed instead of leaving the Retrofit callback.
                    try {
                        view.onGetUserInfoSuccess(userInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (code == 401) {
                    // Same sign-out sequence as in EnableDisableTeam, except that exceptions here
                    // are printed rather than silently dropped.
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
}
