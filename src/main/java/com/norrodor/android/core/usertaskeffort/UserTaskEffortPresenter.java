/*
 * Sends an entered effort of hours and minutes for one task to the server in the background and
 * reports the outcome to the view given at construction. On success the returned task entity is
 * also written to the shared static Constants.getTaskByIdData before the view hears of it. A 401
 * reply ends the session and returns to PagerActivity. Every failure, including 401, reaches the
 * view with an empty message.
 */
package com.norrodor.android.core.usertaskeffort;

import android.app.Activity;

import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserTaskEffortPresenter implements UserTaskEffortContract.Presenter {
    UserTaskEffortContract.View view;

    public UserTaskEffortPresenter(UserTaskEffortContract.View view) {
        this.view = view;
    }

    @Override
    public void saveEntry(final Activity activity, Entity entity, Integer hours, Integer minutes) {
        // Both values are sent as text, and string concatenation turns a null hours or minutes
        // into the text null.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("effortMins", "" + minutes);
        hashMap.put("effortHrs", "" + hours);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The stored access token is sent as a bearer token, and the 401 case below blanks it.
        String authorization = "Bearer" + " " + new SharedPrefUtils(activity).getString("loginAccessToken");

        Call<UpdateTaskByIdResponse> call = apiService.updateTaskById(authorization, entity.getTaskId(), hashMap);
        call.enqueue(new Callback<UpdateTaskByIdResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskByIdResponse> call, Response<UpdateTaskByIdResponse> response) {
                int responseCode = response.code();
                switch (responseCode) {
                    case 200:
                        // The cache is set before the view callback, so code run from
                        // onSaveEntrySuccess already finds the new entity there.
                        Constants.getTaskByIdData = response.body().getEntity();
                        view.onSaveEntrySuccess(response.body().getEntity());
                        break;
                    case 401:
                        // The tokens and login flag are blanked, all preferences are cleared, and
                        // the user is sent to PagerActivity. Any exception here is swallowed, so
                        // the view is still told of the failure.
                        try {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                        } catch (Exception ignored) {
                        }
                        view.onSaveEntryFailure("");
                        break;
                    default:
                        view.onSaveEntryFailure("");
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskByIdResponse> call, Throwable t) {
                view.onSaveEntryFailure("");
            }
        });
    }
}
