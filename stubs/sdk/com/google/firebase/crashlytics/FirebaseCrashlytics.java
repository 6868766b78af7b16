// Stand-in for Firebase Crashlytics (firebase-crashlytics; needs its server): only the members the app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Writes the breadcrumbs to the log (there is no crash server here). */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
