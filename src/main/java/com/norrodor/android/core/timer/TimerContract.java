/*
 * Declares the link between a timer screen and its presenter. The Presenter side starts, stops or
 * reads the running task timer for an Activity. The View side gets each outcome through a matching
 * success or failure callback.
 */
package com.norrodor.android.core.timer;

import android.app.Activity;

import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.timer.GetStartedTaskTimeResponse;
import com.norrodor.android.model.timer.StartTaskTimeResponse;

import java.util.HashMap;

public interface TimerContract {

    interface View {
        void onGetStartedTaskTimeSuccess(GetStartedTaskTimeResponse getStartedTaskTimeResponse);
        void onGetStartedTaskTimeFailure(String errorMsg);
        void onStartTaskTimeSuccess(StartTaskTimeResponse startTaskTimeResponse);
        void onStartTaskTimeFailure(String errorMsg);
        /**
         * The stop result arrives as an Entity from the task listing model, not as a
         * timer-specific response type.
         */
        void onStopTaskTimeSuccess(Entity stopTaskTimeResponse);
        void onStopTaskTimeFailure(String errorMsg);
    }

    interface Presenter {
        void getStartedTaskTime(Activity activity);
        void stopTaskTime(Activity activity, HashMap<String, String> map);
        void startTaskTime(Activity activity, HashMap<String, String> map);
    }
}
