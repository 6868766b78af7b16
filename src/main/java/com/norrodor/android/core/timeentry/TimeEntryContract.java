package com.norrodor.android.core.timeentry;

import android.app.Activity;

import com.norrodor.android.model.TaskValues;

/**
 * View callbacks and requests for logging time against a task. TimeEntryPresenter calls only
 * onGetTaskObjectSuccess, with the fetched task as JSON text.
 */
public interface TimeEntryContract {
    interface View{
        void onGetTaskObjectSuccess(String s);

        void onGetTaskObjectFailure(String msg);

        void onTimeEntrySuccess(String s);

        void onTimeEntryFailure(String msg);
    }

    interface Presenter{

        void getTaskObject(Activity context, TaskValues taskValues);

        void saveTimeEffortAdd();
    }
}
