/*
 * Gson model of a two-level JSON reply: an integer status and a nested Data object whose three
 * string fields come from snake_case keys. Both levels expose getters only, so Java code reads but
 * does not build these objects.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the social sign-up answer: status 400 carries data.error, otherwise data holds the tokens.
 */
public class SocialMedia {

    /**
     * Boxed Integer, null when absent, so a check such as status == 400 unboxes it and throws
     * NullPointerException on null.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing SocialMedia instance.
     */
    public static class Data {

        /**
         * The annotation maps the snake_case key "access_token" to this camelCase field; renaming
         * the field alone keeps the mapping.
         */
        @SerializedName("access_token")
        @Expose
        private String accessToken;

        @SerializedName("refresh_token")
        @Expose
        private String refreshToken;

        @SerializedName("error")
        @Expose
        private String error;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getError() {
            return error;
        }
    }
}
