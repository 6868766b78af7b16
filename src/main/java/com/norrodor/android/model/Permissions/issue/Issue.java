/*
 * Holds one JSON object of two strings, a Boolean "cando" and nine child objects. Gson reads each
 * from its @SerializedName key into a private field by reflection. IssueDetail, under
 * "issueDetail", is the one child type shown here. It is the path down to the per-field objects
 * such as EditIssueName. The getters and setters pass references through unchanged. A key absent
 * from the payload leaves its field null, so each step down the tree needs a null check.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each of the twelve fields has exactly one getter and one setter. Fields and accessors are not in
 * the same order, which Gson does not rely on.
 */
public class Issue {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Null when "cando" is missing. Boolean.TRUE.equals(getCando()) reads that as false, whereas
     * if (getCando()) would throw NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("viewAllIssues")
    @Expose
    private ViewAllIssues viewAllIssues;
    @SerializedName("importIssues")
    @Expose
    private ImportIssues importIssues;
    @SerializedName("exportIssues")
    @Expose
    private ExportIssues exportIssues;
    @SerializedName("archive")
    @Expose
    private Archive archive;
    /**
     * The keys "unarchives" and "creatIssue" are matched exactly and case-sensitively as written.
     * A differently spelled key leaves the field null without an error.
     */
    @SerializedName("unarchives")
    @Expose
    private Unarchives unarchives;
    /**
     * The JSON key "delete" is an ordinary field name in Java, so no escaping is needed.
     */
    @SerializedName("delete")
    @Expose
    private Delete delete;
    @SerializedName("setColor")
    @Expose
    private SetColor setColor;
    @SerializedName("creatIssue")
    @Expose
    private CreatIssue creatIssue;
    @SerializedName("issueDetail")
    @Expose
    private IssueDetail issueDetail;

    /**
     * Returns null when "issueDetail" is absent. Callers reaching into
     * getIssueDetail().getEditIssueName() must check each level.
     */
    public IssueDetail getIssueDetail() {
        return issueDetail;
    }

    /**
     * Stores the reference without copying, so later changes to the argument show through this
     * Issue.
     */
    public void setIssueDetail(IssueDetail issueDetail) {
        this.issueDetail = issueDetail;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public ViewAllIssues getViewAllIssues() {
        return viewAllIssues;
    }

    public void setViewAllIssues(ViewAllIssues viewAllIssues) {
        this.viewAllIssues = viewAllIssues;
    }

    public ImportIssues getImportIssues() {
        return importIssues;
    }

    public void setImportIssues(ImportIssues importIssues) {
        this.importIssues = importIssues;
    }

    public ExportIssues getExportIssues() {
        return exportIssues;
    }

    public void setExportIssues(ExportIssues exportIssues) {
        this.exportIssues = exportIssues;
    }

    public Archive getArchive() {
        return archive;
    }

    public void setArchive(Archive archive) {
        this.archive = archive;
    }

    public Unarchives getUnarchives() {
        return unarchives;
    }

    public void setUnarchives(Unarchives unarchives) {
        this.unarchives = unarchives;
    }

    public Delete getDelete() {
        return delete;
    }

    public void setDelete(Delete delete) {
        this.delete = delete;
    }

    public SetColor getSetColor() {
        return setColor;
    }

    public void setSetColor(SetColor setColor) {
        this.setColor = setColor;
    }

    public CreatIssue getCreatIssue() {
        return creatIssue;
    }

    public void setCreatIssue(CreatIssue creatIssue) {
        this.creatIssue = creatIssue;
    }

}
