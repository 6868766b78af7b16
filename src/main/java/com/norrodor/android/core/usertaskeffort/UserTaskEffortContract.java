/*
 * Pairs a view, told of a saved task entity or a failure message, with a presenter that saves
 * hours and minutes of effort for a task.
 */
package com.norrodor.android.core.usertaskeffort;

import android.app.Activity;

import com.norrodor.android.model.task.tasklisting.Entity;

import org.json.JSONException;

public interface UserTaskEffortContract {
    interface View {
        void onSaveEntrySuccess(Entity entity);

        void onSaveEntryFailure(String msg);
    }

    interface Presenter {
        void saveEntry(Activity activity, Entity entity, Integer hours, Integer minutes) throws JSONException;
    }
}
