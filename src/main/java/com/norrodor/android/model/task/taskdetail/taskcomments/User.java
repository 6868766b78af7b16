/*
 * Holds one user id String, read from and written to the JSON key "userId"; Notification keeps a
 * list of these.
 */
package com.norrodor.android.model.task.taskdetail.taskcomments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("userId")
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
