/*
 * Gson model of one risk's full record: scalar text fields, an archive flag and several lists of
 * linked entities such as owners, tasks, custom field values, notifications, activity and updates.
 * Every field has a plain getter and setter with no checks, so the object can be edited in place
 * and passed on. The list fields start null and stay null when their JSON key is missing, so a
 * missing list and an empty list differ.
 */
package com.norrodor.android.model.RiskDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.norrodor.android.model.IssueDetail.ActivityLog;
import com.norrodor.android.model.IssueDetail.IssueComment;
import com.norrodor.android.model.IssueDetail.NotificationIssues;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RisksMain.TaskProjectList;
import com.norrodor.android.model.TasksinProject;

public class RisksDetail {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Separate from id; its accessors are spelled getriskId and setriskId with a lower-case r, so
     * callers must use that exact name.
     */
    @SerializedName("riskId")
    @Expose
    private String riskId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("mitigation")
    @Expose
    private String mittigation;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("impact")
    @Expose
    private String impact;
    @SerializedName("likelihood")
    @Expose
    private String likelihood;
    /**
     * Stored as the string sent; no colour parsing happens here.
     */
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    /**
     * A single string, separate from the riskOwnerVM list; nothing in this class keeps the two in
     * step.
     */
    @SerializedName("riskOwner")
    @Expose
    private String riskOwner;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("projectName")
    @Expose
    private String projectName;
    /**
     * Primitive boolean, so a missing key or a JSON null leaves it false rather than null; its
     * accessors are getIsArchive and setIsArchive.
     */
    @SerializedName("isArchive")
    @Expose
    private boolean isArchive;
    @SerializedName("riskOwnerVM")
    @Expose
    private List<RiskOwnerVM> riskOwnerVM = null;
    /**
     * The JSON key is "issueTaskVM" but each element is parsed as a TasksinProject.
     */
    @SerializedName("issueTaskVM")
    @Expose
    private List<TasksinProject> issueTaskVM = null;
    /**
     * Plain strings only, unlike taskProjectList, which pairs each task id with a project id.
     */
    @SerializedName("linkedTasks")
    @Expose
    private List<String> linkedTasks = null;
    @SerializedName("taskProjectList")
    @Expose
    private List<TaskProjectList> taskProjectList = null;
    @SerializedName("customFieldData")
    @Expose
    private List<CustomFieldDatum> customFieldData = null;
    /**
     * The field is plural but the JSON key is the singular "notification".
     */
    @SerializedName("notification")
    @Expose
    private List<NotificationIssues> notifications = null;
    @SerializedName("activityLog")
    @Expose
    private List<ActivityLog> activityLog = null;
    /**
     * Read from the key "updates", with each entry parsed as an IssueComment.
     */
    @SerializedName("updates")
    @Expose
    private List<IssueComment> updates = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getriskId() {
        return riskId;
    }

    public void setriskId(String riskId) {
        this.riskId = riskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMittigation() {
        return mittigation;
    }

    public void setMittigation(String mittigation) {
        this.mittigation = mittigation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getLikelihood() {
        return likelihood;
    }

    public void setLikelihood(String likelihood) {
        this.likelihood = likelihood;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getRiskOwner() {
        return riskOwner;
    }

    public void setRiskOwner(String riskOwner) {
        this.riskOwner = riskOwner;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }

    public List<RiskOwnerVM> getRiskOwnerVM() {
        return riskOwnerVM;
    }

    /**
     * Stores the caller's list reference without copying, and the getter returns that same
     * reference, so later changes by either side show up in this object.
     */
    public void setRiskOwnerVM(List<RiskOwnerVM> riskOwnerVM) {
        this.riskOwnerVM = riskOwnerVM;
    }

    public List<TasksinProject> getIssueTaskVM() {
        return issueTaskVM;
    }

    public void setIssueTaskVM(List<TasksinProject> issueTaskVM) {
        this.issueTaskVM = issueTaskVM;
    }

    public List<String> getLinkedTasks() {
        return linkedTasks;
    }

    public void setLinkedTasks(List<String> linkedTasks) {
        this.linkedTasks = linkedTasks;
    }

    public List<TaskProjectList> getTaskProjectList() {
        return taskProjectList;
    }

    public void setTaskProjectList(List<TaskProjectList> taskProjectList) {
        this.taskProjectList = taskProjectList;
    }

    public List<CustomFieldDatum> getCustomFieldData() {
        return customFieldData;
    }

    public void setCustomFieldData(List<CustomFieldDatum> customFieldData) {
        this.customFieldData = customFieldData;
    }

    public List<NotificationIssues> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationIssues> notifications) {
        this.notifications = notifications;
    }

    public List<ActivityLog> getActivityLog() {
        return activityLog;
    }

    public void setActivityLog(List<ActivityLog> activityLog) {
        this.activityLog = activityLog;
    }

    public List<IssueComment> getUpdates() {
        return updates;
    }

    public void setUpdates(List<IssueComment> updates) {
        this.updates = updates;
    }

}
