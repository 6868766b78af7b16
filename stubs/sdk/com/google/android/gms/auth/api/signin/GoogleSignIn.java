// Stand-in for Google sign-in (play-services-auth; needs Play services, cannot run here): only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The account the user picks on the Google sign-in screen is the one set with {@link #setAccount}
 * (by a test or the start); with none set, the sign-in ends as cancelled.
 */
public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static volatile GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static void setAccount(GoogleSignInAccount picked) {
        account = picked;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount picked = account;
        if (picked == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "No Google account chosen")));
        }
        return Tasks.forResult(picked);
    }
}
