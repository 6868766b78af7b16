/*
 * Links the activity log screen to a presenter that loads log entries for a given type.
 * unSubscribe lets the screen cancel an outstanding load.
 */
package com.norrodor.android.core.activitylog;

import android.app.Activity;

import com.norrodor.android.model.ActivityLogData;

import java.util.List;

public interface ActivityLogContract {

    interface View {
        void onGetSuccessMessage(List<ActivityLogData> listactivitylog);
        void onGetFailureMessage(String message);
    }

    interface Presenter {
        public void getActivityLog(Activity activity,String type);
        public void unSubscribe();
    }
}
