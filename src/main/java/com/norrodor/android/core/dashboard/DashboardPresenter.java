/*
 * Drives the dashboard's server and Firebase work and reports to one DashboardContract.View. Zoom
 * and team linking post an authorization code and record a linked flag in SharedPrefUtils.
 * Sign-out, device-token registration and the two permission loads send the stored access token as
 * a Bearer header through the Retrofit ApiInterface. getFireBaseToken saves the messaging token
 * under firebasetoken, where sendTheRegisteredTokenToWebServer reads it, and releaseFireBaseToken
 * deletes the Firebase instance id before calling signOutUser. Every Retrofit request here handles
 * a 401 the same way: empty the tokens and logged-in flag, clear preferences, open PagerActivity
 * and finish the current activity.
 */
package com.norrodor.android.core.dashboard;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.reflect.TypeToken;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardPresenter implements DashboardContract.Presenter {


    /**
     * The single view for every result; it is set in the constructor.
     */
    DashboardContract.View view;

    public DashboardPresenter(DashboardContract.View view)
    {
        this.view = view;
    }


    @Override
    public void zoomauthaccess(final Activity activity, String code) {

        ApiInterface service =
                ApiClient.getClient().create(ApiInterface.class);
        // The code argument travels as a one-entry body map under the key code.
        HashMap<String,String> zoomauth = new HashMap<>();
        zoomauth.put("code",code);
        Call<ResponseBody> call = service.zoomauthaccess("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"),zoomauth);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // The linked flag is written before the view is told, so the view already sees
                    // isZoomLinked as true inside its success handler.
                    new SharedPrefUtils(activity).saveBoolean("isZoomLinked",true);

                    view.onZoomauthaccessSuccess("Zoom Successfully Integrated");

                }else if(statusCode == 401) {
                    // Empties both tokens and the logged-in flag, calls clear, starts
                    // PagerActivity and finishes this activity. Any exception is caught and
                    // dropped, with no view callback.
                    try {



                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);

                        new SharedPrefUtils(activity).clear();


                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception e){}


                } else {
                    // Other replies and transport failures share one message, so the view cannot
                    // tell them apart.
                    view.onZoomauthaccessFailure("Failed while Integration");
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onZoomauthaccessFailure("Failed while Integration");
            }
        });
    }

    @Override
    public void teamauthaccess(final Activity activity, String code) {

        ApiInterface service =
                ApiClient.getClient().create(ApiInterface.class);

        // Mirrors zoomauthaccess, but calls microsoftAuthorization and marks isTeamLinked instead.
        HashMap<String,String> teamauth = new HashMap<>();
        teamauth.put("code",code);

        Call<ResponseBody> call = service.microsoftAuthorization("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"),teamauth);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    new SharedPrefUtils(activity).saveBoolean("isTeamLinked",true);

                    view.onTeamauthaccessSuccess("Team Successfully Integrated");

                }else if(statusCode == 401) {
                    // On a 401 the same session reset runs as in the other methods. Exceptions are
                    // dropped, and no team callback fires.
                    try {



                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);

                        new SharedPrefUtils(activity).clear();


                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception e){}


                } else {
                    view.onTeamauthaccessFailure("Failed while Integration");
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onTeamauthaccessFailure("Failed while Integration");
            }
        });


    }

    @Override
    public void signOutUser(final Activity activity) {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // Called directly by the view, or from releaseFireBaseToken on the main thread once the
        // Firebase id deletion has been attempted.
        Call<JsonObject> call = service.signOutUser("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"));

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                // 200 signs out, 401 wipes the session; other codes and network failures go to
                // onSignOutFailure.
                if (statusCode == 200) {

                    // The reply body is not read; any 200 reports Logged out.
                    view.onSignOutSuccess("Logged out");

                }else if(statusCode == 401) {
                    // On a 401 the local session is reset and PagerActivity opened, but
                    // onSignOutSuccess is not called, so the view is not told.
                    try {



                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);

                        new SharedPrefUtils(activity).clear();


                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception e){}


                } else {
                    view.onSignOutFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onSignOutFailure("Something went wrong");
            }
        });

    }

    @Override
    public void sendTheRegisteredTokenToWebServer(final Activity activity) {

        ApiInterface service =
                ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,String> postData = new HashMap<>();
        // Depends on getFireBaseToken having stored a token first; after releaseFireBaseToken
        // succeeds, the stored value is an empty string.
        postData.put("FirebaseDeviceId",new SharedPrefUtils(activity).getString("firebasetoken"));
        postData.put("DeviceType","Android");

        // The device token itself is kept out of the log
        Log.e("firebase","DeviceType: "+postData.get("DeviceType"));

        Call<JsonObject> call = service.sendFirebaseId("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"),postData);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // A 200 only logs the reply; this method never informs the view, whatever the
                    // outcome.
                    Log.d("Token","Token Value: 1" +  response.body().toString());

                }
                else if(statusCode == 401)
                {
                    try {



                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);

                        new SharedPrefUtils(activity).clear();


                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception e){}

                }

            }

            // Transport failures are ignored, with no log and no retry.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });




    }



    @Override
    public void releaseFireBaseToken(final Activity activity) {

        // deleteInstanceId blocks on network I/O, so it runs on a new background thread rather
        // than on the caller's.
        new Thread(new Runnable() {
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    // The stored token is emptied only after the delete succeeds. On IOException
                    // it stays, yet the sign-out below still runs.
                    new SharedPrefUtils(activity).saveString("firebasetoken","");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // Posts the call so that signOutUser starts on the main thread, not on this
                    // worker thread, after the delete attempt has finished.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            signOutUser(activity);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }




    @Override
    public void getFireBaseToken(final Activity activity) {
        // The token is fetched asynchronously; this method returns before the listener runs.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the warning is logged and the view is not called, so
                        // onGetFireBaseSuccess means a token was saved.
                        if (!task.isSuccessful()) {
                            Log.w("Firebase", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        String token = task.getResult();

                        // This saved token is the one sendTheRegisteredTokenToWebServer posts as
                        // FirebaseDeviceId.
                        new SharedPrefUtils(activity).saveString("firebasetoken",token);

                        view.onGetFireBaseSuccess();

                    }
                });
    }

    @Override
    public void getPermission(final Activity activity) {



        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);


        Call<Permissions> call = apiService.getPermissions("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<Permissions>() {
            @Override
            public void onResponse(Call<Permissions> call, Response<Permissions> response) {
                int statusCode = response.code();

                if (statusCode == 200) {


                    // Retrofit's converter has already built the Permissions object, and it is
                    // handed to the view as is.
                    Permissions Permission = response.body();
                    view.onPermissionSuccess(Permission);

                }else if(statusCode == 401) {
                    // On a 401 the same reset runs and exceptions are dropped. Other non-200 codes
                    // fall through with no view call and no log.
                    try {



                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);

                        new SharedPrefUtils(activity).clear();


                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception e){}


                }

            }

            @Override
            public void onFailure(Call<Permissions> call, Throwable t) {
                // Transport failures are only logged; in that case the view hears nothing from
                // getPermission.
                Log.e("error","error");

            }
        });



    }

    @Override
    public void getProjectsPermissions(final Activity activity) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);


        Call<JsonArray> call = apiService.getProjectsPermissions("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                int statusCode = response.code();

                if (statusCode == 200) {


                    Gson gS = new Gson();
                    // The anonymous subclass captures List<ProjPermissionMain> as a runtime Type.
                    // With a raw List, Gson would build maps instead of ProjPermissionMain items.
                    Type listType = new TypeToken<List<ProjPermissionMain>>() {
                    }.getType();


                    // Converts the already-parsed JsonArray tree without reading text again. An
                    // empty array gives an empty list and a logged size of 0.
                    List<ProjPermissionMain> projPermissionMains = gS.fromJson(response.body(), listType);
                    Log.e("projPermiss size",projPermissionMains.size()+"");

                    view.onProjectPermissionSuccess(projPermissionMains);

                }else if(statusCode == 401) {
                    try {



                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);

                        new SharedPrefUtils(activity).clear();


                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception e){

                        // Unlike the other 401 branches, an exception during the reset here is
                        // reported to the view as Error.
                        view.onProjectPermissionFailure("Error");

                    }


                } else {

                    // Other status codes share the Error text with a failed reset and with
                    // transport failures.
                    view.onProjectPermissionFailure("Error");

                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.e("error","error");
                view.onProjectPermissionFailure("Error");

            }
        });

    }

    /**
     * Writes a string to the debug log in chunks of at most 4000 characters, because logcat cuts
     * longer single entries short. Each call logs the first 4000 characters and recurses on the
     * rest. A 9500-character string logs 4000, 4000 and 1500; a string of 4000 characters or fewer
     * is logged once.
     */
    public static void longLog(String str) {
        if (str.length() > 4000) {
            Log.d("dd", str.substring(0, 4000));
            longLog(str.substring(4000));
        } else
            Log.d("dd", str);
    }
}
