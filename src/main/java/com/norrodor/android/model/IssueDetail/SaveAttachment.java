/*
 * Maps a document attached to an issue update, nested as Update's attachment. Its identifiers,
 * name, path and type are kept as raw strings with plain accessors.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveAttachment {

    /**
     * id and docsId come from separate keys. Nothing here relates them or checks that either is
     * present.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("docsId")
    @Expose
    private String docsId;
    @SerializedName("docsName")
    @Expose
    private String docsName;
    /**
     * The path is kept as the JSON gives it. Nothing here resolves, opens or checks it.
     */
    @SerializedName("docsPath")
    @Expose
    private String docsPath;
    @SerializedName("docsType")
    @Expose
    private String docsType;
    /**
     * Filled only from the riskIssueId key. Nothing here checks that it matches the id of the
     * issue that holds this attachment.
     */
    @SerializedName("riskIssueId")
    @Expose
    private String riskIssueId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDocsId() {
        return docsId;
    }

    public void setDocsId(String docsId) {
        this.docsId = docsId;
    }

    public String getDocsName() {
        return docsName;
    }

    public void setDocsName(String docsName) {
        this.docsName = docsName;
    }

    public String getDocsPath() {
        return docsPath;
    }

    public void setDocsPath(String docsPath) {
        this.docsPath = docsPath;
    }

    public String getDocsType() {
        return docsType;
    }

    public void setDocsType(String docsType) {
        this.docsType = docsType;
    }

    public String getRiskIssueId() {
        return riskIssueId;
    }

    public void setRiskIssueId(String riskIssueId) {
        this.riskIssueId = riskIssueId;
    }

}
