/*
 * Describes a file attached to a custom field with the same JSON keys as UploadS3, but holds the
 * size as a Long byte count. Id, name, extension and size have both getters and setters, while
 * type and public URL have setters only.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilesMediaData implements Serializable {

    @SerializedName("fileId")
    @Expose
    private String fileId;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;
    /**
     * Boxed, so it stays null when neither Gson nor setFileSize supplies a size.
     */
    @SerializedName("fileSize")
    @Expose
    private Long fileSize;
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

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public Long getFileSize() {
        return fileSize;
    }

    /**
     * The upload answer gives the size as text; it is kept as a number of bytes.
     */
    public void setFileSize(String fileSize) {
        // A null size stays null and "2048" gives 2048L. Text such as "", " 2048" or "1.5" throws
        // NumberFormatException, so callers holding unchecked text must catch it.
        this.fileSize = fileSize == null ? null : Long.valueOf(fileSize);
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setPublicURL(String publicURL) {
        this.publicURL = publicURL;
    }

}
