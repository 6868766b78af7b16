/*
 * Pairs a user id with a colour code string, both read and written by Gson through getters and
 * setters. The code is kept as text and is never parsed or checked here, so any format check falls
 * to the reader.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the colour one user gave an item.
 */
public class UserColor {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
