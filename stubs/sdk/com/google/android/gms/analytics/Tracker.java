// Stand-in for Google Analytics (play-services-analytics; needs Play services and its server): only the members the app calls.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Logs the hits it is sent (there is no analytics server here). */
public class Tracker {
    private final String trackingId;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> h = new HashMap<>(fields);
        h.putAll(hit);
        Log.d("Tracker", trackingId + " " + h);
    }
}
