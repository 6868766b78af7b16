/*
 * Read-only Gson model of a social sign-in answer: a status code and a nested Data with the token
 * pair. Unlike Duplicate, it has no success flag, message or error text.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a social sign-in answer: status 200 carries the tokens, 404 means no account yet, 300 a
 * duplicate account.
 */
public class ExternalLoginModel {

    /**
     * A boxed Integer, so an absent status is null and unboxing it throws.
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

    public static class Data {

        /**
         * Maps the snake_case token keys onto camelCase fields.
         */
        @SerializedName("access_token")
        @Expose
        private String accessToken;

        @SerializedName("refresh_token")
        @Expose
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
