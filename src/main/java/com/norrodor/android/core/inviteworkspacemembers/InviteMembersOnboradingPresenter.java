/*
 * Sends onboarding requests that create a user profile and team, plus a request that adds members
 * to a workspace, and turns each HTTP result into a view callback. Each onboarding variant builds
 * a request body, either a string-keyed map or a SaveOnboarding object. On status 200 it stores
 * the returned access token, starts getUserInfo with that token to save the user's id, sets the
 * login flag and reports success. A 401 signs the user out and opens PagerActivity. A 400 shows
 * the server's error text when it can be read, and any other status or a failed call shows a
 * generic message.
 */
package com.norrodor.android.core.inviteworkspacemembers;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.model.onboarding.OnBoardingResponse;
import com.norrodor.android.model.onboarding.saveOnboarding.SaveOnboarding;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteMembersOnboradingPresenter implements InviteMembersOnboradingContract.Presenter {

    /**
     * Receives every result. The onboarding variants use the onboarding callbacks, except
     * createProfileOnboarding, which has its own pair.
     */
    private InviteMembersOnboradingContract.View view;

    public InviteMembersOnboradingPresenter(InviteMembersOnboradingContract.View view) {
        this.view = view;
    }

    @Override
    public void addWorkspaceMembers(Activity context, String workspaceId, ArrayList<String> users) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, Object> data = new HashMap<>();
        // The list is sent as given under "userEmails"; an empty list is not checked here.
        data.put("userEmails", users);

        apiInterface.addWorkspaceMembers("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"),
                data).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // Only 200 is success and the returned array is not read. Any other status, 401
                // included, is a failure without a sign-out.
                if (response.code() == 200) {
                    view.onMembersAddedSuccefully();
                } else view.OnMembersAddedFailure();
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                view.OnMembersAddedFailure();

            }
        });
    }

    @Override
    public void onboardingSocial(Activity context, String fullName, String name, String teamName, ArrayList<String> invitee) {
        // The device's default zone ID, such as "Europe/Berlin", is sent in the body as
        // "timeZone".
        TimeZone timeZone = TimeZone.getDefault();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("FullName", fullName);
        // The same name value fills both userName and Email.
        map.put("userName", name);
        map.put("Email", name);

        map.put("teamName", teamName);
        map.put("Invitee", invitee);
        map.put("timeZone", timeZone.getID());
        // plan is always sent as an empty string.
        map.put("plan", "");
        Log.e("map", new Gson().toJson(map));

        // Unlike the field-based onboarding, this call sends the stored access token as a Bearer
        // header.
        apiInterface.onboardingsocial("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), map).enqueue(new Callback<OnBoardingResponse>() {
            @Override
            public void onResponse(Call<OnBoardingResponse> call, Response<OnBoardingResponse> response) {
                if (response.code() == 200) {
                    // The new token is saved before getUserInfo runs, so later requests use it.
                    // getUserInfo is asynchronous, so the userId may not be stored yet when the
                    // view hears of success.
                    String loginAccessToken=response.body().getData().getAccessToken();
                    new SharedPrefUtils(context).saveString("loginAccessToken", loginAccessToken);
                    getUserInfo(context,loginAccessToken);
                    new SharedPrefUtils(context).saveBoolean("isloggedin", true);
                    view.onboardingSuccess("User profile has been created successfully");
                } else if (response.code() == 401) {
                    // A 401 gives the view no callback. The session is blanked, clear is called,
                    // PagerActivity opens and this activity finishes; any exception is ignored.
                    try {
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {
                    }
                } else if (response.code() == 400) {
                    // For a 400, only the "error_description" field of the JSON error body is
                    // shown. If the field is missing or the body is not JSON, a generic message
                    // is shown.
                    try {
                        // errorBody().string() consumes the body, so it can be read only once. For
                        // example, {"error_description":"Email in use"} shows Email in use.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("error_description")) {
                            String pErrorMessage = jsonObject.get("error_description").toString();
                            view.onboardingFailure(pErrorMessage);
                        } else view.onboardingFailure("Please try again");
                    } catch (Exception e) {
                        view.onboardingFailure("Please try again");
                    }
                } else view.onboardingFailure("Please try again");
            }

            @Override
            public void onFailure(Call<OnBoardingResponse> call, Throwable t) {
                // A network failure is reported through onboardingFailure.
                view.onboardingFailure("Please try again");
            }
        });
    }

    @Override
    public void onboarding(Activity context, String fullName, String password, String email,
                           String teamName, String code, ArrayList<String> invitee) {

        TimeZone tz = TimeZone.getDefault();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("FullName", fullName);
        map.put("password", password);
        map.put("Email", email);

        map.put("teamName", teamName);
        map.put("Invitee", invitee);
        map.put("timeZone", tz.getID());
        // code is added only when it is non-null and non-empty. A null or "" value leaves the key
        // out, while "X1" is sent as code.
        if (code != null && !code.equals("")) {
            map.put("code", code);
        }
        map.put("plan", "");
        Gson gson = new Gson();

        // This request is sent without an Authorization header.
        apiInterface.onboarding(map).enqueue(new Callback<OnBoardingResponse>() {
            @Override
            public void onResponse(Call<OnBoardingResponse> call, Response<OnBoardingResponse> response) {
                if (response.code() == 200) {
                    // Despite its name, the variable holds the returned access token. It is stored
                    // and used for getUserInfo, then the login flag is set before success is
                    // reported.
                    String pOnboardingResponse= response.body().getData().getAccessToken();
                    new SharedPrefUtils(context).saveString("loginAccessToken", pOnboardingResponse);
                    getUserInfo(context, pOnboardingResponse);
                    new SharedPrefUtils(context).saveBoolean("isloggedin", true);
                    view.onboardingSuccess("User profile has been set successfully");
                } else if (response.code() == 401) {
                    // Same sign-out handling as onboardingSocial, with no view callback on a 401.
                    try {
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {
                    }
                } else if (response.code() == 400) {
                    try {
                        // Same error-body rule as onboardingSocial: error_description if present,
                        // otherwise "Please try again".
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("error_description")) {
                            String pErrorMessage = jsonObject.get("error_description").toString();
                            view.onboardingFailure(pErrorMessage);
                        } else view.onboardingFailure("Please try again");
                    } catch (Exception e) {
                        view.onboardingFailure("Please try again");
                    }
                } else view.onboardingFailure("Please try again");
            }

            @Override
            public void onFailure(Call<OnBoardingResponse> call, Throwable t) {
                view.onboardingFailure("Please try again");
            }
        });
    }

    @Override
    public void onboarding(Activity context, SaveOnboarding saveOnboarding) {
        TimeZone.getDefault();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Gson gson = new Gson();
        // The object is serialized here only for the log; the request passes the object itself to
        // onboardingNew.
        String st=gson.toJson(saveOnboarding);
        Log.e("saveOnboarding",st);

        // Like the field-based overload, this call carries no Authorization header.
        apiInterface.onboardingNew(saveOnboarding).enqueue(new
                                                                   Callback<OnBoardingResponse>() {
                                                                       @Override
                                                                       public void onResponse(Call<OnBoardingResponse> call, Response<OnBoardingResponse> response) {
                                                                           if (response.code() == 200) {
                                                                               String pOnboardingResponse = response.body().getData().getAccessToken();
                                                                               new SharedPrefUtils(context).saveString(("loginAccessToken"), pOnboardingResponse);
                                                                               // Same success order as the other variants: store
                                                                               // the token, fetch the user id with it, set
                                                                               // isloggedin, then report onboardingSuccess.
                                                                               getUserInfo(context, pOnboardingResponse);

                                                                               new SharedPrefUtils(context).saveBoolean("isloggedin", true);
                                                                               view.onboardingSuccess("User profile has been set successfully");
                                                                           } else if (response.code() == 401) {
                                                                               // As in the other variants, a 401 signs the user out
                                                                               // without a view callback.
                                                                               try {
                                                                                   new SharedPrefUtils(context).saveString("loginAccessToken", "");
                                                                                   new SharedPrefUtils(context).saveString("refreshToken", "");
                                                                                   new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                                                                                   new SharedPrefUtils(context).clear();
                                                                                   PagerActivity.startActivity(context);
                                                                                   context.finish();
                                                                               } catch (Exception e) {
                                                                               }
                                                                           } else if (response.code() == 400) {
                                                                               // This variant reads the "message" field of the
                                                                               // error body rather than "error_description". A body
                                                                               // that cannot be read or parsed yields the text
                                                                               // "error".
                                                                               try {
                                                                                   JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                                                                   if (jsonObject.has("message")) {
                                                                                       String pErrorMessage = jsonObject.get("message").toString();
                                                                                       view.onboardingFailure(pErrorMessage);
                                                                                   }
                                                                               } catch (Exception e) {
                                                                                   view.onboardingFailure("error");
                                                                               }
                                                                           } else view.onboardingFailure("Please try again");
                                                                       }

                                                                       @Override
                                                                       public void onFailure(Call<OnBoardingResponse> call, Throwable t) {
                                                                           view.onboardingFailure("Please try again");

                                                                       }
                                                                   });
    }

    @Override
    public void createProfileOnboarding(Activity context, String fullName, String password, String email,
                                        String teamName, ArrayList<String> invitee, String token, String teamId) {

        TimeZone tz = TimeZone.getDefault();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("FullName", fullName);
        map.put("password", password);
        map.put("Email", email);

        map.put("teamName", teamName);
        map.put("Invitee", invitee);
        // token and teamId are fields that the other field-based overload does not send, and no
        // code key is sent here.
        map.put("token", token);
        map.put("teamId", teamId);
        map.put("timeZone", tz.getID());
        map.put("plan", "");
        Gson gson = new Gson();
        // Log the request without its credentials
        Map<String, Object> loggedMap = new HashMap<>(map);
        // Only the copy loses these fields; map, which is sent below, still holds both.
        loggedMap.remove("password");
        loggedMap.remove("token");
        Log.e("map", gson.toJson(loggedMap));

        // Uses the same endpoint as the field-based onboarding overload, so the two differ only in
        // the body and in which view callbacks report the result.
        apiInterface.onboarding(map).enqueue(new Callback<OnBoardingResponse>() {
            @Override
            public void onResponse(Call<OnBoardingResponse> call, Response<OnBoardingResponse> response) {
                if (response.code() == 200) {
                    String pOnboardingResponse = response.body().getData().getAccessToken();
                    new SharedPrefUtils(context).saveString("loginAccessToken", pOnboardingResponse);
                    getUserInfo(context, pOnboardingResponse);
                    new SharedPrefUtils(context).saveBoolean("isloggedin", true);
                    // Reports through createProfileOnboardingSuccess rather than
                    // onboardingSuccess.
                    view.createProfileOnboardingSuccess("User profile has been set successfully");
                } else if (response.code() == 401) {
                    try {
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {
                    }
                } else if (response.code() == 400) {
                    try {
                        // Same error-body rule as the other field-based variants, reported through
                        // createProfileOnboardingFailure.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("error_description")) {
                            String pErrorMessage = jsonObject.get("error_description").toString();
                            view.createProfileOnboardingFailure(pErrorMessage);
                        } else view.createProfileOnboardingFailure("Please try again");
                    } catch (Exception e) {
                        view.createProfileOnboardingFailure("Please try again");
                    }
                } else view.createProfileOnboardingFailure("Please try again");
            }

            @Override
            public void onFailure(Call<OnBoardingResponse> call, Throwable t) {
                view.createProfileOnboardingFailure("Please try again");
            }
        });
    }

    /**
     * Fetches the user's record with the given token rather than the stored one and saves its
     * "userId" field. It runs right after an onboarding variant stores a new token, so a 401 here
     * wipes that new session and returns to PagerActivity. Other statuses and failed calls change
     * nothing and notify no view.
     */
    public void getUserInfo(Activity context, String pTaskList) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getUserInfo("Bearer " + pTaskList).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    try {
                        // The Gson body is turned into text and reparsed with org.json. get throws
                        // a JSONException when "userId" is absent, which is printed, and no id is
                        // saved.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        new SharedPrefUtils(context).saveString("userId", jsonObject.get("userId").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 401) {
                    try {
                        // Same sign-out steps as the onboarding callbacks; exceptions are ignored.
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
