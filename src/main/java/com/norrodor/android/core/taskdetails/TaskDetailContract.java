/*
 * Pairs a presenter that fetches one task by id or updates it from a map of changed values with a
 * view told of each outcome through success or failure callbacks.
 */
package com.norrodor.android.core.taskdetails;

import android.app.Activity;

import com.norrodor.android.model.task.tasklisting.Entity;

import java.util.HashMap;

public interface TaskDetailContract {

    interface View {

       void onGetDetailSuccess(Entity datum);

       void onGetDetailFailure(String message);

       void onUpdateTaskSuccess(Entity datum);

       void onUpdateTaskFailure(String message);


    }

    interface Presenter {

        void getTaskDetails(Activity mActivity, String TaskID);
        void updateTask(Activity mActivity, Entity Data, HashMap<String, String> hashMap);

    }
}
