/*
 * Read-only Gson model of one stored file in a folder listing, plus a nested set of ascending
 * comparators for sorting such lists. No setters exist, so the values change only when Gson parses
 * JSON into the object. The comparators read fields through the getters and map each null to a
 * neutral key ("" or 0) before comparing, so a missing field still sorts without a
 * NullPointerException.
 */
package com.norrodor.android.model.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.Comparator;

public class Attachment implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;
    /**
     * Boxed Long, so it is null when the JSON has no fileSize; SIZE treats that as 0.
     */
    @SerializedName("fileSize")
    @Expose
    private Long fileSize;
    @SerializedName("folderId")
    @Expose
    private String folderId;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Ascending sort keys. Dates are ISO strings ("yyyy-MM-dd'T'HH:mm:ss"), so their text order is
     * their time order; a missing value sorts first.
     */
    public static class Comparators {

        public static final Comparator<Attachment> CREATED_DATE = (o1, o2) -> text(o1.getCreatedDate()).compareTo(text(o2.getCreatedDate()));

        /**
         * Uses updatedDate, or createdDate for an attachment never updated; for example, A with no
         * updatedDate sorts after B when B's last update is earlier than A's creation.
         */
        public static final Comparator<Attachment> MODIFIED_DATE = (o1, o2) -> text(modified(o1)).compareTo(text(modified(o2)));

        public static final Comparator<Attachment> NAME = (o1, o2) -> text(o1.getName()).compareToIgnoreCase(text(o2.getName()));

        /**
         * Long.compare gives the sign without subtracting, so very large sizes cannot overflow; a
         * null size ties with a zero-size file.
         */
        public static final Comparator<Attachment> SIZE = (o1, o2) -> Long.compare(size(o1), size(o2));

        /**
         * Case-insensitive, so "PDF" and "pdf" tie, and a stable sort keeps their input order.
         */
        public static final Comparator<Attachment> Document_Type = (o1, o2) -> text(o1.getFileExtension()).compareToIgnoreCase(text(o2.getFileExtension()));

        private static String modified(Attachment attachment) {
            return attachment.getUpdatedDate() != null ? attachment.getUpdatedDate() : attachment.getCreatedDate();
        }

        private static long size(Attachment attachment) {
            return attachment.getFileSize() == null ? 0 : attachment.getFileSize();
        }

        private static String text(String value) {
            return value == null ? "" : value;
        }
    }

}
