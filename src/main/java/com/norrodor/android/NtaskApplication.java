package com.norrodor.android;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds the analytics tracker that screens report their views to.
 */
public class NtaskApplication extends Application {

    private static final String TRACKING_ID = "UA-00000000-0";

    private Tracker tracker;

    /** The app's tracker, created on first use. */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return tracker;
    }
}
