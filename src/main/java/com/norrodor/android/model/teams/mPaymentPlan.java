/*
 * Carries one plan record as Gson maps it from JSON: identity and audit strings, many Boolean
 * feature flags, numeric limits and prices, and owner, team and workspace links. Gson writes the
 * fields directly by reflection through each SerializedName key, so the getters and setters are
 * only the app's own path to the values and hold no logic. Fields sit apart from their accessors
 * in no set order, which does not matter to Gson since it matches by key, not by position. Being
 * Serializable, a filled instance can be passed whole through Java serialization.
 */
package com.norrodor.android.model.teams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every flag is a Boolean wrapper, so a flag missing from the JSON reads as null rather than
 * false; unboxing it in a condition such as if (plan.getTaskAccess()) then throws
 * NullPointerException, so callers compare with Boolean.TRUE.equals or null-check first. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or removing a field makes earlier serialized copies unreadable.
 */
public class mPaymentPlan implements Serializable {
    /**
     * planId and id are read from two separate keys; nothing here ties them together, so they are
     * kept as two independent strings.
     */
    @SerializedName("planId")
    @Expose
    private String planId;

    public String getPlanId() {
        return planId;
    }

    /**
     * Setters store the argument as given with no validation, so null or empty strings are
     * accepted.
     */
    public void setPlanId(String planId) {
        this.planId = planId;
    }

    @SerializedName("projectAccess")
    @Expose
    private Boolean projectAccess;

    /**
     * Unlike the other numbers, storageLimit is a primitive float, so a missing key leaves 0.0
     * instead of null and a caller cannot tell an absent value from a real zero; a JSON value such
     * as 2.5 is held as 2.5f at float precision.
     */
    @SerializedName("storageLimit")
    @Expose
    private float storageLimit;

    public void setStorageLimit(float storageLimit) {
        this.storageLimit = storageLimit;
    }

    public Boolean getCustomRoleAndPermissionAccess() {
        return customRoleAndPermissionAccess;
    }

    public void setCustomRoleAndPermissionAccess(Boolean customRoleAndPermissionAccess) {
        this.customRoleAndPermissionAccess = customRoleAndPermissionAccess;
    }

    @SerializedName("customRoleAndPermissionAccess")
    @Expose
    private Boolean customRoleAndPermissionAccess;

    public Boolean getCustomFilterAccess() {
        return customFilterAccess;
    }

    public void setCustomFilterAccess(Boolean customFilterAccess) {
        this.customFilterAccess = customFilterAccess;
    }

    @SerializedName("customFilterAccess")
    @Expose
    private Boolean customFilterAccess;

    /**
     * projectLimit is kept as text, not a number, so any comparison against a count needs parsing
     * first, and a null or non-numeric value must be handled by the caller.
     */
    @SerializedName("projectLimit")
    @Expose
    private String projectLimit;

    /**
     * roleAndPermissionAccess and customRoleAndPermissionAccess come from independent keys; this
     * class does not make one imply the other, so each has to be checked on its own.
     */
    @SerializedName("roleAndPermissionAccess")
    @Expose
    private Boolean roleAndPermissionAccess;

    @SerializedName("advanceReportingAccess")
    @Expose
    private Boolean advanceReportingAccess;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Dates are stored as the raw strings from the JSON; no parsing or format check happens here.
     */
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;

    @SerializedName("bulkActionAccess")
    @Expose
    private Boolean bulkActionAccess;

    /**
     * position, version and uploadSize are Integer wrappers and stay null when their keys are
     * absent, so auto-unboxing any of them into an int throws NullPointerException.
     */
    @SerializedName("position")
    @Expose
    private Integer position;

    public Double getUnitPriceAnually() {
        return unitPriceAnually;
    }

    public void setUnitPriceAnually(Double unitPriceAnually) {
        this.unitPriceAnually = unitPriceAnually;
    }

    /**
     * Prices are Double wrappers holding whatever the JSON sends; no relation between the annual
     * and monthly price is computed or enforced here.
     */
    @SerializedName("unitPriceAnually")
    @Expose
    private Double unitPriceAnually;

    @SerializedName("saveCustomFilter")
    @Expose
    private Boolean saveCustomFilter;

    @SerializedName("riskAccess")
    @Expose
    private Boolean riskAccess;

    @SerializedName("kanbanAccess")
    @Expose
    private Boolean kanbanAccess;

    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;

    @SerializedName("issueAccess")
    @Expose
    private Boolean issueAccess;

    @SerializedName("timeSheetAccess")
    @Expose
    private Boolean timeSheetAccess;

    public Boolean getMeetingAccess() {
        return meetingAccess;
    }

    public void setMeetingAccess(Boolean meetingAccess) {
        this.meetingAccess = meetingAccess;
    }

    @SerializedName("meetingAccess")
    @Expose
    private Boolean meetingAccess;

    public String getPlanSubTitle() {
        return planSubTitle;
    }

    public void setPlanSubTitle(String planSubTitle) {
        this.planSubTitle = planSubTitle;
    }

    @SerializedName("planSubTitle")
    @Expose
    private String planSubTitle;

    @SerializedName("workSpaceAccess")
    @Expose
    private Boolean workSpaceAccess;

    @SerializedName("planTitle")
    @Expose
    private String planTitle;

    @SerializedName("taskAccess")
    @Expose
    private Boolean taskAccess;

    /**
     * version is stored exactly as received; this class never compares or increments it.
     */
    @SerializedName("version")
    @Expose
    private Integer version;

    @SerializedName("unitPriceMonthly")
    @Expose
    private Double unitPriceMonthly;

    public String getWorkSpaceId() {
        return workSpaceId;
    }

    public void setWorkSpaceId(String workSpaceId) {
        this.workSpaceId = workSpaceId;
    }

    /**
     * workSpaceId, teamId and ownedBy are plain id strings pointing at other records; nothing here
     * loads or checks those records.
     */
    @SerializedName("workSpaceId")
    @Expose
    private String workSpaceId;

    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    /**
     * The Java field name and the JSON key are spelled the same here; renaming the field alone
     * leaves Gson's mapping intact, but editing the annotation string stops the value from being
     * read.
     */
    @SerializedName("customRerportingAccess")
    @Expose
    private Boolean customRerportingAccess;

    @SerializedName("advanceFilterAccess")
    @Expose
    private Boolean advanceFilterAccess;

    @SerializedName("ganttAccess")
    @Expose
    private Boolean ganttAccess;

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;

    @SerializedName("uploadSize")
    @Expose
    private Integer uploadSize;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @SerializedName("teamId")
    @Expose
    private String teamId;

    public String getOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(String ownedBy) {
        this.ownedBy = ownedBy;
    }

    @SerializedName("ownedBy")
    @Expose
    private String ownedBy;

    public String getProjectLimit() {
        return projectLimit;
    }

    public void setProjectLimit(String projectLimit) {
        this.projectLimit = projectLimit;
    }

    public Boolean getAdvanceReportingAccess() {
        return advanceReportingAccess;
    }

    public void setAdvanceReportingAccess(Boolean advanceReportingAccess) {
        this.advanceReportingAccess = advanceReportingAccess;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Boolean getProjectAccess() {
        return projectAccess;
    }

    public void setProjectAccess(Boolean projectAccess) {
        this.projectAccess = projectAccess;
    }

    public Boolean getBulkActionAccess() {
        return bulkActionAccess;
    }

    public void setBulkActionAccess(Boolean bulkActionAccess) {
        this.bulkActionAccess = bulkActionAccess;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Boolean getSaveCustomFilter() {
        return saveCustomFilter;
    }

    public void setSaveCustomFilter(Boolean saveCustomFilter) {
        this.saveCustomFilter = saveCustomFilter;
    }

    public Boolean getRiskAccess() {
        return riskAccess;
    }

    public void setRiskAccess(Boolean riskAccess) {
        this.riskAccess = riskAccess;
    }

    public Boolean getKanbanAccess() {
        return kanbanAccess;
    }

    public void setKanbanAccess(Boolean kanbanAccess) {
        this.kanbanAccess = kanbanAccess;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Boolean getIssueAccess() {
        return issueAccess;
    }

    public void setIssueAccess(Boolean issueAccess) {
        this.issueAccess = issueAccess;
    }

    public Boolean getTimeSheetAccess() {
        return timeSheetAccess;
    }

    public void setTimeSheetAccess(Boolean timeSheetAccess) {
        this.timeSheetAccess = timeSheetAccess;
    }

    public Boolean getTaskAccess() {
        return taskAccess;
    }

    public void setTaskAccess(Boolean taskAccess) {
        this.taskAccess = taskAccess;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getWorkSpaceAccess() {
        return workSpaceAccess;
    }

    public void setWorkSpaceAccess(Boolean workSpaceAccess) {
        this.workSpaceAccess = workSpaceAccess;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Double getUnitPriceMonthly() {
        return unitPriceMonthly;
    }

    public void setUnitPriceMonthly(Double unitPriceMonthly) {
        this.unitPriceMonthly = unitPriceMonthly;
    }

    public Boolean getCustomRerportingAccess() {
        return customRerportingAccess;
    }

    public void setCustomRerportingAccess(Boolean customRerportingAccess) {
        this.customRerportingAccess = customRerportingAccess;

    }

    public Boolean getAdvanceFilterAccess() {
        return advanceFilterAccess;
    }

    public void setAdvanceFilterAccess(Boolean advanceFilterAccess) {
        this.advanceFilterAccess = advanceFilterAccess;
    }

    public Boolean getGanttAccess() {
        return ganttAccess;
    }

    public void setGanttAccess(Boolean ganttAccess) {
        this.ganttAccess = ganttAccess;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Integer getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(Integer uploadSize) {
        this.uploadSize = uploadSize;
    }

    public float getStorageLimit() {
        return storageLimit;
    }

    public Boolean getRoleAndPermissionAccess() {
        return roleAndPermissionAccess;
    }

    public void setRoleAndPermissionAccess(Boolean roleAndPermissionAccess) {
        this.roleAndPermissionAccess = roleAndPermissionAccess;
    }
}
