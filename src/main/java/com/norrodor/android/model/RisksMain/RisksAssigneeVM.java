/*
 * Gson model of one assignee entry: user id, full name and image URL, all plain strings with
 * getters and setters, the same shape as RiskOwnerVM.
 */
package com.norrodor.android.model.RisksMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RisksAssigneeVM {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * Stored exactly as sent; no base URL is added or checked here.
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
