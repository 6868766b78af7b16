/*
 * Reads and writes one integer setting, the cache location, in the private "app_prefs"
 * SharedPreferences file.
 */
package com.norrodor.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static final String PREFS_FILE = "app_prefs";

    private static final String KEY_CACHE_LOCATION = "key_cache_location";

    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public void setCacheLocation(int cacheLocation) {
        // commit() writes to disk synchronously, so this call blocks its thread until the write
        // finishes.
        prefs.edit().putInt(KEY_CACHE_LOCATION, cacheLocation).commit();
    }

    public int getCacheLocation() {
        // Returns 0 when no value has been stored yet.
        return prefs.getInt(KEY_CACHE_LOCATION, 0);
    }

}
