// Stand-in for MSAL, the Microsoft Authentication Library (needs Azure AD and a broker, cannot run here): only the members the app calls.
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.UUID;

/**
 * Interactive sign-in: the account the user signs in with is the one set with {@link #setAccount}
 * (by a test or the start); with none set, the sign-in ends as cancelled. The callback is called
 * on the main thread.
 */
public class PublicClientApplication {
    private static volatile IAccount account;

    public static void setAccount(IAccount signedIn) {
        account = signedIn;
    }

    public static void acquireToken(Activity activity, String[] scopes, String loginHint, AuthenticationCallback callback) {
        IAccount picked = account;
        activity.runOnUiThread(() -> {
            if (picked == null) {
                callback.onCancel();
                return;
            }
            String token = UUID.randomUUID().toString();
            callback.onSuccess(new IAuthenticationResult() {
                @Override
                public IAccount getAccount() { return picked; }

                @Override
                public String getAccessToken() { return token; }
            });
        });
    }
}
