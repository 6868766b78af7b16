/*
 * Read-only Gson model of the link-account answer: status, success and message at the top, and a
 * nested Data holding either the two tokens or an error text.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of linkexternalaccountmobile: status 200 (with success and the tokens), 400 or 404 with
 * data.error.
 */
public class Duplicate {

    /**
     * A boxed Integer, so a missing status is null; comparing it with == 200 unboxes it and
     * throws, while equals does not.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the JSON has no data, so getData().getError() needs a null check first.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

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
