/*
 * Changes a task's colour code by fetching the task by id, replacing the colour on the received
 * entity and passing it to saveNewData. Status 401 clears the stored session and returns to
 * PagerActivity. Other statuses and transport failures show a retry message.
 */
package com.norrodor.android.core.options;

import android.app.Activity;

import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OptionsPresenter implements OptionsContract.Presenter {

    private OptionsContract.View view;

    public OptionsPresenter(OptionsContract.View view) {
        this.view = view;
    }

    @Override
    public void SetColorP(Activity taskBaseActivity, String id, String userId, String colorcode) {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The task is fetched by id rather than taken from the caller, so the colour is applied to
        // the server's copy of the task.
        Call<Entity> call = mApiInterface.getTaskByIdForMobile("Bearer " + new SharedPrefUtils(taskBaseActivity).getString("loginAccessToken"), id);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statuscode = response.code();
                if (statuscode == 200) {
                    Entity entity = response.body();
                    // Only the colour field is changed; every other field keeps the value the
                    // server sent.
                    entity.setColorCode(colorcode);
                    saveNewData(taskBaseActivity, entity);
                } else if (statuscode == 401) {
                    // Session expired: clear stored credentials and return to the start screen
                    try {
                        // Empty tokens and a false login flag are written before preferences are
                        // cleared; the activity is then finished so the user cannot go back to it.
                        // Any exception is ignored.
                        new SharedPrefUtils(taskBaseActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(taskBaseActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(taskBaseActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(taskBaseActivity).clear();
                        PagerActivity.startActivity(taskBaseActivity);
                        taskBaseActivity.finish();
                    } catch (Exception ignore) {

                    }
                } else {
                    view.onGetFailureMessage("Something Went Wrong. Please Try Again");

                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                view.onGetFailureMessage("Something Went Wrong. Please Try Again");

            }
        });

    }

    /**
     * SetColorP calls this from its 200 branch with the entity whose colour code has already been
     * replaced.
     */
    public void saveNewData(Activity taskBaseActivity, Entity entity) {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
    }
}
