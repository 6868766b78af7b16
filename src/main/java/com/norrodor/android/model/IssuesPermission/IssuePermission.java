/*
 * Holds one set of issue permissions as Gson parses it from a JSON object. Gson fills each field
 * by reflection from the key named in its @SerializedName, and the getters and setters only read
 * and replace those fields, with no checks. The five view* fields are small wrapper objects that
 * each carry one nullable Boolean named view. The other object fields hold more nested types from
 * this package, and the rest are plain Boolean flags. Any key missing from the JSON leaves its
 * field null, so callers must null-check before dereferencing or unboxing.
 */
package com.norrodor.android.model.IssuesPermission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssuePermission {

    /**
     * Each view* object wraps a single Boolean under the key view, so a check reads it in two
     * steps, e.g. getViewAllIssues().getView(). Either step can return null if the JSON left out
     * the object or its view key.
     */
    @SerializedName("viewUnassignedIssues")
    @Expose
    private ViewUnassignedIssues viewUnassignedIssues;
    @SerializedName("viewOwnedIssuesByUser")
    @Expose
    private ViewOwnedIssuesByUser viewOwnedIssuesByUser;
    @SerializedName("viewAssignedIssuesToOthers")
    @Expose
    private ViewAssignedIssuesToOthers viewAssignedIssuesToOthers;
    @SerializedName("viewAssignedIssues")
    @Expose
    private ViewAssignedIssues viewAssignedIssues;
    @SerializedName("viewAllIssues")
    @Expose
    private ViewAllIssues viewAllIssues;
    /**
     * Attachments through issueTitle are typed by classes of this package, so their JSON values
     * are mapped as nested objects rather than as flags.
     */
    @SerializedName("attachments")
    @Expose
    private Attachments attachments;
    @SerializedName("issueUpdates")
    @Expose
    private IssueUpdates issueUpdates;
    @SerializedName("issueType")
    @Expose
    private IssueType issueType;
    @SerializedName("assignee")
    @Expose
    private Assignee assignee;
    @SerializedName("severity")
    @Expose
    private Severity severity;
    @SerializedName("priority")
    @Expose
    private Priority priority;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("endDate")
    @Expose
    private EndDate endDate;
    @SerializedName("startDate")
    @Expose
    private StartDate startDate;
    @SerializedName("issueTask")
    @Expose
    private IssueTask issueTask;
    @SerializedName("issueDescription")
    @Expose
    private IssueDescription issueDescription;
    @SerializedName("issueTitle")
    @Expose
    private IssueTitle issueTitle;
    /**
     * From here on each permission is a plain Boolean read straight from the JSON. A JSON true or
     * false sets it, while an absent key or a JSON null leaves it null, so writing if
     * (p.getExportIssues()) throws NullPointerException in that case.
     */
    @SerializedName("exportIssues")
    @Expose
    private Boolean exportIssues;
    @SerializedName("importIssues")
    @Expose
    private Boolean importIssues;
    @SerializedName("archive")
    @Expose
    private Boolean archive;
    /**
     * Gson matches keys exactly and case-sensitively, so unarchives, and copyOutSideWorkspace
     * below, must keep these spellings. Changing the annotation value, not the field name, is what
     * changes the wire format.
     */
    @SerializedName("unarchives")
    @Expose
    private Boolean unarchives;
    @SerializedName("delete")
    @Expose
    private Boolean delete;
    @SerializedName("copyInWorkspace")
    @Expose
    private Boolean copyInWorkspace;
    @SerializedName("copyOutSideWorkspace")
    @Expose
    private Boolean copyOutSideWorkspace;
    @SerializedName("color")
    @Expose
    private Boolean color;

    /**
     * Getters return the stored reference itself, so changing a returned wrapper object changes
     * this permission set as well.
     */
    public ViewUnassignedIssues getViewUnassignedIssues() {
        return viewUnassignedIssues;
    }

    /**
     * Setters accept null. With Gson's default settings a null field is left out of the output
     * JSON rather than written as false.
     */
    public void setViewUnassignedIssues(ViewUnassignedIssues viewUnassignedIssues) {
        this.viewUnassignedIssues = viewUnassignedIssues;
    }

    public ViewOwnedIssuesByUser getViewOwnedIssuesByUser() {
        return viewOwnedIssuesByUser;
    }

    public void setViewOwnedIssuesByUser(ViewOwnedIssuesByUser viewOwnedIssuesByUser) {
        this.viewOwnedIssuesByUser = viewOwnedIssuesByUser;
    }

    public ViewAssignedIssuesToOthers getViewAssignedIssuesToOthers() {
        return viewAssignedIssuesToOthers;
    }

    public void setViewAssignedIssuesToOthers(ViewAssignedIssuesToOthers viewAssignedIssuesToOthers) {
        this.viewAssignedIssuesToOthers = viewAssignedIssuesToOthers;
    }

    public ViewAssignedIssues getViewAssignedIssues() {
        return viewAssignedIssues;
    }

    public void setViewAssignedIssues(ViewAssignedIssues viewAssignedIssues) {
        this.viewAssignedIssues = viewAssignedIssues;
    }

    public ViewAllIssues getViewAllIssues() {
        return viewAllIssues;
    }

    public void setViewAllIssues(ViewAllIssues viewAllIssues) {
        this.viewAllIssues = viewAllIssues;
    }

    public Attachments getAttachments() {
        return attachments;
    }

    public void setAttachments(Attachments attachments) {
        this.attachments = attachments;
    }

    public IssueUpdates getIssueUpdates() {
        return issueUpdates;
    }

    public void setIssueUpdates(IssueUpdates issueUpdates) {
        this.issueUpdates = issueUpdates;
    }

    public IssueType getIssueType() {
        return issueType;
    }

    public void setIssueType(IssueType issueType) {
        this.issueType = issueType;
    }

    public Assignee getAssignee() {
        return assignee;
    }

    public void setAssignee(Assignee assignee) {
        this.assignee = assignee;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public EndDate getEndDate() {
        return endDate;
    }

    public void setEndDate(EndDate endDate) {
        this.endDate = endDate;
    }

    public StartDate getStartDate() {
        return startDate;
    }

    public void setStartDate(StartDate startDate) {
        this.startDate = startDate;
    }

    public IssueTask getIssueTask() {
        return issueTask;
    }

    public void setIssueTask(IssueTask issueTask) {
        this.issueTask = issueTask;
    }

    public IssueDescription getIssueDescription() {
        return issueDescription;
    }

    public void setIssueDescription(IssueDescription issueDescription) {
        this.issueDescription = issueDescription;
    }

    public IssueTitle getIssueTitle() {
        return issueTitle;
    }

    public void setIssueTitle(IssueTitle issueTitle) {
        this.issueTitle = issueTitle;
    }

    public Boolean getExportIssues() {
        return exportIssues;
    }

    public void setExportIssues(Boolean exportIssues) {
        this.exportIssues = exportIssues;
    }

    public Boolean getImportIssues() {
        return importIssues;
    }

    public void setImportIssues(Boolean importIssues) {
        this.importIssues = importIssues;
    }

    public Boolean getArchive() {
        return archive;
    }

    public void setArchive(Boolean archive) {
        this.archive = archive;
    }

    public Boolean getUnarchives() {
        return unarchives;
    }

    public void setUnarchives(Boolean unarchives) {
        this.unarchives = unarchives;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    public Boolean getCopyInWorkspace() {
        return copyInWorkspace;
    }

    public void setCopyInWorkspace(Boolean copyInWorkspace) {
        this.copyInWorkspace = copyInWorkspace;
    }

    public Boolean getCopyOutSideWorkspace() {
        return copyOutSideWorkspace;
    }

    public void setCopyOutSideWorkspace(Boolean copyOutSideWorkspace) {
        this.copyOutSideWorkspace = copyOutSideWorkspace;
    }

    public Boolean getColor() {
        return color;
    }

    public void setColor(Boolean color) {
        this.color = color;
    }

}
