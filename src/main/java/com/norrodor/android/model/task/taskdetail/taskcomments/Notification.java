/*
 * Holds a notification as Gson reads it: a description, a createdBy String, a read flag and a list
 * of users, with plain getters and setters.
 */
package com.norrodor.android.model.task.taskdetail.taskcomments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Notification {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Boxed Boolean, null when the JSON has no "read" key, so unboxing getRead() directly in a
     * condition would throw.
     */
    @SerializedName("read")
    @Expose
    private Boolean read;
    /**
     * Each element is this package's User, which holds only a userId; the list is null, not empty,
     * when the key is absent.
     */
    @SerializedName("users")
    @Expose
    private List<User> users;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
