// Stand-in for Firebase Authentication (firebase-auth, Apple sign-in; needs Play services and the Firebase server): only the members the app calls.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * The account the user signs in with at the provider is the one set with {@link #setAccount}
 * (by a test or the start); with none set, the sign-in fails as cancelled.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static volatile FirebaseUser account;
    private static volatile Map<String, Object> accountProfile;
    private FirebaseUser currentUser;

    public static void setAccount(FirebaseUser user, Map<String, Object> profile) {
        account = user;
        accountProfile = profile;
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** No sign-in is ever left pending across a restart here. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public synchronized Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        FirebaseUser user = account;
        if (user == null) {
            return Tasks.forException(new IllegalStateException("Sign-in with " + provider.getProviderId() + " was cancelled"));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user, new AdditionalUserInfo(provider.getProviderId(), accountProfile)));
    }
}
