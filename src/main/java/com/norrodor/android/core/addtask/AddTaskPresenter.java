/*
 * Submits a new task to the backend and sends the outcome to the view. addTask reads the stored
 * access token, queues the create call, and on status 200 passes the task from the response body
 * to onAddTaskSuccess. A 400 forwards the server's message field. A 401 wipes the stored
 * credentials and sends the user to PagerActivity. Other statuses and network failures report a
 * generic message. Results arrive asynchronously, after addTask has returned.
 */
package com.norrodor.android.core.addtask;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.norrodor.android.model.task.createtask.CreateUserTaskResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTaskPresenter implements AddTaskContract.Presenter {
    AddTaskContract.View view;

    public AddTaskPresenter(AddTaskContract.View view) {
        this.view = view;
    }

    @Override
    public void addTask(Activity activity, Entity task) throws JSONException {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        final SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(activity);
        String accessToken = sharedPrefUtils.getString("loginAccessToken");

        // Logs the serialized task at error level before each submission.
        Log.e("json", new Gson().toJson(task));

        retrofit2.Call<CreateUserTaskResponse> call = api.createUserTask("Bearer " + accessToken, task);
        call.enqueue(new Callback<CreateUserTaskResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CreateUserTaskResponse> call, Response<CreateUserTaskResponse> response) {
                if (response.code() == 200) {
                    // A null body makes getTask throw, and the catch turns that into the generic
                    // failure message.
                    try {
                        CreateUserTaskResponse userTaskResponse = response.body();
                        view.onAddTaskSuccess(userTaskResponse.getTask());

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.onAddTaskFailure("Task not added");

                    }

                } else {
                    // Any exception while reading the error body gives the view the generic
                    // failure message.
                    try {
                        // Exceptions raised while reading the error body lead to the generic
                        // failure message.
                        if (response.code() == 400) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            // The message value is passed on as text; a 400 body without a message
                            // field ends with no view callback.
                            if (jsonObject.has("message"))
                                view.onAddTaskFailure(jsonObject.get("message").toString());
                        } else if (response.code() == 401) {
                            // The tokens are blanked, isloggedin is reset and the whole store is
                            // cleared before navigating, so the restarted flow finds no stored
                            // session.
                            sharedPrefUtils.saveString("loginAccessToken", "");
                            sharedPrefUtils.saveString("refreshToken", "");
                            sharedPrefUtils.saveBoolean("isloggedin", false);
                            sharedPrefUtils.clear();
                            PagerActivity.startActivity(activity);
                            // Finishing the current activity removes it once PagerActivity has
                            // been started.
                            activity.finish();
                        } else {
                            view.onAddTaskFailure("Task not added");
                        }

                    } catch (Exception e) {
                        view.onAddTaskFailure("Task not added");
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<CreateUserTaskResponse> call, Throwable t) {
                // A network or conversion failure reports the same generic text as a rejected
                // response.
                view.onAddTaskFailure("Task not added");
            }
        });
    }
}
