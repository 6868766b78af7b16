// Stand-in for Google sign-in (play-services-auth; needs Play services, cannot run here): only the members the app calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Unlike the real default, which asks for the basic profile, this one starts with profile off,
     * and the options are only stored, with nothing reading them back.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false, false);

    private final String serverClientId;
    private final boolean email;
    private final boolean profile;

    private GoogleSignInOptions(String serverClientId, boolean email, boolean profile) {
        this.serverClientId = serverClientId;
        this.email = email;
        this.profile = profile;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean email;
        private boolean profile;

        public Builder(GoogleSignInOptions from) {
            serverClientId = from.serverClientId;
            email = from.email;
            profile = from.profile;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, email, profile);
        }
    }
}
