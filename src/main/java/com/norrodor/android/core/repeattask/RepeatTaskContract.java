/*
 * Defines the repeat-task screen's two sides: the presenter takes a request from an activity, and
 * the view receives an Entity or a message text for each outcome.
 */
package com.norrodor.android.core.repeattask;

import android.app.Activity;

import com.norrodor.android.model.repeattask.RepeatTaskModel;
import com.norrodor.android.model.task.tasklisting.Entity;

public interface RepeatTaskContract {
    interface View{
        void onRepeatTaskSuccess(Entity repeatTaskModelList);

        void onRepeatTaskFailure(String message);

        void onDeleteRepeatTaskSuccess(Entity entity);

        void onDeleteRepeatTaskFailure(String message);
}
    interface Presenter{
        void repeatTask(Activity activity, RepeatTaskModel repeatTaskModelList);

        /**
         * The string is passed unchanged to the delete endpoint as the schedule identifier.
         */
        void deleteRepeatTask(Activity activity, String repeatTaskModelList);
    }
}
