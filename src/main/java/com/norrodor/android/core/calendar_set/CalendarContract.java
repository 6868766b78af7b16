/*
 * Declares the contract for sending calendar updates for a task or an issue, with the view
 * receiving a success or failure message.
 */
package com.norrodor.android.core.calendar_set;

import android.app.Activity;

public interface CalendarContract {
    public interface View {
        void onGettingCalendarupdateSuccess(String message);

        void onGettingCalendarupdateFailure(String message);
    }

    public interface Presenter {
        void CalendarSet(Activity activity, String TaskID);

        void CalendarSet_Issue(Activity activity, String TaskID);
    }
}
