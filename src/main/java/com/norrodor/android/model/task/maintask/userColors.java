/*
 * Pairs a user id with a color code, both Strings under the JSON keys "userId" and "colorCode";
 * because it is Serializable and holds only Strings, an instance can be passed whole in a Bundle
 * or an Intent extra.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class userColors implements Serializable {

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
