/*
 * Runs the account-creation screen's server calls and reports their results to the view passed to
 * the constructor. Each method builds a Retrofit call and enqueues it, so results arrive later in
 * callbacks that read mCreateUserView and the Activity they were given. A successful sign-up in
 * createNewUSer chains into Login, which asks for a password-grant token, stores it and then calls
 * getUserInfo to store the user id. Most handlers share the same reaction to HTTP 401: blank the
 * stored tokens, clear preferences, open PagerActivity and finish the current activity. The other
 * methods check verification links, accept invitations, test username and team-name availability,
 * and upload a profile image.
 */
package com.norrodor.android.core.createUser;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.EscapeUtils;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.File;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateUserPresenter implements CreateUserContract.Presenter{

    /**
     * Receives the results of the calls below. It is set once in the constructor and read inside
     * asynchronous callbacks, so it must still be usable when a response arrives.
     */
    CreateUserContract.View mCreateUserView;
    /**
     * Assigned only in createNewUSer, to the URL-decoded form of the code it receives; the request
     * map still carries the code as passed in.
     */
    private String code;
    public CreateUserPresenter(CreateUserContract.View view) {
        mCreateUserView  = view;
    }

    /**
     * Sends the sign-up form as a string map. A 200 goes on to Login with the same email and
     * password, so the view hears of success only from Login. A 401 resets the session, and any
     * other status reports the server's "message" or a generic text.
     */
    @Override
    public void createNewUSer(final Activity activity, final String signupName, final String firstName, final String lastName, final String signupEmail, final String signupPassword, String useCode, String avUrl) {
        Log.d("code",useCode);
        // The device's default zone supplies the "timeZone" ID that is sent below.
        TimeZone tz = TimeZone.getDefault();
        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.d("decode1",code = EscapeUtils.decodeURIComponent(useCode));
            HashMap<String, String> map = new HashMap<>();
            map.put("firstName",firstName);
            map.put("lastName",lastName);
            map.put("username",signupName);
            map.put("Email",signupEmail);
            map.put("Password", signupPassword);
            // ConfirmPassword carries the same string as Password, so the two fields in this
            // request are always equal.
            map.put("ConfirmPassword",signupPassword);
            // Map values must be strings, so the flag is sent as the text "true".
            map.put("isMobileRequest", String.valueOf(true));
            map.put("pictureUrl", avUrl);
            map.put("code", useCode);
            map.put("startDayOfWeek","1");
            map.put("timeZone",tz.getID());
            // Locale.getCountry gives the region code of the configuration's locale, for example
            // "US" for en_US. It can be an empty string when the locale has no region.
            map.put("country",activity.getResources().getConfiguration().locale.getCountry());
            map.put("IsSubscriptionEnabled", "true");
            // Passwords are left out of the logged copy
            HashMap<String, String> loggedMap = new HashMap<>(map);
            loggedMap.remove("Password");
            loggedMap.remove("ConfirmPassword");
            Log.d("mapVal", loggedMap.toString());
            Log.d("timeZone",tz.getID());
            Log.d("country",activity.getResources().getConfiguration().locale.getCountry());

            // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on
            // the main thread, so the view calls in them run there.
            Call<JsonElement> call = apiService.saveNewUserData(map);

            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    int statusCode = response.code();
                    Log.d("CodeCheck",String.valueOf(response.code()));
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    String prettyJson = gson.toJson(response);
                    Log.w("Resp", prettyJson );
                    if(statusCode != 200) {
                        if (statusCode == 401) {
                            try {
                                // Blanks both tokens and the login flag, then clears preferences,
                                // opens PagerActivity and finishes this activity so the user
                                // leaves the screen. Any exception is swallowed and the view gets
                                // no callback.
                                new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                                new SharedPrefUtils(activity).saveString("refreshToken", "");
                                new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                                new SharedPrefUtils(activity).clear();
                                PagerActivity.startActivity(activity);
                                activity.finish();
                            } catch (Exception e) {
                            }

                        } else {
                            try {
                                // The error body can be read only once. A body that is not JSON
                                // throws, and the catch below turns that into the generic message.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                // When the error body has no "message" key, the view gets a
                                // generic failure message.
                                if (jObjError.has("message")) {
                                    String message = jObjError.get("message").toString();
                                    mCreateUserView.onUserCreatedFailure(message);
                                } else {
                                    mCreateUserView.onUserCreatedFailure("Please try again");
                                }
                            } catch (Exception e) {
                                mCreateUserView.onUserCreatedFailure("Please try again");
                            }
                        }
                    }
                    else{
                        Log.d("ResponseS", String.valueOf(response.body().toString()));


                        try {
                            Log.d("Response", String.valueOf(response.body().toString()));
                            // Signs in right after creation with the email, not signupName, as the
                            // login username.
                            Login(activity, signupEmail, signupPassword);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // Transport failures such as no network reach the view as the same generic
                    // text as server errors.
                    mCreateUserView.onUserCreatedFailure("Please try again");
                }
            });

    }

    @Override
    public void checkVerificationLink(final Activity activity, String emailID, String verifyCode) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("Email",emailID);
        map.put("Code",verifyCode);
        Call<JsonPrimitive> call = apiService.verificationLinkExpiryCheck(map);
        call.enqueue(new Callback<JsonPrimitive>() {
            @Override
            public void onResponse(Call<JsonPrimitive> call, Response<JsonPrimitive> response) {

                int statusCode = response.code();

                if(statusCode == 200) {
                    Log.d("Link Exp", response.body().toString());

                    // "1" (already set up) and "2" (expired) go to onLinkExpired. Any other body
                    // value counts as not expired and is passed on to the view unchanged.
                    if(!response.body().toString().equals("1") && !response.body().toString().equals("2")) {
                            mCreateUserView.onNotLinkExpired(response.body().toString());
                    }else{
                            mCreateUserView.onLinkExpired(response.body().toString());
                    }
                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch(Exception e){

                    }

                }
            }

            @Override
            public void onFailure(Call<JsonPrimitive> call, Throwable t) {
                // A transport failure is only logged, so the view is not told.
                Log.d("check verification1", t.toString());
            }
        });
    }

    @Override
    public void AcceptWorkspaceInvitation(final Activity activity, String invitedBy) {
        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.AcceptWorkspaceInvitation("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"), invitedBy);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mCreateUserView.onWorkspaceAcceptedSuccess("Success");
                } else {
                    mCreateUserView.onWorkspaceAcceptedFailure("Failure");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mCreateUserView.onWorkspaceAcceptedFailure("Failure");
            }
        });
    }

    @Override
    public void AcceptTeamInvitation(final Activity activity, String invitedBy) {
        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.AcceptTeamInvitation("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"), invitedBy);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mCreateUserView.onTeamAcceptedSuccess("Success");
                } else {
                    mCreateUserView.onTeamAcceptedFailure("Failure");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mCreateUserView.onTeamAcceptedFailure("Failure");
            }
        });
    }
    /**
     * Calls the same endpoint as checkVerificationLink but inverts the rule: only a body of "0" is
     * treated as valid. For a body of 3, this method calls onLinkExpired, while
     * checkVerificationLink would call onNotLinkExpired.
     */
    public void checkVerificationLink_Forgot(final Activity activity, String emailID, String verifyCode) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("Email",emailID);
        map.put("Code",verifyCode);
        Log.e("jsonn", new Gson().toJson(map));
        Call<JsonPrimitive> call = apiService.verificationLinkExpiryCheck(map);
        call.enqueue(new Callback<JsonPrimitive>() {
            @Override
            public void onResponse(Call<JsonPrimitive> call, Response<JsonPrimitive> response) {

                int statusCode = response.code();

                if(statusCode == 200) {
                    Log.d("Link Exp", response.body().toString());
                    if(response.body().toString().equals("0")) {
                        mCreateUserView.onNotLinkExpired(response.body().toString());
                    }else{
                        mCreateUserView.onLinkExpired(response.body().toString());
                    }
                }
                else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch(Exception e){

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonPrimitive> call, Throwable t) {
                Log.d("check verification1", t.toString());
            }
        });
    }

    /**
     * Requests a token with the password grant, sending the email as "username". Success stores
     * the token, starts getUserInfo and reports success. A 400 reports the server's
     * "error_description" when present, and other failures report a generic text.
     */
    public void Login(final Activity activity, String signupEmail, String signupPassword) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("username",signupEmail);
        map.put("password",signupPassword);
        map.put("grant_type","password");

        Call<JsonObject> call = apiService.loginToken(map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int statusCode = response.code();
                String loginAccessToken = "";
                // The key check guards against a 200 that carries no token. Without a token, this
                // branch is skipped and the request falls through to the generic failure at the
                // end.
                if(statusCode == 200 && response.body().has("access_token")) {
                        try {
                            // Re-parses the Gson object's JSON text with org.json to read the
                            // token as a string. If this throws, loginAccessToken stays "" and the
                            // steps below still run with an empty token.
                            org.json.JSONObject json = new org.json.JSONObject(response.body().toString()) ;
                            loginAccessToken = json.getString("access_token");
                            new SharedPrefUtils(activity).saveString("loginAccessToken", loginAccessToken);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // getUserInfo only enqueues its request, so the login flag and the success
                        // message below come before userId is stored. Code run from
                        // onUserCreatedSuccess cannot rely on "userId" yet.
                        getUserInfo(activity, loginAccessToken);
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", true);
                        mCreateUserView.onUserCreatedSuccess("User profile has been set successfully");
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

                } else if (statusCode == 400) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // A 400 without "error_description", or with an unparseable body, gives
                        // the view a generic failure message.
                        if (jObjError.has("error_description")) {
                            String error_description = jObjError.get("error_description").toString();
                            mCreateUserView.onUserCreatedFailure(error_description);
                        } else {
                            mCreateUserView.onUserCreatedFailure("Please try again");
                        }
                    } catch (Exception e) {
                        mCreateUserView.onUserCreatedFailure("Please try again");
                    }

                }else{
                    mCreateUserView.onUserCreatedFailure("Please try again");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mCreateUserView.onUserCreatedFailure("Please try again");
            }
        });
    }

    /**
     * Fetches the signed-in user's profile and stores only its "userId". The value is saved
     * through toString, so a numeric 42 is stored as "42". A missing key throws JSONException,
     * which is caught, and nothing is saved. This method never calls the view, and transport
     * failures are ignored.
     */
    public void getUserInfo(final Activity activity, String loginAccessToken) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<JsonObject> call = apiService.getUserInfo("Bearer "+loginAccessToken);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int statusCode = response.code();
                if(statusCode == 200) {
                    try {
                        org.json.JSONObject json = new org.json.JSONObject(response.body().toString());
                        new SharedPrefUtils(activity).saveString("userId", json.get("userId").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch(Exception e){

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }



    @Override
    public void isUserUnique(String userName) {
        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<String> call = apiService.isUserUnique(userName);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    mCreateUserView.isValidUserName(true);

                } else {
                    mCreateUserView.isValidUserName(false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCreateUserView.isValidUserName(false);
            }
        });
    }

    @Override
    public void isTeamExist(String teamName) {
        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.isTeamExist(teamName);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int statusCode = response.code();

                    if (statusCode == 200) {
                        final JsonObject json = response.body();

                        final boolean res = json.get("isExist").getAsBoolean();
                        mCreateUserView.isTeamExistSuccess(res);

                    } else {
                        mCreateUserView.isTeamExistSuccess(false);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mCreateUserView.isTeamExistSuccess(false);
                }
            });

    }


    @Override
    public void UploadProfileImage(final Activity activity, String workspaceId, String firstName, String lastName, String userName, ChosenFile file) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        File uploadImage = null;
        try {
            // If file is null, the call on it throws, and the catch reports failure and returns
            // before any request is built.
            uploadImage = new File(file.getOriginalPath());
        }catch (Exception e){
            e.printStackTrace();
            mCreateUserView.onUploadProfileImageFailure("");
            return;
        }


        // The content type comes from the query Uri through the content resolver, while the bytes
        // come from the file at the original path.
        Uri fileUri = Uri.parse(file.getQueryUri());

        RequestBody mFile = null;

        String fileType = activity.getContentResolver().getType(fileUri);
        // When the resolver gives no type, the part is created with a null media type instead of
        // failing.
        mFile = RequestBody.create(fileType != null ? MediaType.parse(fileType) : null, uploadImage);


        // The username is sent as its own plain-text part next to the image.
        RequestBody userNamePart = RequestBody.create(MediaType.parse("text/plain"), userName);

        Call<String> call = apiService.uploadProfileImage("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"), mFile, userNamePart, null);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                int statusCode = response.code();

                if(statusCode == 200) {
                    Log.e("response", ""+response.body());
                    mCreateUserView.onUploadProfileImageSuccess(response.body());
                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch(Exception e){
                        // Reached only if the session reset throws.
                        mCreateUserView.onUploadProfileImageFailure("");
                    }
                } else {
                    mCreateUserView.onUploadProfileImageFailure("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCreateUserView.onUploadProfileImageFailure("");
            }
        });
    }
}
