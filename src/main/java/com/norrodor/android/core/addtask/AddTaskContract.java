/*
 * Declares the contract for creating a task: the presenter submits a task entity, and the view
 * receives the created entity or a failure message.
 */
package com.norrodor.android.core.addtask;

import android.app.Activity;

import com.norrodor.android.model.task.tasklisting.Entity;

import org.json.JSONException;

public interface AddTaskContract {
    public interface View {
        void onAddTaskSuccess(Entity entity);
        void onAddTaskFailure(String message);

    }

    public interface Presenter {
        /**
         * Callers must handle JSONException.
         */
        void addTask(Activity activity, Entity task) throws JSONException;

    }
}
