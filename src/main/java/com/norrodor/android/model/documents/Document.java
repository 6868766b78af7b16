/*
 * Mutable, Serializable Gson model pairing a folder's id and display name with a group id and
 * group type, all plain strings. Every field has a plain getter and setter with no checks, so any
 * field is null when its key is missing from the JSON and stays null until it is set.
 */
package com.norrodor.android.model.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Document implements Serializable {

    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    @SerializedName("folderId")
    @Expose
    private String folderId;
    @SerializedName("folderName")
    @Expose
    private String folderName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

}
