// Stand-in for Firebase Authentication (firebase-auth, Apple sign-in; needs Play services and the Firebase server): only the members the app calls.
package com.google.firebase.auth;

import java.util.Collections;
import java.util.Map;

/** What the provider told about the user (its profile map, e.g. "email"). */
public class AdditionalUserInfo {
    private final String providerId;
    private final Map<String, Object> profile;

    AdditionalUserInfo(String providerId, Map<String, Object> profile) {
        this.providerId = providerId;
        this.profile = profile == null ? Collections.emptyMap() : profile;
    }

    public String getProviderId() { return providerId; }

    public Map<String, Object> getProfile() { return profile; }
}
