/*
 * Read-only Gson model of a sign-in answer: an OTP flag, the user's identity, a state, and the
 * access and refresh tokens. requireOTP is a string, not a boolean, so callers compare its text.
 */
package com.norrodor.android.model.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Token {

    @SerializedName("requireOTP")
    @Expose
    private String requireOTP;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("state")
    @Expose
    private String state;

    public String getRequireOTP() {
        return requireOTP;
    }

    public String getEmail() {
        return email;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getState() {
        return state;
    }
}
