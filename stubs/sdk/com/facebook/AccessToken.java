// Stand-in for the Facebook Android SDK login (needs the Facebook app/server, cannot run here): only the members the app calls.
package com.facebook;

/** A Facebook access token of a user. */
public class AccessToken {
    private static volatile AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() { return token; }

    public String getUserId() { return userId; }
}
