/*
 * Holds the JSON object under "issueDetail" in Issue: a string "label", a Boolean "cando" and
 * eleven child objects, each under its own key. Gson sets the private fields by reflection from
 * the @SerializedName keys. The getters and setters return or replace those references without
 * checks. Four children have shown types, EditIssueName, IssuePlanndStartEndDate,
 * IssueActualstartEndDate and IssueDescription. They share the same five-field shape of label,
 * three Object flags and a Boolean "isAllowEdit". A child absent from the payload is null.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each of the thirteen fields has one getter and one setter. Accessor order differs from field
 * order, which does not affect parsing.
 */
public class IssueDetail {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Null when "cando" is absent; unboxing it in a condition throws NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("editIssueName")
    @Expose
    private EditIssueName editIssueName;
    @SerializedName("issueStatus")
    @Expose
    private IssueStatus issueStatus;
    @SerializedName("issuePriority")
    @Expose
    private IssuePriority issuePriority;
    @SerializedName("issueSeverity")
    @Expose
    private IssueSeverity issueSeverity;

    @SerializedName("issueTask")
    @Expose
    private IssueTask issueTask;
    /**
     * The keys "issuePlanndStartEndDate", "issueActualstartEndDate" and "issuecomments" are
     * matched exactly and case-sensitively as written. A payload that spells them otherwise leaves
     * these fields null without any error.
     */
    @SerializedName("issuePlanndStartEndDate")
    @Expose
    private IssuePlanndStartEndDate issuePlanndStartEndDate;
    @SerializedName("issueActualstartEndDate")
    @Expose
    private IssueActualstartEndDate issueActualstartEndDate;
    @SerializedName("issueDescription")
    @Expose
    private IssueDescription issueDescription;
    @SerializedName("issueType")
    @Expose
    private IssueType issueType;
    @SerializedName("issueAssignee")
    @Expose
    private IssueAssignee issueAssignee;
    @SerializedName("issuecomments")
    @Expose
    private Issuecomments issuecomments;

    /**
     * Returns the stored child, or null when "issueTask" was not in the JSON.
     */
    public IssueTask getIssueTask() {
        return issueTask;
    }

    /**
     * Assigns without copying; null clears the child.
     */
    public void setIssueTask(IssueTask issueTask) {
        this.issueTask = issueTask;
    }

    public IssuePlanndStartEndDate getIssuePlanndStartEndDate() {
        return issuePlanndStartEndDate;
    }

    public void setIssuePlanndStartEndDate(IssuePlanndStartEndDate issuePlanndStartEndDate) {
        this.issuePlanndStartEndDate = issuePlanndStartEndDate;
    }

    /**
     * Returns null when the key is missing. A caller reading
     * getIssueActualstartEndDate().getIsAllowEdit() needs a null check at this level and again on
     * the Boolean.
     */
    public IssueActualstartEndDate getIssueActualstartEndDate() {
        return issueActualstartEndDate;
    }

    public void setIssueActualstartEndDate(IssueActualstartEndDate issueActualstartEndDate) {
        this.issueActualstartEndDate = issueActualstartEndDate;
    }

    public IssueDescription getIssueDescription() {
        return issueDescription;
    }

    public void setIssueDescription(IssueDescription issueDescription) {
        this.issueDescription = issueDescription;
    }

    public IssueType getIssueType() {
        return issueType;
    }

    public void setIssueType(IssueType issueType) {
        this.issueType = issueType;
    }

    public IssueAssignee getIssueAssignee() {
        return issueAssignee;
    }

    public void setIssueAssignee(IssueAssignee issueAssignee) {
        this.issueAssignee = issueAssignee;
    }

    public Issuecomments getIssuecomments() {
        return issuecomments;
    }

    public void setIssuecomments(Issuecomments issuecomments) {
        this.issuecomments = issuecomments;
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

    /**
     * Returns the shared EditIssueName instance, so edits made through it change this
     * IssueDetail's state.
     */
    public EditIssueName getEditIssueName() {
        return editIssueName;
    }

    public void setEditIssueName(EditIssueName editIssueName) {
        this.editIssueName = editIssueName;
    }

    public IssueStatus getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(IssueStatus issueStatus) {
        this.issueStatus = issueStatus;
    }

    public IssuePriority getIssuePriority() {
        return issuePriority;
    }

    public void setIssuePriority(IssuePriority issuePriority) {
        this.issuePriority = issuePriority;
    }

    public IssueSeverity getIssueSeverity() {
        return issueSeverity;
    }

    public void setIssueSeverity(IssueSeverity issueSeverity) {
        this.issueSeverity = issueSeverity;
    }

}
