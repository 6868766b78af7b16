/*
 * Models the reply to deleting a custom field: a success flag and a message, with no entity.
 */
package com.norrodor.android.model.customfield.manage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomFieldDeleteResponse {

    /**
     * Boxed, so a missing key gives null, and unboxing that null throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
