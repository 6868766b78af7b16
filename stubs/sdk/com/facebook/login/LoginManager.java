// Stand-in for the Facebook Android SDK login (needs the Facebook app/server, cannot run here): only the members the app calls.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

/**
 * The account the user logs in with on Facebook is the one set with {@link #setAccount} (by a
 * test or the start): its token and its "me" profile (id, first_name, last_name, email, picture).
 * With none set, the login ends as cancelled.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static volatile AccessToken accountToken;
    private static volatile JSONObject accountProfile;

    public static void setAccount(AccessToken token, JSONObject profile) {
        accountToken = token;
        accountProfile = profile;
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logIn(Collection<String> permissions, FacebookCallback<LoginResult> callback) {
        AccessToken token = accountToken;
        if (token == null) {
            if (callback != null) callback.onCancel();
            return;
        }
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) callback.onSuccess(new LoginResult(token));
    }

    /** The profile behind a token (null for an unknown or missing token). */
    public JSONObject profileFor(AccessToken token) {
        AccessToken known = accountToken;
        if (token == null || known == null || !known.getToken().equals(token.getToken())) return null;
        return accountProfile;
    }
}
