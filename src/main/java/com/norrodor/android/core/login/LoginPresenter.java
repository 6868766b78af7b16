/*
 * Runs the login flows of an Android screen by sending Retrofit requests and reporting each
 * outcome to a LoginContract.View. Password login, SSO and token refresh all save the returned
 * tokens under "loginAccessToken" and "refreshToken" through SharedPrefUtils. Password login and
 * SSO then branch on the "state" value: "0" leads to getUserInfo, and any other value leads to
 * GetOnBoardingData, which in turn calls GetUserState. Most handlers treat HTTP 401 the same way:
 * they blank the tokens, clear preferences, open PagerActivity and finish the current activity.
 * LinkedIn sign-in chains linkedinLogin to GetEmail_LinkedIn and then to the view, and the
 * remaining methods check or confirm an email or ask for a code. Every result arrives later
 * through an enqueue callback, so no method returns a value.
 */
package com.norrodor.android.core.login;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.norrodor.android.model.ExternalLoginModel;
import com.norrodor.android.model.onboarding.ValidateuserEmailResponse;
import com.norrodor.android.model.sso.SSOConfig;
import com.norrodor.android.model.sso.SSOResponse;
import com.norrodor.android.network.APIClientL;
import com.norrodor.android.network.APIClientLinkedInEmail;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Apart from the view reference and one string field, the presenter keeps no state between
 * requests. Each method creates a fresh Retrofit service, and each preference read or write
 * creates its own SharedPrefUtils on the given activity.
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Receives every success and failure callback. It is set once in the constructor and is never
     * checked for null, so callers must pass a real view.
     */
    LoginContract.View mOnLoginListener;

    /**
     * Stores the view that all later request callbacks report to.
     */
    public LoginPresenter(LoginContract.View mOnLoginListener) {
        this.mOnLoginListener = mOnLoginListener;
    }

    /**
     * Asks the server for an SSO token for the given email and mobile flag. A 200 response stores
     * the tokens and then either continues to the user-info or onboarding requests, or asks the
     * view for a second factor. A 401 logs the user out, and any other status or a transport error
     * reports a generic SSO failure.
     */
    @Override
    public void sso(final Activity activity, String email, String isCallmobile) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("ssoinfo", email);
        params.put("iscallmobile", isCallmobile);

        // generatessotoken takes the mobile flag first and the email second.
        Call<SSOResponse> call = apiInterface.generatessotoken(isCallmobile, email);
        call.enqueue(new retrofit2.Callback<SSOResponse>() {
            @Override
            public void onResponse(Call<SSOResponse> call, retrofit2.Response<SSOResponse> response) {
                int statusCode = response.code();
                Log.e("statusCode", statusCode + "");
                // These start empty so that the later string comparisons still have a value if the
                // token block below throws partway. When that happens requireOTP stays "", neither
                // the "false" branch nor the "true" branch runs, and the view gets no callback.
                String requireOTP = "", email = "", userName = "", IsSetPassword = "";
                if (statusCode == 200) {
                    SSOResponse ssoResponse = response.body();
                    Gson gson = new Gson();
                    try {
                        // Each field is read from the same getToken() object. If the body or the
                        // token is null, the exception is logged and the remaining fields keep
                        // their empty defaults.
                        requireOTP = ssoResponse.getToken().getRequireOTP();
                        email = ssoResponse.getToken().getEmail();
                        userName = ssoResponse.getToken().getUserName();
                        String accessToken = ssoResponse.getToken().getAccessToken();
                        IsSetPassword=ssoResponse.getToken().getState();
                        // A refresh token is written only when the response carries one. Otherwise
                        // the value already stored under "refreshToken" stays in place.
                        if (ssoResponse.getToken().getRefreshToken() != null) {
                            String refreshToken = ssoResponse.getToken().getRefreshToken();
                            new SharedPrefUtils(activity).saveString("refreshToken", refreshToken);
                        }

                        // The access token is stored before requireOTP is checked, so it also
                        // stays saved on the two-factor path below.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", accessToken);

                    } catch (Exception ex) {
                        Log.e("exception", ex.toString());
                    }

                    // requireOTP is a string compared against the literals "false" and "true". Any
                    // other text, such as "False", skips both branches and sends nothing to the
                    // view.
                    if (requireOTP.equals("false")) {
                        String accessToken = ssoResponse.getToken().getAccessToken();
                        if (ssoResponse.getToken().getRefreshToken() != null) {
                            String refreshToken = ssoResponse.getToken().getRefreshToken();
                            new SharedPrefUtils(activity).saveString("refreshToken", refreshToken);
                        }
                        new SharedPrefUtils(activity).saveString("loginAccessToken", accessToken);
                        // state "0" leads to getUserInfo. Any other state, including "" when the
                        // token had none, leads to GetOnBoardingData, which then calls
                        // GetUserState before the view hears back.
                        if (IsSetPassword.equals("0")) {
                            getUserInfo(activity,accessToken);
                        } else {
                            GetOnBoardingData(activity,accessToken);
                        }

                    } else if (requireOTP.equals("true")) {
                        // No further request is made here. The view receives the email and user
                        // name taken from the token so it can run the second-factor step.
                        mOnLoginListener.TwoFactor_Required(email,userName);

                    }

                } else if (statusCode == 401) {
                    // 401 logout. The two token keys are overwritten with "" and "isloggedin" is
                    // set to false, all before clear() runs. PagerActivity is then started and the
                    // current activity finished, so the user leaves this screen. Any exception in
                    // these steps is only logged.
                    try {

                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ex) {
                        Log.e("exception", ex.toString());
                    }

                } else {
                    // Any status other than 200 or 401 gives the same generic SSO failure message.
                    mOnLoginListener.onSSOFailure("Error . Please try again");
                }

            }


            @Override
            public void onFailure(Call<SSOResponse> call, Throwable t) {
                Log.e("error", "error");
                // A transport failure, such as no network, is reported with the same wording as a
                // bad status, with only the spacing differing.
                mOnLoginListener.onSSOFailure("Error. Please try again");
            }
        });
    }

    /**
     * Looks up the SSO configuration for a key through the client returned by
     * ApiClient.getSSOClient(). A found configuration goes to one of two success callbacks
     * depending on the Intune flag. A missing one reports the server's message as a failure.
     */
    @Override
    public void ssoConfig(Activity activity, String ssoKey) {
        ApiInterface apiInterface = ApiClient.getSSOClient().create(ApiInterface.class);

        Call<SSOConfig> call = apiInterface.getSsoConfig(ssoKey);
        call.enqueue(new retrofit2.Callback<SSOConfig>() {
            @Override
            public void onResponse(Call<SSOConfig> call, retrofit2.Response<SSOConfig> response) {
                int statusCode = response.code();

                // The whole handler sits in a try with an empty catch. A null body, or a null
                // getData() on a found configuration, makes the view receive no callback at all.
                try {
                    if (statusCode == 200) {
                        // status1 holds the same found flag tested just below, so it is true
                        // wherever it is passed on.
                        boolean status1 = response.body().getFound();

                        if (response.body().getFound()) {
                            // A found configuration with Intune enabled goes to
                            // onSSOConfigSuccess. One without Intune goes to
                            // onOldSSOConfigSuccess, and both pass the server message through.
                            if(response.body().getData().getIsIntuneEnabled()) {
                                String message = response.body().getMessage();
                                mOnLoginListener.onSSOConfigSuccess(status1, message);
                            }
                            else
                            {
                                String message = response.body().getMessage();
                                mOnLoginListener.onOldSSOConfigSuccess(status1, message);
                            }
                        } else {
                            // A 200 whose body says not found passes the server's own message to
                            // the failure callback.
                            String message = response.body().getMessage();
                            mOnLoginListener.onSSOConfigFailure(message);

                        }
                    } else if (statusCode == 401) {
                        // Same 401 logout sequence as in sso, but any exception here is swallowed
                        // without logging.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } else {
                        // Statuses other than 200 and 401 get a fixed retry message.
                        mOnLoginListener.onSSOConfigFailure("Error . Please try again");

                    }
                } catch (Exception ex) {

                }

            }


            @Override
            public void onFailure(Call<SSOConfig> call, Throwable t) {
                // A transport failure uses the same failure callback as a bad status.
                mOnLoginListener.onSSOConfigFailure("Error. Please try again");
            }
        });
    }

    /**
     * Password login through loginToken with a password grant. A successful response stores the
     * tokens and, like sso, either branches on "state" or asks for two-factor. Status 400 shows
     * the server's error_description when there is one, and every other failure shows "Please try
     * again".
     */
    @Override
    public void Login(final Activity activity, String email, String password) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", email);
        params.put("password", password);
        // These four entries form the token request body, with grant_type "password" and client_id
        // "DefaultClient". refreshToken sends the same client_id with a refresh_token grant to the
        // same endpoint.
        params.put("grant_type", "password");
        params.put("client_id", "DefaultClient");
        // loginToken returns a Gson JsonObject, and the handler below converts it to org.json for
        // reading.
        Call<JsonObject> call = apiInterface.loginToken(params);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                int statusCode = response.code();

                String refreshToken = "", accessToken = "", requireOTP = "", email = "", userName = "", IsSetPassword = "";
                // Both conditions must hold to treat the login as successful. A 200 without an
                // "access_token" key skips the 401 and 400 branches and ends in the final "Please
                // try again".
                if (statusCode == 200 && response.body().has("access_token")) {

                    try {
                        // The Gson body is re-parsed as an org.json JSONObject through its text.
                        // getString throws on a missing key, and the empty catch then stops the
                        // reads at that point, leaving the later fields as "".
                        JSONObject jsonObj = new JSONObject(response.body().toString());
                        // The order of these reads matters. For example, if the body has
                        // requireOTP "false" and an access token but no "email", the reads stop at
                        // email: requireOTP is "false", while accessToken and IsSetPassword stay
                        // "". The second parse below then recovers the access token, and the empty
                        // state leads to GetOnBoardingData.
                        requireOTP = jsonObj.getString("requireOTP");
                        email = jsonObj.getString("email");
                        userName = jsonObj.getString("userName");
                        accessToken = jsonObj.getString("access_token");
                        IsSetPassword = jsonObj.getString("state");
                        Log.e("state",IsSetPassword);
                        // The refresh token is optional, and without one the stored "refreshToken"
                        // is left unchanged.
                        if (jsonObj.has("refresh_token")) {
                            refreshToken = jsonObj.getString("refresh_token");
                            new SharedPrefUtils(activity).saveString("refreshToken", refreshToken);
                        }
                        new SharedPrefUtils(activity).saveString("loginAccessToken", accessToken);

                    } catch (Exception ex) {

                    }

                    // As in sso, only the exact strings "false" and "true" act. Any other value
                    // leaves the view without a callback.
                    if (requireOTP.equals("false")) {

                        try {
                            // The body is parsed a second time so that accessToken and the stored
                            // tokens are set even when the first block stopped early. A
                            // JSONException here is printed, and the method still goes on with
                            // whatever accessToken holds.
                            JSONObject jsonObj = new JSONObject(response.body().toString());
                            accessToken = jsonObj.getString("access_token");
                            if (jsonObj.has("refresh_token")) {
                                refreshToken = jsonObj.getString("refresh_token");
                                new SharedPrefUtils(activity).saveString("refreshToken", refreshToken);
                            }
                            new SharedPrefUtils(activity).saveString("loginAccessToken", accessToken);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // state "0" goes to getUserInfo, and every other state goes through
                        // GetOnBoardingData and then GetUserState.
                        if (IsSetPassword.equals("0")) {

                            getUserInfo(activity, accessToken);
                        } else {

                            GetOnBoardingData(activity,accessToken);
                        }


                    } else if (requireOTP.equals("true")) {
                        // The email and userName passed here are "" if the first parse stopped
                        // before reaching them.
                        mOnLoginListener.TwoFactor_Required(email, userName);


                    }
                } else if (statusCode == 401) {
                    // Same logout sequence as in sso, with any exception swallowed.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } catch (Exception ex) {

                    }
                } else if (statusCode == 400) {
                    try {
                        // A 400 passes error_description to the view when the error body has it. A
                        // body without it, or one that is not JSON, gets the generic message.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("error_description")) {
                            String errorDescription = jObjError.get("error_description").toString();
                            mOnLoginListener.onLoginFailure(errorDescription);
                        } else {
                            mOnLoginListener.onLoginFailure("Please try again");
                        }
                    } catch (Exception ex)
                    {
                        mOnLoginListener.onLoginFailure("Please try again");
                    }

                } else {
                    // Statuses other than 200 (with a token), 401 and 400 all report the same
                    // retry text.
                    mOnLoginListener.onLoginFailure("Please try again");
                }

            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or conversion failure reports the same text as a server rejection.
                mOnLoginListener.onLoginFailure("Please try again");

            }
        });
    }

    /**
     * Sends an external-provider login with the provider name, its key, the email and the user's
     * names. The HTTP status and an application status inside the body decide the outcome. A body
     * status of 200 logs the user in and loads user info, while 404, 300 and other values go to
     * onGoogleLoginFailure with a code.
     */
    @Override
    public void loginSocialMedia(Activity activity, String loginProvider, String providerKey, String email, String firstName, String lastName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("LoginProvider", loginProvider);
        params.put("ProviderKey", providerKey);
        params.put("Email", email);
        params.put("FirstName", firstName);
        params.put("LastName", lastName);

        Gson gson = new Gson();


        Log.e("Login Params", gson.toJson(params));
        // The same getGoogleLoginUrl endpoint is used for every provider. The raw Call type means
        // the callback's JsonObject typing is not checked by the compiler.
        Call call = ApiClient.getClient().create(ApiInterface.class).getGoogleLoginUrl(params);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                int statusCode = response.code();
                // Only HTTP 200 and 401 are handled. Any other HTTP status ends the callback
                // without notifying the view.
                if (statusCode == 200) {
                    Gson gson = new GsonBuilder().create();
                    // The body is turned back into text and mapped onto ExternalLoginModel, whose
                    // own getStatus() drives the branches below.
                    ExternalLoginModel externalLoginModel = gson.fromJson(response.body().toString(), ExternalLoginModel.class);

                    // On a body status of 200 both tokens are saved without a presence check, and
                    // "isloggedin" is set to true here rather than after user info loads.
                    if (externalLoginModel.getStatus() == 200) {
                        String accessToken = externalLoginModel.getData().getAccessToken();
                        new SharedPrefUtils(activity).saveString("loginAccessToken", accessToken);
                        new SharedPrefUtils(activity).saveString("refreshToken", externalLoginModel.getData().getRefreshToken());
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", true);
                        // Unlike password login, this path goes straight to getUserInfo without
                        // looking at any state value.
                        getUserInfo(activity, accessToken);

                    } else if (externalLoginModel.getStatus() == 404) {
                        // The provider names are compared case-sensitively. A provider other than
                        // these three sets no provider flag.
                        if (loginProvider.equals("Facebook")) {
                            new SharedPrefUtils(activity).saveBoolean("isfacebookloggedin", true);
                        }
                        if (loginProvider.equals("Google")) {
                            new SharedPrefUtils(activity).saveBoolean("isgoogleloggedin", true);
                        }

                        if (loginProvider.equals("LinkedIn")) {
                            new SharedPrefUtils(activity).saveBoolean("islinkedinloggedin", true);
                        }
                        // A 404 keeps the user logged out while the provider flag above records
                        // which provider was used.
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        // 404 and 300 are passed to the view unchanged, together with the user
                        // details that were sent, so the view can act on what it already has.
                        mOnLoginListener.onGoogleLoginFailure(firstName, lastName, email, loginProvider, 404);
                    } else if (externalLoginModel.getStatus() == 300) {
                        mOnLoginListener.onGoogleLoginFailure(firstName, lastName, email, loginProvider, 300);
                    } else {
                        // Any other body status, such as 500 or 403, is reported as 500.
                        mOnLoginListener.onGoogleLoginFailure(firstName, lastName, email, loginProvider, 500);
                    }

                } else if (statusCode == 401) {
                    // Same logout sequence as in sso, with exceptions swallowed.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } catch (Exception ex) {

                    }
                }

            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure is logged here and reported to the view as 500.
                Log.e("error", "error");
                mOnLoginListener.onGoogleLoginFailure(firstName, lastName, email, loginProvider, 500);
            }
        });

    }

    /**
     * Fetches the user's state with a Bearer token and reports it, together with the team id given
     * by the caller, through onGetOnBoardingDataSuccess. GetOnBoardingData calls it once it has a
     * team id, so the view gets one success callback after both requests succeed.
     */
    public void GetUserState(Activity activity, String accessToken, String teamId){

        // The Authorization value is "Bearer " followed by the token. A null token would produce
        // "Bearer null".
        Call call = ApiClient.getClient().create(ApiInterface.class).getUserState("Bearer "+accessToken);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                int statuscode = response.code();
                // Only 200 and 401 are handled, so any other status leaves the view without a
                // callback.
                if (statuscode == 200) {

                    try {
                        JSONObject jsonObj = new JSONObject(response.body().toString());
                        // The userId is stored as the text of whatever JSON value the server sent,
                        // so a number 42 is stored as "42".
                        new SharedPrefUtils(activity).saveString("userId", jsonObj.get("userId").toString());
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", true);
                        String state = jsonObj.getString("state");
                        // The teamId parameter is used here only to pass it through to the view
                        // together with the state.
                        mOnLoginListener.onGetOnBoardingDataSuccess(state, teamId);
                    } catch (JSONException e) {
                        // A missing "userId" or "state" is only printed. userId and isloggedin may
                        // already be saved by then, but no callback reaches the view.
                        e.printStackTrace();
                    }

                } else if (statuscode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure reports through the onboarding failure callback, the same
                // one GetOnBoardingData uses.
                mOnLoginListener.onGetOnBoardingDataFailure("Error  ");
            }
        });
    }

    /**
     * Fetches onboarding data to get the user's team id and then hands the same access token and
     * that id to GetUserState. The view therefore hears from GetUserState, not from this method,
     * on success.
     */
    @Override
    public void GetOnBoardingData(Activity activity, String accessToken) {


        // Sent with the same Bearer token that the login path just saved.
        Call call = ApiClient.getClient().create(ApiInterface.class).getOnBoardingData("Bearer "+accessToken);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                int statuscode = response.code();
                if (statuscode == 200) {

                    try {
                        JSONObject jsonObj = new JSONObject(response.body().toString());
                        // getString throws when "teamId" is absent, and then GetUserState is never
                        // called.
                        String teamId = jsonObj.getString("teamId");
                        // The chained request reuses this method's activity and token, so a 401
                        // there logs out in the same way.
                        GetUserState(activity, accessToken, teamId);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (statuscode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure here and in GetUserState both end in
                // onGetOnBoardingDataFailure, so the view cannot tell which step failed.
                mOnLoginListener.onGetOnBoardingDataFailure("Error  ");
            }
        });

    }

    /**
     * Loads the signed-in user's profile and team counts, stores the display name, userId and
     * logged-in flag, then reports the counts and team ids to the view. It builds its own Retrofit
     * instance with a lenient Gson, the base URL from ApiClient.getBaseUrl(), and
     * ApiClient.MAIN_THREAD as the callback executor.
     */
    public void getUserInfo(Activity activity, String accessToken) {

        // The logging interceptor is set to NONE, so no request or response is written to the log.
        // A new OkHttpClient is built on every call.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // callbackExecutor decides where onResponse and onFailure below run, and lenient Gson lets
        // the converter accept loosely formed JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.getBaseUrl()).callbackExecutor(ApiClient.MAIN_THREAD)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiInterface apiService =
                retrofit.create(ApiInterface.class);
        // The token is the one passed in, not re-read from preferences.
        Call call = apiService.getUserInfo("Bearer "+accessToken);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {


                int statusCode = response.code();
                // Only 200 and 401 are handled, so any other status leaves the view without a
                // callback.
                if (statusCode == 200) {

                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(response.body().toString());

                        // All three names must be present as keys, or getString throws and the
                        // rest of the block is skipped. For example, firstName "Ann", lastName ""
                        // and fullName "Ann Lee" fail the first test and save "Ann Lee". If all
                        // three are empty nothing is written, and any earlier "fullName" stays.
                        String firstName = jsonObj.getString("firstName");
                        String lastName = jsonObj.getString("lastName");
                        String fullName = jsonObj.getString("fullName");
                        // Prefer "first last" when both are present, otherwise fall back to the full name

                        if ((firstName != null && !firstName.equals("")) && (lastName != null && !lastName.equals(""))) {
                            new SharedPrefUtils(activity).saveString("fullName", firstName + " " + lastName);
                        } else if (fullName != null && !fullName.equals("")) {
                            new SharedPrefUtils(activity).saveString("fullName", fullName);
                        }

                        // userId and the logged-in flag are saved before the counts are read. A
                        // missing count therefore still leaves the user marked as logged in, but
                        // with no view callback.
                        new SharedPrefUtils(activity).saveString("userId", jsonObj.get("userId").toString());
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", true);
                        // getInt throws when the key is missing or the value cannot be read as a
                        // number, which ends the block without a callback.
                        int teamCount = jsonObj.getInt("teamCount");
                        int workSpaceCount = jsonObj.getInt("workspaceCount");
                        // getBoolean accepts a JSON boolean or the strings "true" and "false".
                        boolean runMigration = jsonObj.getBoolean("runMigration");
                        String loggedINTeam = jsonObj.getString("loggedInTeam");
                        // The pattern removes one double quote at the very start and one at the
                        // very end. For example, "\"t1\"" becomes "t1", while a quote inside the
                        // text stays.
                        loggedINTeam = loggedINTeam.replaceAll("^\"|\"$", "");
                        String activeTeam = jsonObj.getString("activeTeam");
                        activeTeam = activeTeam.replaceAll("^\"|\"$", "");
                        Log.e("loggedInTeam", "" + loggedINTeam);
                        Log.e("activeTeam", "" + activeTeam);
                        // The view receives both counts, the migration flag and the two team ids
                        // as unquoted strings.
                        mOnLoginListener.onGetUserInfoSuccess(teamCount, workSpaceCount, runMigration, loggedINTeam, activeTeam);

                    } catch (JSONException e) {
                        // A parse error is only printed and the view is not told.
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

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure gets a fixed "error" message.
                mOnLoginListener.onGetUserInfoFailure("error");

            }
        });
    }

    /**
     * Exchanges a refresh token for a new access token at the same loginToken endpoint as password
     * login. On success it stores the new tokens and calls onLoginSuccess with an empty message.
     */
    @Override
    public void refreshToken(Activity activity, String refreshToken) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<String, String>();
        // The request body is grant_type "refresh_token", the token itself and client_id
        // "DefaultClient".
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("client_id", "DefaultClient");
        Call<JsonObject> call = apiInterface.loginToken(params);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                int statusCode = response.code();
                // As in Login, a 200 without "access_token" is not treated as success. Here it
                // matches neither branch, so nothing happens.
                if (statusCode == 200 && response.body().has("access_token")) {

                    try {
                        // This local refreshToken shadows the method parameter inside the callback
                        // and starts as "".
                        String refreshToken = "", accessToken = "";
                        JSONObject jsonObj = new JSONObject(response.body().toString());
                        accessToken = jsonObj.getString("access_token");
                        // If the response has no new refresh token, the previously stored one is
                        // kept.
                        if (jsonObj.has("refresh_token")) {
                            refreshToken = jsonObj.getString("refresh_token");
                            new SharedPrefUtils(activity).saveString("refreshToken", refreshToken);
                        }
                        new SharedPrefUtils(activity).saveString("loginAccessToken", accessToken);
                        // The empty string is the message passed to the view on success.
                        mOnLoginListener.onLoginSuccess("");

                    } catch (JSONException e) {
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

                    } catch (Exception ex) {

                    }
                }

            }


            // Transport failures leave the view without any callback.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the LinkedIn profile behind the token through the APIClientL client, then calls
     * GetEmail_LinkedIn with the id and names to fetch the email. The view hears LinkedInSuccess
     * only from that second request.
     */
    @Override
    public void linkedinLogin(Activity activity, String token) {

        // The token is passed as is to LinkedInLogin.
        Call call = APIClientL.getClient().create(ApiInterface.class).LinkedInLogin(token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                int statusCode = response.code();
                try {
                    if (statusCode == 200) {

                        // Everything below runs inside a try with an empty catch. A missing "id",
                        // "firstName" or "lastName", or a name without an "en_US" entry, makes the
                        // view receive no callback.
                        JsonObject data = response.body().getAsJsonObject();
                        // Gson's toString() gives the JSON text of the element, so a string id
                        // keeps its surrounding double quotes, for example "\"abc\"".
                        String linkedIn_id = data.get("id").toString();
                        // The names come from the localized map under the "en_US" key and keep
                        // their JSON quotes in the same way.
                        String linkedIn_FName = data.get("firstName").getAsJsonObject().get("localized").getAsJsonObject().get("en_US").toString();
                        String linkedIn_lName = data.get("lastName").getAsJsonObject().get("localized").getAsJsonObject().get("en_US").toString();
                        GetEmail_LinkedIn(activity, token, linkedIn_id, linkedIn_FName, linkedIn_lName);

                    } else if (statusCode == 401) {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } else {
                        // Any status other than 200 and 401 reports the same message as a
                        // transport failure.
                        mOnLoginListener.LinkedInFailure("No linkedin data found");
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network failures use the same text as a non-200 status.
                mOnLoginListener.LinkedInFailure("No linkedin data found");
            }
        });
    }

    /**
     * Asks the server to send a code for the given user name and reports the returned "imageUrl"
     * to the view.
     */
    @Override
    public void SendCode(Activity activity, String GoogleEmail) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<String, String>();
        // All three values are strings. returnUrl is the four-letter text "null", not a JSON null,
        // and rememberMe is "false".
        param.put("userName", GoogleEmail);
        param.put("returnUrl", "null");
        param.put("rememberMe", "false");
        Call call = apiInterface.SendCode(param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {


                int statuscode = response.code();
                if (statuscode == 200) {

                    try {
                        JSONObject jsonObj = new JSONObject(response.body().toString());
                        // getString throws if "imageUrl" is missing, and the exception is only
                        // printed, so the view gets no callback.
                        String QR_image = jsonObj.getString("imageUrl");
                        mOnLoginListener.onSendCodeSuccess(QR_image);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (statuscode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } catch (Exception ex) {

                    }


                } else {
                    // Statuses other than 200 and 401 report "Failure", the same as a transport
                    // error.
                    mOnLoginListener.onSendCodeFailure("Failure");
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mOnLoginListener.onSendCodeFailure("Failure");
            }
        });

    }

    /**
     * Fetches the LinkedIn email for Lokey through APIClientLinkedInEmail and, on success, passes
     * it to the view with the id and names from linkedinLogin.
     */
    @Override
    public void GetEmail_LinkedIn(Activity activity, String Lokey, String linkedIn_id, String FName, String Lname) {

        // Lokey is the same value that linkedinLogin sent to LinkedInLogin.
        Call call1 = APIClientLinkedInEmail.getClient().create(ApiInterface.class).LinkedIn_Email(Lokey);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                int statusCode = response.code();
                try {
                    if (statusCode == 200) {

                        JsonObject data = response.body().getAsJsonObject();
                        // Reads elements[0]["handle~"]["emailAddress"]. An empty elements array or
                        // a missing key throws, and the empty catch leaves the view without a
                        // callback. toString() keeps the JSON quotes around the address.
                        String email = data.getAsJsonArray("elements").get(0).getAsJsonObject().getAsJsonObject().get("handle~").getAsJsonObject().get("emailAddress").toString();

                        // FName, Lname and linkedIn_id arrive still in their JSON-quoted form from
                        // linkedinLogin.
                        mOnLoginListener.LinkedInSuccess(FName, Lname, email, linkedIn_id);
                    } else if (statusCode == 401) {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } else {
                        // Any status other than 200 and 401 reports the same text as a transport
                        // failure.
                        mOnLoginListener.LinkedInFailure("No linkedin data found");
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mOnLoginListener.LinkedInFailure("No linkedin data found");
            }
        });

    }

    String workspace_check = "0";

    /**
     * Checks an email with the Authenticateemail endpoint and reports 200 as success, 406 as an
     * unverified email, and any other status as an unknown user. It never runs the 401 logout.
     */
    public void AuthenticateEmail(Activity activity, String email, String pass) {
        // When a token is stored, the key is overwritten with null before the request header below
        // is built from the same key.
        if (new SharedPrefUtils(activity).getString("loginAccessToken") != null) {
            String accessTokenH = null;
            new SharedPrefUtils(activity).saveString("loginAccessToken", accessTokenH);
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> params = new HashMap<String, String>();
        // The header is "Bearer " followed by whatever is stored under "loginAccessToken" at this
        // point, which is after the overwrite above.
        Call<ResponseBody> call = apiInterface.Authenticateemail("Bearer " +
                new SharedPrefUtils(activity).getString("loginAccessToken"), email);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                int statuscode = response.code();
                // The response body is not read, only the status code.
                if (statuscode == 200) {

                    mOnLoginListener.onAuthanticateEmailSucess("success");

                } else if (statuscode == 406) {
                    mOnLoginListener.onAuthanticateEmailFailure("Error Email not Verified");
                } else {

                    mOnLoginListener.onAuthanticateEmailFailure("Email address or Username does not exist.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure goes to onLoginFailure, not to the email-authentication
                // failure callback.
                mOnLoginListener.onLoginFailure("Something went wrong");

            }
        });
    }

    /**
     * Validates an email with the plan value "free". All HTTP outcomes go through
     * onValidateEmailSucess: 200 sends "success", 422 sends the server's message, and anything
     * else sends "Error". Only a transport failure uses onValidateEmailFailure, so the view must
     * tell outcomes apart by their text.
     */
    @Override
    public void ValidateuserEmail(Activity activity, String email) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> params = new HashMap<String, String>();
        // The header uses whatever token is stored under "loginAccessToken".
        Call<ValidateuserEmailResponse> call = apiInterface.ValidateuserEmail("Bearer " +
                new SharedPrefUtils(activity).getString("loginAccessToken"), email, "free");

        call.enqueue(new Callback<ValidateuserEmailResponse>() {
            @Override
            public void onResponse(Call<ValidateuserEmailResponse> call, Response<ValidateuserEmailResponse> response) {

                int statuscode = response.code();
                // The body is not read on 200. The view only receives the literal "success".
                if (statuscode == 200) {
                    mOnLoginListener.onValidateEmailSucess("success");

                } else if (statuscode == 422) {
                    // On 422 the error body must be JSON with a "message" key. If it is not, the
                    // catch sends "Error" instead.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // The server's message is passed through the success callback, not the
                        // failure one.
                        String error_message = jObjError.getString("message");
                        mOnLoginListener.onValidateEmailSucess(error_message);
                    } catch (Exception ex) {
                        mOnLoginListener.onValidateEmailSucess("Error");
                    }
                } else {
                    // Other statuses, including 401, are also reported through the success
                    // callback as "Error", with no logout.
                    mOnLoginListener.onValidateEmailSucess("Error");
                }
            }

            @Override
            public void onFailure(Call<ValidateuserEmailResponse> call, Throwable t) {
                // The failure callback is used only when the request itself fails.
                mOnLoginListener.onValidateEmailFailure("Something went wrong");

            }
        });
    }

    /**
     * Sends the same email and "free" plan as ValidateuserEmail to the ValidateUserEmailWithDetail
     * endpoint, and reports only whether the status was 200.
     */
    @Override
    public void ValidateUserEmailWithDetail(Activity activity, String email) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Map<String, String> params = new HashMap<String, String>();
        // The header again takes the stored "loginAccessToken".
        Call<ValidateuserEmailResponse> call = apiInterface.ValidateUserEmailWithDetail("Bearer " +
                new SharedPrefUtils(activity).getString("loginAccessToken"), email, "free");

        call.enqueue(new Callback<ValidateuserEmailResponse>() {
            @Override
            public void onResponse(Call<ValidateuserEmailResponse> call, Response<ValidateuserEmailResponse> response) {
                int statuscode = response.code();
                // 200 is reported as success, and any other status as failure. response.message()
                // is the HTTP status text, not a field of the body.
                if (statuscode == 200) {
                    mOnLoginListener.onValidateUserEmailWithDetaillSucess(response.message());
                } else {
                    mOnLoginListener.onValidateUserEmailWithDetailFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ValidateuserEmailResponse> call, Throwable t) {
                mOnLoginListener.onValidateUserEmailWithDetailFailure("Something went wrong");

            }
        });
    }

    /**
     * Confirms an email with the given token. A 200 reports confirmation, a 401 logs out, and any
     * other status or transport error reports a retry message.
     */
    @Override
    public void ConfirmUserEmail(Activity activity, String token) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The raw HashMap carries a single "token" entry as the request data.
        HashMap map = new HashMap<>();
        map.put("token", token);
        Call<ResponseBody> call = apiInterface.ConfirmUserEmail("Bearer " +
                new SharedPrefUtils(activity).getString("loginAccessToken"), map);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                int statuscode = response.code();
                // The response body is not read, only the status.
                if (statuscode == 200) {

                    mOnLoginListener.onConfirmUserEmailSucess("Email Confirmed ");

                } else if (statuscode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();

                    } catch (Exception ex) {

                    }
                } else {
                    // Other statuses and transport failures share the same message.
                    mOnLoginListener.onConfirmUserEmailFailure("Please try agian later");

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mOnLoginListener.onConfirmUserEmailFailure("Please try agian later");

            }
        });
    }
}
