/*
 * Loads one task's details and saves edits to a task through asynchronous Retrofit calls,
 * reporting results to the view passed at construction. A successful load writes the task's owner
 * id and title into shared preferences before the view hears about it. Both calls send the stored
 * access token as a Bearer header. On 401, both blank the login state, start PagerActivity and
 * finish the activity.
 */
package com.norrodor.android.core.taskdetails;

import android.app.Activity;
import android.util.Log;

import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskDetailPresenter implements TaskDetailContract.Presenter {

    /**
     * The only receiver of results. It is set once in the constructor and never replaced.
     */
    TaskDetailContract.View taskDetailView;

    public TaskDetailPresenter(TaskDetailContract.View taskDetailView) {
        this.taskDetailView = taskDetailView;
    }



    @Override
    public void getTaskDetails(final Activity mActivity, String TaskID) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        if(mActivity!=null) {
            Log.d("DetToken", "Bearer <redacted>");
        }

        Call<Entity> call = apiService.getTaskByIdForMobile("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"),  TaskID);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                  Entity Data = response.body();
                  // Both keys are saved before onGetDetailSuccess runs, so code in that callback
                  // that reads ownerId or taskName sees this task's values. Each later load
                  // overwrites them.
                  new SharedPrefUtils(mActivity).saveString("ownerId", Data.getOwnerId());
                  new SharedPrefUtils(mActivity).saveString("taskName", Data.getTaskTitle());
                  taskDetailView.onGetDetailSuccess(Data);
                }
                else if (statusCode == 401) {

                    // Exceptions from this logout sequence are swallowed, so after a 401 the view
                    // receives no callback at all.
                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }

                }
                else {
                    taskDetailView.onGetDetailFailure("Something went wrong");
                }
            }
            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                taskDetailView.onGetDetailFailure("Something went wrong");
            }
        });
    }

    @Override
    public void updateTask(Activity mActivity, Entity data, HashMap<String, String> hashMap) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<UpdateTaskByIdResponse> call = apiService.updateTaskById("Bearer " +new SharedPrefUtils(mActivity).getString("loginAccessToken"), data.getTaskId(), hashMap);
        call.enqueue(new Callback<UpdateTaskByIdResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskByIdResponse> call, Response<UpdateTaskByIdResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The view receives the entity inside the update response, not the data object
                    // passed in, so it gets the server's copy after the change.
                    taskDetailView.onUpdateTaskSuccess(response.body().getEntity());
                } else if (statusCode == 401) {

                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }

                }

                else {
                    // An HTTP error status and a transport failure produce different messages, so
                    // the shown text tells which of the two happened.
                    taskDetailView.onUpdateTaskFailure("Error. Please try again");
                }
            }
            @Override
            public void onFailure(Call<UpdateTaskByIdResponse> call, Throwable t) {
                taskDetailView.onUpdateTaskFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

}
