/*
 * Sends the workspace settings screen's requests to the server and reports each outcome to the
 * view given to the constructor. Settings updates send a HashMap body, logo uploads send a
 * multipart file with owner and user ids, and activation and blocking send only an id; every
 * request carries the stored loginAccessToken as a Bearer header and runs asynchronously through
 * Retrofit's enqueue. The two settings updates pull an error message from the JSON error body on
 * one specific status, while the upload, activate and block calls treat 401 as a lost session,
 * resetting stored login data and opening PagerActivity.
 */
package com.norrodor.android.core.workspacesettings;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.Workspace.Entity;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkspaceSettingsPresenter implements WorkspaceSettingsContract.Presenter {

    /**
     * The only state; every callback from every request reports through this view.
     */
    private WorkspaceSettingsContract.View view;

    public WorkspaceSettingsPresenter(WorkspaceSettingsContract.View view) {
        this.view = view;
    }

    @Override
    public void updateTeamSettings(Activity activity, String teamId, String teamName, String teamUrl) {
        // The keys companyId, companyName and companyUrl are filled from the teamId, teamName and
        // teamUrl arguments.
        HashMap<String, Object> dataObj = new HashMap<String, Object>();
        dataObj.put("companyId", teamId);
        dataObj.put("companyName", teamName);
        dataObj.put("companyUrl", teamUrl);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Entity> call = apiInterface.updateTeam("Bearer " +
                new SharedPrefUtils(activity).getString("loginAccessToken"), dataObj);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The reply body is not read; on 200 the view always gets the fixed text
                    // "Done".
                    view.onTeamUpdateSuccess("Done");
                } else if (statusCode == 406) {
                    // A 406 reply is read as a JSON error body with a message field, so
                    // {"message":"Name taken"} passes Name taken to the view; if the body cannot
                    // be read, is not JSON or lacks message, the view gets "error".
                    // errorBody().string() consumes the body, so it is read only once.
                    try {
                        JSONObject errorObj = new JSONObject(response.errorBody().string());
                        view.onTeamUpdateFailure(errorObj.getString("message"));
                    } catch (Exception e) {
                        view.onTeamUpdateFailure("error");
                    }
                } else {
                    // Other codes and transport failures go to the team failure callback.
                    view.onTeamUpdateFailure("");
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                view.onTeamUpdateFailure("");
            }
        });
    }

    @Override
    public void updateWorkspaceSettings(Activity activity, String companyId, String teamName, String teamId, boolean isMembersInvitationAllowed, String teamUrl) {
        // The Boolean invitation flag sits among String fields, which is why the map's value type
        // is Object.
        HashMap<String, Object> dataObj = new HashMap<String, Object>();
        dataObj.put("companyId", companyId);
        dataObj.put("teamName", teamName);
        dataObj.put("teamId", teamId);
        dataObj.put("isMembersInvitationAllowed", isMembersInvitationAllowed);
        dataObj.put("teamUrl", teamUrl);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Entity> call = apiInterface.saveWorkspaceSettings("Bearer " +
                new SharedPrefUtils(activity).getString("loginAccessToken"), dataObj);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();
                // body() is read before the status check; Retrofit leaves it null on non-2xx
                // replies, so result is dereferenced only in the 200 branch.
                Entity result = response.body();
                if (statusCode == 200) {
                    // The id and name passed to the view come from the server's Entity, not from
                    // the arguments.
                    view.onWorkSpaceUpdatedSuccess(result.getTeamId(), result.getTeamName());
                } else if (statusCode == 400) {
                    // Here the message is taken on 400 rather than 406, with the same "error"
                    // fallback when the error body cannot be read or lacks message.
                    try {
                        JSONObject errorObj = new JSONObject(response.errorBody().string());
                        view.onWorkSpaceUpdatedFailure(errorObj.getString("message"));
                    } catch (Exception e) {
                        view.onWorkSpaceUpdatedFailure("error");
                    }
                } else {
                    // Other codes get an empty message, as do transport failures below.
                    view.onWorkSpaceUpdatedFailure("");
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                view.onWorkSpaceUpdatedFailure("");
            }
        });
    }

    @Override
    public void uploadTeamLogo(Activity activity, String fileName, String fileType, String fileOwner, String teamId, ChosenFile fileToUpload) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // If reading the original path throws, the exception is printed and file stays null.
        File file = null;
        try {
            file = new File(fileToUpload.getOriginalPath());
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The MIME type comes from the content resolver for the picker's query URI, while the
        // bytes come from the original path.
        Uri myUri = Uri.parse(fileToUpload.getQueryUri());
        String mimeType = activity.getContentResolver().getType(myUri);
        // A null MIME type leaves the file part without a media type rather than a guessed one.
        RequestBody requestFile = RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, file);
        // The multipart fields are the file, ownerId set to the team id, and userId set to the
        // logged-in user's id.
        RequestBody ownerId = RequestBody.create(MediaType.parse("text/plain"), teamId);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), new SharedPrefUtils(activity).getString("userId"));
        Call<JsonObject> call = apiInterface.uploadTeamLogo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), requestFile, ownerId, userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                // Status codes other than 200 and 401 go to the upload failure callback.
                if (statusCode == 200) {
                    // The same JSON body is parsed into Team_T and also passed to the view as its
                    // full JSON text in the first argument.
                    Team_T team = new Gson().fromJson(response.body(), Team_T.class);
                    view.onUploadTeamLogoSuccess(response.body().toString(), team);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        // On 401, the upload failure callback runs only if the logout steps throw.
                        view.onUploadTeamLogoFailure("");
                    }
                } else {
                    view.onUploadTeamLogoFailure("");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onUploadTeamLogoFailure("");
            }
        });
    }

    @Override
    public void uploadWorkspaceLogo(Activity activity, String fileName, String fileType, String fileOwner, String teamId, ChosenFile fileToUpload) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        File file = null;
        try {
            file = new File(fileToUpload.getOriginalPath());
        } catch (Exception e) {
            e.printStackTrace();

        }
        Uri myUri = Uri.parse(fileToUpload.getQueryUri());
        String mimeType = activity.getContentResolver().getType(myUri);
        RequestBody requestFile = RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, file);
        RequestBody ownerId = RequestBody.create(MediaType.parse("text/plain"), teamId);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), new SharedPrefUtils(activity).getString("userId"));
        Call<JsonObject> call = apiInterface.uploadWorkspaceLogo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), requestFile, ownerId, userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The body is parsed into Workspaces, and its fileName member is also read
                    // directly below.
                    Workspaces object = new Gson().fromJson(response.body(), Workspaces.class);
                    // JsonElement.toString serializes JSON, so a string member keeps its quotes: a
                    // fileName of logo.png reaches the view as "logo.png" with the quote
                    // characters included.
                    view.onuploadWorkspaceLogoSuccess(response.body().get("fileName").toString(), object);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        view.onuploadWorkspaceLogoFailure("");
                    }
                } else {
                    view.onuploadWorkspaceLogoFailure("");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onuploadWorkspaceLogoFailure("");
            }
        });
    }

    @Override
    public void activateWorkspace(Activity activity, String workspaceId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The response is typed as String, so the body is handed to the view as a String rather
        // than a parsed object.
        Call<String> call = apiInterface.activateWorkspace("Bearer " +
                new SharedPrefUtils(activity).getString("loginAccessToken"), workspaceId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    view.onActivateWorkspaceSuccess(response.body());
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
                    // Other statuses and transport failures pass an empty message.
                    view.onActivateWorkspaceFailure("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onActivateWorkspaceFailure("");
            }
        });
    }

    @Override
    public void blockWorkspace(Activity activity, String workspaceId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Mirrors activateWorkspace, using the blockWorkspace endpoint and the block callbacks.
        Call<String> call = apiInterface.blockWorkspace("Bearer " +
                new SharedPrefUtils(activity).getString("loginAccessToken"), workspaceId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Passes the String body straight to the view, as activateWorkspace does.
                    view.onBlockWorkspaceSuccess(response.body());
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
                    // Any status other than 200 and 401, such as 400 or 500, gets an empty
                    // message.
                    view.onBlockWorkspaceFailure("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onBlockWorkspaceFailure("");
            }
        });
    }
}
