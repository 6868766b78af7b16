package com.norrodor.android.model.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetSSOConfiguration: whether the user's domain has an SSO setup, its message, and
 * whether it goes through Intune.
 */
public class SSOConfig {

    @SerializedName("found")
    @Expose
    private boolean found;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getFound() {
        return found;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("isIntuneEnabled")
        @Expose
        private boolean isIntuneEnabled;

        public boolean getIsIntuneEnabled() {
            return isIntuneEnabled;
        }
    }
}
