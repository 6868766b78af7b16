/*
 * Declares the two sides of deleting a time entry: a presenter that takes the entry id, and a view
 * that hears the outcome.
 */
package com.norrodor.android.core.delete_time_entry;

import android.app.Activity;

import com.norrodor.android.model.task.tasklisting.Entity;

public interface DeleteTimeEntryContract {

    interface View{
        void onDeleteTimeEntrySuccess(String msg, String id, Entity response);
        void onDeleteTimeEntryFailure(String msg);
    }

    interface  Presenter{
        void deleteTimeEntry(Activity activity, String id);

    }
}
