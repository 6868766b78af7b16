/*
 * Describes an uploaded file under the keys fileId, fileName, fileSize, fileExtension, fileType
 * and publicURL, and keeps every value as text. FilesMediaData uses the same keys, and its
 * setFileSize turns this text size into a Long.
 */
package com.norrodor.android.model.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadS3 {

    @SerializedName("fileId")
    @Expose
    private String fileId;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    /**
     * Kept as a String. When passed to FilesMediaData.setFileSize it goes through Long.valueOf, so
     * "2048" becomes 2048 while "2.5 KB" throws NumberFormatException.
     */
    @SerializedName("fileSize")
    @Expose
    private String fileSize;
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;
    @SerializedName("fileType")
    @Expose
    private String fileType;
    @SerializedName("publicURL")
    @Expose
    private String publicURL;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPublicURL() {
        return publicURL;
    }

    public void setPublicURL(String publicURL) {
        this.publicURL = publicURL;
    }
}
