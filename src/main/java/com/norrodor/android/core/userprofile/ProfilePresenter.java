/*
 * Carries out the profile contract's requests as asynchronous Retrofit calls and reports each
 * result back to the View given to the constructor. Each method builds an ApiInterface, attaches
 * the stored access token as a Bearer header (getUserInfo takes its token as an argument instead),
 * and enqueues the call. Responses are split by status: 200 updates preferences and calls a
 * success callback; 401 wipes the stored session and sends the user to PagerActivity; other codes
 * and transport failures usually call a failure callback. Several handlers also write results into
 * SharedPrefUtils, which other screens read, such as the display name, link flags, plan and
 * workspace name.
 */
package com.norrodor.android.core.userprofile;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.R;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.whitelabel.WhiteLabel;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the View reference and a string field; all other per-request state lives in the
 * enqueued callbacks, so the same presenter can run several requests at once.
 */
public class ProfilePresenter implements ProfileContract.Presenter {
    /**
     * Target of every callback; it is set once in the constructor and never replaced.
     */
    ProfileContract.View mProfileView;
    String workspace_check="0";

    public ProfilePresenter(ProfileContract.View mProfileView){
        this.mProfileView = mProfileView;
    }

    /**
     * Fetches personal info and maps the JSON body into PersonalInfo with Gson. Only 200 and 401
     * are handled; other codes and network failures produce no callback, so the View must not wait
     * on a failure callback here.
     */
    @Override
    public void getProfileData(Activity activity) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The token is read from preferences at call time, so a token refreshed elsewhere is
        // picked up on the next request.
        Call<JsonObject> call = apiInterface.getPersonnalInfo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int code = response.code();

                if (code == 200) {
                    // Re-serialising the JsonObject and parsing it again with Gson maps the body
                    // onto PersonalInfo's fields; a 200 with an empty body would make body() null
                    // and throw here.
                    PersonalInfo obj = new GsonBuilder().create().fromJson(response.body().toString(), PersonalInfo.class);
                    mProfileView.onGetProfileSuccess(obj);

                }
                else if (code == 401) {

                    // Expired-session path, repeated in every handler: blank both tokens and the
                    // login flag, clear the whole preference store, open PagerActivity and close
                    // the current screen. Any exception is swallowed, so the user may simply stay
                    // on the current screen.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Sends edited profile fields as a form map. Nothing is reported to the View on 200, on other
     * codes or on failure; only a 401 has a visible effect, by logging the user out.
     */
    @Override
    public void setRestProfileData(Activity activity,String fname,String lname,String ph,String desig,String pics) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The map keys are the server's field names; the values are passed through unchanged,
        // including null or empty strings.
        HashMap map = new HashMap();
        map.put("FirstName",fname);
        map.put("LastName",lname);
        map.put("Designation",desig);
        map.put("PhoneNumber",ph);
        map.put("PictureUrl ",pics);

        Call<ResponseBody> call = apiInterface.editProfile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {

                }
                else if (code == 401) {

                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Uploads the chosen image as a multipart request with the workspace id as a text part. Every
     * non-200 outcome except a successful logout redirect ends in onUploadProfileImageFailure with
     * the localized generic error string.
     */
    @Override
    public void UploadProfileImage(Activity activity, String workspaceId,String token,String teamId,String userId, ChosenFile mediaFile) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        File file = null;
        try {
            // The file comes from the picker's original path, while the MIME type is looked up
            // from its query URI. The two must refer to the same image.
            file = new File(mediaFile.getOriginalPath());
        } catch (Exception w ) {
            w.printStackTrace();

        }
        Uri attachmentUri = Uri.parse(mediaFile.getQueryUri());
        RequestBody requestFile = null;
        // The ContentResolver returns null for URIs it cannot type; the ternary then sends the
        // part with no media type rather than failing.
        String mimeType = activity.getContentResolver().getType(attachmentUri);
        requestFile = RequestBody.create(
                mimeType != null ? MediaType.parse(mimeType) : null,
                file
        );
        RequestBody requestdescrition = RequestBody.create(MediaType.parse("text/plain"), workspaceId);
        // The last multipart argument is passed as null.
        Call<String> call = apiInterface.uploadProfileImage("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), requestFile, requestdescrition,null);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                int code = response.code();
                if (code == 200) {
                    Log.e("response", "" + response.body());
                    mProfileView.onUploadProfileImageSuccess(response.body());

                } else if (code == 401) {

                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        // Unlike the other handlers, a failure during logout here still tells the
                        // View the upload failed.
                        mProfileView.onUploadProfileImageFailure(activity.getResources().getString(R.string.error_message));
                    }

                } else {
                    mProfileView.onUploadProfileImageFailure(activity.getResources().getString(R.string.error_message));
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProfileView.onUploadProfileImageFailure(activity.getResources().getString(R.string.error_message));

            }
        });

    }

    /**
     * Saves language, week start, time zone and daylight-saving preference. 200 reports a fixed
     * success message. Any other non-401 code or transport failure reports a fixed failure
     * message.
     */
    @Override
    public void AccountSettings(Activity activity, String language, String startDayOfWeek, String timezone, boolean isDaySaver) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap map = new HashMap();
        map.put("language",language);
        map.put("startDayOfWeek",startDayOfWeek);
        map.put("timeZone",timezone);
        // The boolean is sent as the text "true" or "false", not as a JSON boolean.
        map.put("isDayLightSavingEnable",""+isDaySaver);


        Call<JsonObject> call = apiInterface.saveLocalization("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int code = response.code();
                if (code == 200) {

                    mProfileView.onGetAccountSettingsSuccess("Successfully updated");

                }
                else if (code == 401) {

                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                }
                else {
                    mProfileView.onGetAccountSettingsFailure("Failed while updating user settings");

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProfileView.onGetAccountSettingsFailure("Failed while updating user settings");

            }
        });
    }

    /**
     * Loads the signed-in user's account summary with an explicitly passed token, stores derived
     * values in preferences, and reports counts, team ids, the team list and the full mUserInfo to
     * the View. Only a JSONException is caught, so a missing key or a null nested object
     * propagates out of onResponse. Non-200/401 codes and network failures produce no callback.
     */
    @Override
    public void getUserInfo(Activity activity, String token) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getUserInfo("Bearer "+ token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int code = response.code();
                if (code == 200) {
                    try {


                        // The body is parsed twice: with org.json for the scalar fields and the
                        // team array, and with Gson into mUserInfo for the rest.
                        JSONObject obj = new JSONObject(response.body().toString());
                        String firstname=obj.getString("firstName");
                        String lastname=obj.getString("lastName");
                        String fullname=obj.getString("fullName");

                        // org.json returns a JSON null as the text "null", hence the string check.
                        // For example, firstName "Ana" with lastName "Lee" saves "Ana Lee". If
                        // lastName is "null", the code falls back to fullName. If fullName is also
                        // empty, the previously stored name is kept.
                        if ((firstname != null)&&(!(firstname.equals("")))&&(!(firstname.equals("null")))
                                &&(lastname != null)&&(!(lastname.equals("")))&&(!(lastname.equals("null")))){
                            String name=firstname+" "+lastname;
                            new SharedPrefUtils(activity).saveString("fullName",name);
                        }else if ((fullname != null)&&(!(fullname.equals("")))){
                            new SharedPrefUtils(activity).saveString("fullName",fullname);
                        }



                        // The value is stored via toString(), so a numeric id is saved in its
                        // decimal text form.
                        new SharedPrefUtils(activity).saveString("userId", obj.get("userId").toString());

                        JSONArray array=obj.getJSONArray("teams");
                        Type listType = new TypeToken<ArrayList<Team_T>>() {}.getType();
                        List<Team_T> users = new Gson().fromJson(array.toString(),listType);
                        // The login flag is set before the remaining fields are read, so it stays
                        // true even if a later key is missing and parsing aborts.
                        new SharedPrefUtils(activity).saveBoolean("isloggedin",true);
                        int teamCount=obj.getInt("teamCount");
                        int workspaceCount =obj.getInt("workspaceCount");
                        boolean runMigration  =  obj.getBoolean("runMigration");
                        String loggedInTeam1  =  obj.getString("loggedInTeam");
                        String activeTeam1  =  obj.getString("activeTeam");
                        String activeTeam="";
                        String loggedInTeam="";
                        // A team id given as JSON null arrives as "null" and is replaced by an
                        // empty string before it reaches the View.
                        if ((!(loggedInTeam1.equals(null)))&&(!(loggedInTeam1.equals("null")))){
                            loggedInTeam=loggedInTeam1;
                        }
                        if ((!(activeTeam1.equals(null)))&&(!(activeTeam1.equals("null")))){
                            activeTeam=activeTeam1;
                        }else {

                        }
                        mUserInfo obj1 = new GsonBuilder().create().fromJson(response.body().toString(), mUserInfo.class);
                        new SharedPrefUtils(activity).saveString("zoomRedirectURL",obj1.getZoomRedirectURL());
                        new SharedPrefUtils(activity).saveBoolean("isZoomLinked",obj1.isZoomLinked());
                        new SharedPrefUtils(activity).saveString("teamRedirectURL",obj1.getTeamRedirectURL());
                        new SharedPrefUtils(activity).saveBoolean("isTeamLinked",obj1.isTeamLinked());

                        // Looks up the active team in the Gson-parsed team list; the plan title is
                        // saved only when the team, its subscription details and the title are all
                        // present, otherwise the stored plan is left unchanged.
                        Team_T selectedTeamFromTeamListT = nTask.getSelectedTeamFromTeamListT(obj1.getTeams(), obj1.getActiveTeam());
                        if (selectedTeamFromTeamListT!=null) {
                            try {
                                if (selectedTeamFromTeamListT.getSubscriptionDetails() != null) {
                                    if (selectedTeamFromTeamListT.getSubscriptionDetails().getPaymentPlanTitle() != null) {
                                        new SharedPrefUtils(activity).saveString("userPlan", selectedTeamFromTeamListT.getSubscriptionDetails().getPaymentPlanTitle());
                                    } else {

                                    }
                                } else {

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else {

                        }

                        // The lookup's result is dereferenced directly, unlike the active-team
                        // lookup above.
                        String workspaceName = nTask.getSelectedWorkspaceFromWorkspaceList(obj1.getWorkspace(),obj1.getLoggedInTeam()).getTeamName();
                        if (workspaceName!=null) {
                            // The regex strips one leading and one trailing double quote, so a
                            // stored name of "\"Design\"" becomes "Design", while an unquoted name
                            // is saved as is.
                            new SharedPrefUtils(activity).saveString("workspaceName", workspaceName.replaceAll("^\"|\"$", ""));
                        }else {
                            new SharedPrefUtils(activity).saveString("workspaceName", "");
                        }
                        mProfileView.onGetUserInfoSuccess(teamCount,workspaceCount,runMigration ,loggedInTeam,activeTeam,users,obj1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else if (code == 401) {

                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }


    /**
     * Unlinks the Zoom account. On 200 the stored isZoomLinked flag is cleared before the View is
     * told, so a screen refreshing in the callback already sees the unlinked state.
     */
    @Override
    public void unlinkZoomProfile(Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.unlinkZoomProfile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    new SharedPrefUtils(activity).saveBoolean("isZoomLinked",false);
                    mProfileView.onUnlinkZoomProfileSuccess("Zoom Unlinked Successfully ");

                }
                else if (code == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }

                }else {
                    mProfileView.onUnlinkZoomProfileFailure("Failed while Unlinking");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onUnlinkZoomProfileFailure("Failed while Unlinking");

            }
        });
    }
    /**
     * Mirrors unlinkZoomProfile for the team integration, clearing isTeamLinked on 200 and
     * reporting fixed success or failure messages.
     */
    @Override
    public void unlinkTeamProfile(Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.unlinkTeamProfile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    new SharedPrefUtils(activity).saveBoolean("isTeamLinked",false);
                    mProfileView.onUnlinkTeamProfileSuccess("Team Unlinked Successfully ");

                }
                else if (code == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }

                }else {
                    mProfileView.onUnlinkTeamProfileFailure("Failed while Unlinking");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onUnlinkTeamProfileFailure("Failed while Unlinking");

            }
        });
    }
    /**
     * Switches the session to another team or workspace. The type name is sent as objectType in
     * plural form. workspaceName must be non-empty, because its last character is read.
     */
    @Override
    public void switchteamworkspace(Activity activity, String teamId, String workspaceName) {
        String workspace_s=workspaceName;
        Character lastCharacter = workspace_s.charAt(workspace_s.length()-1);
        // The API expects the plural object type
        if (lastCharacter.equals('s')){

        }else {
            // Appends "s" unless the name already ends in lowercase s: "team" becomes "teams",
            // "workspaces" stays as is, and "Team" becomes "Teams".
            workspace_s=workspace_s+"s";
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap map = new HashMap();
        map.put("objectId",teamId);
        map.put("objectType",workspace_s);

        Call<ResponseBody> call = apiInterface.switchteamworkspace("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                   
                    mProfileView.onSwitchteamworkspaceSuccess("Success");

                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                }else{
                    mProfileView.onSwitchteamworkspaceFailure("Failed");

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onSwitchteamworkspaceFailure("Failed");

            }
        });
    }

    /**
     * Fetches branding for a domain. The client comes from ApiClient.getAmazon() rather than
     * getClient(), so it targets a different base client than the other requests.
     */
    @Override
    public void getWhiteLabel(Activity activity, String domain) {
        ApiInterface apiInterface = ApiClient.getAmazon().create(ApiInterface.class);
        Call<WhiteLabel> call = apiInterface.getWhiteLabel("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),domain);
        call.enqueue(new Callback<WhiteLabel>() {
            @Override
            public void onResponse(Call<WhiteLabel> call, Response<WhiteLabel> response) {
                int code = response.code();
                if (code == 200) {
                    // The body's success flag is saved as isWhiteLabelled before the full
                    // WhiteLabel is handed to the View; a null body on 200 would throw here.
                    new SharedPrefUtils(activity).saveBoolean("isWhiteLabelled",response.body().getSuccess());
                    mProfileView.onWhiteLabelSuccess(response.body());

                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                }else{
                    mProfileView.onWhiteLabelFailure("Failed");

                }
            }

            @Override
            public void onFailure(Call<WhiteLabel> call, Throwable t) {
                mProfileView.onWhiteLabelFailure("Failed");

            }
        });

    }
    /**
     * Downloads the default template, stores the raw response text under defaultTemplateData, and
     * reports through the mobile-task-status callbacks.
     */
    @Override
    public void getDefaultTemplate(Activity activity) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.getDefaultTemplate("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    try {
                        // ResponseBody.string() reads and closes the stream, so the body can be
                        // read only once. If reading throws an IOException, the success callback
                        // below still runs with nothing new stored.
                        new SharedPrefUtils(activity).saveString("defaultTemplateData", response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The empty string is the only value passed; the View learns only that the
                    // fetch completed.
                    mProfileView.onGetMobileTaskStatusSuccess("");

                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                }else{
                    mProfileView.onGetMobileTaskStatusFailure("Failed");

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onGetMobileTaskStatusFailure("Failed");

            }
        });
    }

}
