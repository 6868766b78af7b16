/*
 * Sends create and delete requests for a repeating task schedule through the shared Retrofit
 * client and forwards each outcome to the view given at construction. Each request carries the
 * stored access token as a Bearer header and runs asynchronously through enqueue, so the view
 * callbacks arrive later, on the main thread by Retrofit's Android default. Both requests count
 * only status 200 as success. Delete handles 401 by signing the user out, while repeatTask
 * forwards the server's error message for any non-200 status.
 */
package com.norrodor.android.core.repeattask;

import android.app.Activity;
import android.util.Log;

import com.norrodor.android.model.repeattask.RepeatTaskModel;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepeatTaskrPresenter implements RepeatTaskContract.Presenter {
    /**
     * Receives every callback from both requests.
     */
    RepeatTaskContract.View registerView;
    private Disposable disposable;


    public RepeatTaskrPresenter(RepeatTaskContract.View workSpaceView) {
        this.registerView = workSpaceView;

    }

    @Override
    public void deleteRepeatTask(Activity activity, String repeatTaskModelListString) {

        Call<Entity> call;
        // The token is read from shared preferences on each call, so a token saved after login is
        // used without recreating the presenter.
        call = ApiClient.getClient().create(ApiInterface.class).DeleteTaskSchedule( "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), repeatTaskModelListString);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();
                // Only 200 counts as success. A 401 ends the session, and any other status is
                // reported to the view as a failure.
                if (statusCode == 200) {
                    // The parsed body is passed through without a null check.
                    registerView.onDeleteRepeatTaskSuccess(response.body());
                } else if (statusCode == 401){

                    // Session expired: clear stored credentials and return to the start screen
                    try {
                        // Each line builds its own SharedPrefUtils; the token fields and login
                        // flag are blanked first, then clear() wipes the remaining preferences.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        // finish() removes the current screen from the back stack, so back
                        // navigation from the start screen cannot return to it.
                        activity.finish();
                    }catch (Exception ex){

                    }
                 } else {
                    registerView.onDeleteRepeatTaskFailure("Something Went Wrong. Please Try Again");
                 }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                // Network errors, timeouts and body conversion errors end here, with the same text
                // as an unexpected status.
                registerView.onDeleteRepeatTaskFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    @Override
    public void repeatTask(Activity activity, RepeatTaskModel repeatTaskModelList) {
        Call<Entity> call;
        // Uses the same Bearer header construction as deleteRepeatTask, with the model handed to
        // the repeatTask endpoint.
        call = ApiClient.getClient().create(ApiInterface.class).repeatTask( "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), repeatTaskModelList);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // An exception thrown from inside onRepeatTaskSuccess is caught and reported
                    // as a failure, so the view can get a failure call after a partly run success
                    // handler.
                    try {
                        registerView.onRepeatTaskSuccess(response.body());

                    } catch (Exception e) {
                        registerView.onRepeatTaskFailure("Please try again");
                    }
                }

                else {
                    // For other statuses, the server's JSON "message" is passed to the view. A
                    // body without that field produces no callback; one that is not JSON or cannot
                    // be read is logged and reported with the generic failure message.
                    JSONObject jobject;
                    try {
                        // string() reads and consumes the error stream. Status 401 lands here like
                        // any other non-200 status, and no sign-out happens on this path.
                        jobject = new JSONObject(response.errorBody().string());
                        if (jobject.has("message")) {
                            // For an error body {"message":"Invalid schedule"} the view receives
                            // the text Invalid schedule.
                            String errorMessage = jobject.getString("message");
                            registerView.onRepeatTaskFailure(errorMessage);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        registerView.onRepeatTaskFailure("Please try again");
                    } catch (IOException e) {
                        e.printStackTrace();
                        registerView.onRepeatTaskFailure("Please try again");
                    }
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                // Transport failures are logged under the RegMsgServer tag before the view is
                // told.
                Log.d("RegMsgServer","Fail");
                registerView.onRepeatTaskFailure("Please try again");
            }
        });

    }
}
