// Stand-in for Google Analytics (play-services-analytics; needs Play services and its server): only the members the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers (for the application's getDefaultTracker). */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
