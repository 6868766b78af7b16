/*
 * Serializable Gson model of one folder in a listing, plus ascending comparators for sorting
 * folder lists. The id, name, parent and group fields have setters, while the creator and both
 * dates are filled only by Gson. The comparators map a null field to "" before comparing, so
 * folders with missing names or dates still sort.
 */
package com.norrodor.android.model.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.Comparator;

public class Folder implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Points to another folder by id only; no object link is kept, so building the tree is left to
     * the caller.
     */
    @SerializedName("parentFolderId")
    @Expose
    private String parentFolderId;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupType")
    @Expose
    private String groupType;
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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(String parentFolderId) {
        this.parentFolderId = parentFolderId;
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

        public static final Comparator<Folder> CREATED_DATE = (o1, o2) -> text(o1.getCreatedDate()).compareTo(text(o2.getCreatedDate()));

        /**
         * Falls back to createdDate for a folder never updated, so a folder created after another
         * folder's last update sorts after it.
         */
        public static final Comparator<Folder> MODIFIED_DATE = (o1, o2) -> text(modified(o1)).compareTo(text(modified(o2)));

        /**
         * compareToIgnoreCase makes "Plans" and "plans" tie, so a stable sort keeps them in input
         * order.
         */
        public static final Comparator<Folder> NAME = (o1, o2) -> text(o1.getName()).compareToIgnoreCase(text(o2.getName()));

        private static String modified(Folder folder) {
            return folder.getUpdatedDate() != null ? folder.getUpdatedDate() : folder.getCreatedDate();
        }

        /**
         * Under compareTo, "" is smaller than every non-empty string, which is how a null field
         * lands first.
         */
        private static String text(String value) {
            return value == null ? "" : value;
        }
    }

}
