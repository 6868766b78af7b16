/*
 * Mutable Gson request body describing one file to save: its names, extension, size, file id,
 * path, type, target folder, group and description. Only getters and setters exist, and nothing is
 * checked or derived. Gson leaves out null fields by default when serializing, so a field never
 * set is omitted from the JSON unless the Gson in use has serializeNulls turned on.
 */
package com.norrodor.android.model.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveAttachment {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept apart from name; neither value is derived from the other, so each must be set on its
     * own.
     */
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;
    /**
     * A String here, unlike the Long fileSize of Attachment, so a numeric size must be turned into
     * text before it is set; for example String.valueOf(2048) gives "2048".
     */
    @SerializedName("fileSize")
    @Expose
    private String fileSize;
    @SerializedName("fileID")
    @Expose
    private String fileID;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("folderId")
    @Expose
    private String folderId;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    @SerializedName("description")
    @Expose
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
