package com.norrodor.android.core.timeentry;

import android.app.Activity;

import com.google.gson.Gson;
import com.norrodor.android.model.TaskValues;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a task by id and overlays effort values taken from TaskValues. Nothing is sent back; the
 * merged task is passed to the view as JSON text.
 */
public class TimeEntryPresenter implements TimeEntryContract.Presenter {

    TimeEntryContract.View timeEntryView;

    public TimeEntryPresenter(TimeEntryContract.View timeEntryView) {
        this.timeEntryView = timeEntryView;
    }

    @Override
    public void getTaskObject(final Activity context, final TaskValues taskValues) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String taskid = getTaskID(taskValues.getTaskName());
        apiInterface.getTaskByIdForMobile("Bearer "+new SharedPrefUtils(context).getString("loginAccessToken"),taskid)
                .enqueue(new Callback<Entity>() {
                    @Override
                    public void onResponse(Call<Entity> call, Response<Entity> response) {

                        int statusCode= response.code();
                        if ( statusCode == 200){
                            Entity entity=response.body();
                            entity.getEffortMins();
                            entity.getEffortHrs();

                            // The effort values are merged only into this fetched entity. It is
                            // not saved, only passed on to the view.
                            addTaskData(context,entity,taskValues);
                            timeEntryView.onGetTaskObjectSuccess(new Gson().toJson(entity));
                        }else if(statusCode==401){

                            // Session expired: clear stored credentials and return to the start screen
                            try {
                                new SharedPrefUtils(context).saveString("loginAccessToken", "");
                                new SharedPrefUtils(context).saveString("refreshToken", "");
                                new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                                new SharedPrefUtils(context).clear();

                                PagerActivity.startActivity(context);
                                context.finish();
                            }catch (Exception e){

                            }
                        }
                    }

                    // A network failure is ignored, and no view callback follows.
                    @Override
                    public void onFailure(Call<Entity> call, Throwable t) {

                    }
                });
    }

    /**
     * Copies both effort fields onto the entity. A zero input sets zero, so the values always end
     * up exactly as given: 2 h 0 min yields effortHrs 2 and effortMins 0. Negative values are
     * copied unchecked.
     */
    public void addTaskData(Activity context, Entity entity, TaskValues taskValues) {

        if (taskValues.getEffortHrs() != 0) {
            entity.setEffortHrs(taskValues.getEffortHrs());
        } else {
            entity.setEffortHrs(0);
        }
        if (taskValues.getEffortMins() != 0) {
            entity.setEffortMins(taskValues.getEffortMins());
        } else {
            entity.setEffortMins(0);
        }
    }

    // Lookup of the task id by name is not implemented; always yields an empty id
    private String getTaskID(String pageName) {
        return "";
    }

    @Override
    public void saveTimeEffortAdd() {

    }
}
