/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every write goes
 * through apply, which saves to disk in the background while later reads in this process already
 * see the new value.
 */
package com.norrodor.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store (session tokens, user and team details, cached lists). A missing
 * string reads as "", a missing flag as false and a missing number as 0.
 */
public class SharedPrefUtils {

    private static final String PREFS_NAME = "ntask_prefs";

    private final SharedPreferences preferences;

    public SharedPrefUtils(Context context) {
        // The application context keeps this object from holding on to an activity. The passed
        // context is used only when there is no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void clear() {
        // Removes every key in the file, not only the session ones.
        preferences.edit().clear().apply();
    }
}
