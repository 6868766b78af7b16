/*
 * Gson answer carrying a list of folders and a separate list of attachments. Both lists start as
 * null and stay null when their key is absent, so callers must check before iterating; an empty
 * JSON array gives an empty list instead.
 */
package com.norrodor.android.model.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetAllFoldersResponse implements Serializable {

    @SerializedName("folders")
    @Expose
    private List<Folder> folders = null;
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments = null;

    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

}
