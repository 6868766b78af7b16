/*
 * Holds one JSON object made of a string "label", a Boolean "cando" and eleven child objects under
 * their own keys. Gson fills the private fields by reflection using the @SerializedName keys. The
 * getters and setters read or replace those references without any checks. The accessors are
 * declared in a different order from the fields. That has no effect, because Gson matches by key
 * name and callers go through the named methods. Any child missing from the payload is null.
 */
package com.norrodor.android.model.Permissions.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Documents {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * A boxed Boolean that is null when "cando" is absent. Unboxing it in a condition throws
     * NullPointerException, so compare with Boolean.TRUE.equals to read absent as false.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("addFolder")
    @Expose
    private AddFolder addFolder;
    @SerializedName("uploadDocument")
    @Expose
    private UploadDocument uploadDocument;
    @SerializedName("openFolder")
    @Expose
    private OpenFolder openFolder;
    @SerializedName("renameDocument")
    @Expose
    private RenameDocument renameDocument;
    @SerializedName("shareItem")
    @Expose
    private ShareItem shareItem;
    @SerializedName("copyItem")
    @Expose
    private CopyItem copyItem;
    @SerializedName("cutItem")
    @Expose
    private CutItem cutItem;
    @SerializedName("deleteDocument")
    @Expose
    private DeleteDocument deleteDocument;
    @SerializedName("renameFolder")
    @Expose
    private RenameFolder renameFolder;
    @SerializedName("viewDocument")
    @Expose
    private ViewDocument viewDocument;
    /**
     * Declared last among the fields but matched by key, so its position does not change parsing.
     */
    @SerializedName("downloadDocument")
    @Expose
    private DownloadDocument downloadDocument;

    /**
     * Returns the stored reference unchanged, or null if "deleteDocument" was not in the JSON.
     */
    public DeleteDocument getDeleteDocument() {
        return deleteDocument;
    }

    /**
     * Stores the argument without copying; passing null clears the child.
     */
    public void setDeleteDocument(DeleteDocument deleteDocument) {
        this.deleteDocument = deleteDocument;
    }

    public CutItem getCutItem() {
        return cutItem;
    }

    public void setCutItem(CutItem cutItem) {
        this.cutItem = cutItem;
    }

    public CopyItem getCopyItem() {
        return copyItem;
    }

    public void setCopyItem(CopyItem copyItem) {
        this.copyItem = copyItem;
    }

    public ShareItem getShareItem() {
        return shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public RenameDocument getRenameDocument() {
        return renameDocument;
    }

    public void setRenameDocument(RenameDocument renameDocument) {
        this.renameDocument = renameDocument;
    }

    public OpenFolder getOpenFolder() {
        return openFolder;
    }

    public void setOpenFolder(OpenFolder openFolder) {
        this.openFolder = openFolder;
    }

    public RenameFolder getRenameFolder() {
        return renameFolder;
    }

    public void setRenameFolder(RenameFolder renameFolder) {
        this.renameFolder = renameFolder;
    }

    public ViewDocument getViewDocument() {
        return viewDocument;
    }

    public void setViewDocument(ViewDocument viewDocument) {
        this.viewDocument = viewDocument;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public AddFolder getAddFolder() {
        return addFolder;
    }

    public void setAddFolder(AddFolder addFolder) {
        this.addFolder = addFolder;
    }

    public UploadDocument getUploadDocument() {
        return uploadDocument;
    }

    public void setUploadDocument(UploadDocument uploadDocument) {
        this.uploadDocument = uploadDocument;
    }

    /**
     * Like every getter here, this does no lazy creation. A caller must null-check the result
     * before using it.
     */
    public DownloadDocument getDownloadDocument() {
        return downloadDocument;
    }

    public void setDownloadDocument(DownloadDocument downloadDocument) {
        this.downloadDocument = downloadDocument;
    }

}
