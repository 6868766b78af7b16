package com.norrodor.android.authentication;

import android.app.Activity;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

/**
 * Interactive Microsoft sign-in (MSAL) for enterprise SSO.
 */
public class MSALUtil {

    /**
     * Starts an interactive token request for the scopes, pre-filled with loginHint when it is
     * given; the result arrives on callback.
     */
    public static void acquireToken(Activity fromActivity, String[] scopes, String loginHint, AuthenticationCallback callback)
            throws MsalException, InterruptedException {
        PublicClientApplication.acquireToken(fromActivity, scopes, loginHint, callback);
    }
}
