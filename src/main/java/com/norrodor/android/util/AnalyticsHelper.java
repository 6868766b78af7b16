/*
 * Sends one screen-view hit to Google Analytics. It takes the application's default tracker, sets
 * the given screen name on it and sends a built screen-view event.
 */
package com.norrodor.android.util;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norrodor.android.NtaskApplication;

public class AnalyticsHelper {
    private static Tracker mTracker;
    public static void analyticsScreenTracking(Activity mActivity, String screenName) {

        // Throws ClassCastException if the activity's application is not an NtaskApplication.
        NtaskApplication application = (NtaskApplication) mActivity.getApplication();
        if (mTracker != null) {
            mTracker = null;
        }
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
