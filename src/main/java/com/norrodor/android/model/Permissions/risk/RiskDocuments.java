/*
 * Gson bean for a label, a Boolean cando and seven nested document and folder entries, each bound
 * to the JSON key in its @SerializedName. Accessors are plain pass-throughs listed in a different
 * order from the fields, which has no effect on parsing. Any entry whose key is missing stays
 * null.
 */
package com.norrodor.android.model.Permissions.risk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskDocuments {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Boxed, so an absent cando is null, and unboxing it directly throws NullPointerException.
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
    @SerializedName("downloadDocument")
    @Expose
    private DownloadDocument downloadDocument;
    @SerializedName("deleteDocument")
    @Expose
    private DeleteDocument deleteDocument;
    @SerializedName("openFolder")
    @Expose
    private OpenFolder openFolder;
    @SerializedName("renameFolder")
    @Expose
    private RenameFolder renameFolder;
    @SerializedName("viewDocument")
    @Expose
    private ViewDocument viewDocument;

    /**
     * Returns the stored reference, so edits through it change this object's nested entry.
     */
    public DeleteDocument getDeleteDocument() {
        return deleteDocument;
    }

    public void setDeleteDocument(DeleteDocument deleteDocument) {
        this.deleteDocument = deleteDocument;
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

    /**
     * Label is a plain String and can be null or empty; nothing here checks it.
     */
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

    public DownloadDocument getDownloadDocument() {
        return downloadDocument;
    }

    /**
     * Accepts null, which clears the entry. With default Gson settings, a null field is then left
     * out of serialized output.
     */
    public void setDownloadDocument(DownloadDocument downloadDocument) {
        this.downloadDocument = downloadDocument;
    }

}
