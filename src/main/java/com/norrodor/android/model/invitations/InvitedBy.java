/*
 * Read-only Gson model of who sent an invitation: a full name and an image URL, each null when
 * missing from the JSON.
 */
package com.norrodor.android.model.invitations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvitedBy {

    @SerializedName("fullName")
    @Expose
    private String fullName;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getFullName() {
        return fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
