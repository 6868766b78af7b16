package com.norrodor.android.authentication;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the Microsoft account remembered for enterprise sign-in from the app's preferences.
 */
public class AppSettings {

    private static final String PREFS_NAME = "app_account";
    private static final String KEY_UPN = "upn";
    private static final String KEY_AAD_ID = "aadId";
    private static final String KEY_TENANT_ID = "tenantId";
    private static final String KEY_AUTHORITY = "authority";

    /**
     * Returns the remembered account, or null when none is stored.
     */
    public static AppAccount getAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String upn = prefs.getString(KEY_UPN, null);
        if (upn == null) {
            return null;
        }
        return new AppAccount(upn, prefs.getString(KEY_AAD_ID, null),
                prefs.getString(KEY_TENANT_ID, null), prefs.getString(KEY_AUTHORITY, null));
    }
}
