/*
 * Holds one project record as parsed by Gson. It combines the project's details (identifiers,
 * name, owner, budget, status, several id lists, description lock and audit fields) with its
 * permission object and template. Gson fills each field by reflection from its SerializedName key,
 * so a key missing from the response leaves that field null, including the Boolean, Integer and
 * Double wrappers and every list. Fields typed Object take whatever shape the JSON has: under
 * Gson's default mapping that is a String, Double, Boolean, List, LinkedTreeMap or null. Callers
 * must check the runtime type before casting.
 */
package com.norrodor.android.model.ProjectPermission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjPermissionMain {

    /**
     * id and projectId are separate keys stored as raw strings; nothing here links or checks them
     * against each other.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("companyId")
    @Expose
    private String companyId;
    @SerializedName("projectName")
    @Expose
    private String projectName;
    /**
     * Declared Object, so a JSON string description comes back as String and a JSON null as null,
     * while an object or array value becomes a map or list.
     */
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("projectOwner")
    @Expose
    private String projectOwner;
    /**
     * A JSON number such as 1500 parses to 1500.0, and an absent key gives null, so unboxing for
     * arithmetic needs a null check first.
     */
    @SerializedName("budget")
    @Expose
    private Double budget;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * The null initializer matches Java's default. Gson replaces the reference when the key is
     * present, so an empty JSON array yields an empty list while a missing key leaves null.
     */
    @SerializedName("projectTasks")
    @Expose
    private List<Object> projectTasks = null;
    @SerializedName("slackChannelId")
    @Expose
    private String slackChannelId;
    /**
     * Typed Object, so a numeric JSON value here arrives as Double, not Integer, under Gson's
     * default mapping.
     */
    @SerializedName("taskOrder")
    @Expose
    private Object taskOrder;
    /**
     * Parsed from a JSON number; Gson rejects a fractional value such as 1.5 with a
     * JsonSyntaxException, and an absent key gives null.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("userColors")
    @Expose
    private List<Object> userColors = null;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    /**
     * Typed List<String>, so each element must be readable as a JSON string. An object or array
     * element fails parsing, unlike the List<Object> fields, which accept mixed values.
     */
    @SerializedName("projectManager")
    @Expose
    private List<String> projectManager = null;
    /**
     * Gson binds the field, not the getter, so the getIsDeleted accessor name has no effect on the
     * isDeleted key.
     */
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("subtaskFilter")
    @Expose
    private Boolean subtaskFilter;
    /**
     * Elements are Object, so ids here arrive as String when quoted and as Double when numeric.
     */
    @SerializedName("staredUserIds")
    @Expose
    private List<Object> staredUserIds = null;
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    @SerializedName("resources")
    @Expose
    private List<String> resources = null;
    @SerializedName("projectTaskStatus")
    @Expose
    private Object projectTaskStatus;
    @SerializedName("isDescriptionLocked")
    @Expose
    private Boolean isDescriptionLocked;
    @SerializedName("descriptionLockedBy")
    @Expose
    private Object descriptionLockedBy;
    /**
     * Dates are kept as the raw JSON text, with no parsing or time zone handling here.
     * lastViewedDate, typed Object, may hold any JSON shape.
     */
    @SerializedName("descriptionLockDate")
    @Expose
    private String descriptionLockDate;
    @SerializedName("lastViewedDate")
    @Expose
    private Object lastViewedDate;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("ownedBy")
    @Expose
    private Object ownedBy;
    /**
     * Integer wrapper read from version; null when the response omits it.
     */
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("workSpaceId")
    @Expose
    private Object workSpaceId;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    @SerializedName("position")
    @Expose
    private Integer position;

    /**
     * The package is spelled out to make clear this is this package's ProjectPermission, not the
     * PermissionsOld class with the same simple name. The two have different JSON keys and fields.
     */
    @SerializedName("projectPermission")
    @Expose
    private com.norrodor.android.model.ProjectPermission.ProjectPermission projectPermission;

    /**
     * Nested template object from projectTemplate; null when the record carries none.
     */
    @SerializedName("projectTemplate")
    @Expose
    private ProjectTemplate projectTemplate;

    public ProjectTemplate getProjectTemplate() {
        return projectTemplate;
    }

    public void setProjectTemplate(ProjectTemplate projectTemplate) {
        this.projectTemplate = projectTemplate;
    }

    /**
     * Returns the instance Gson stored, not a copy, so changes made through it show in this
     * record.
     */
    public com.norrodor.android.model.ProjectPermission.ProjectPermission getProjectPermission() {
        return projectPermission;
    }

    public void setProjectPermission(com.norrodor.android.model.ProjectPermission.ProjectPermission projectPermission) {
        this.projectPermission = projectPermission;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getProjectOwner() {
        return projectOwner;
    }

    public void setProjectOwner(String projectOwner) {
        this.projectOwner = projectOwner;
    }

    public Double getBudget() {
        return budget;
    }

    public void setBudget(Double budget) {
        this.budget = budget;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the list reference itself. It may be null, and adding to it changes this record's
     * list.
     */
    public List<Object> getProjectTasks() {
        return projectTasks;
    }

    public void setProjectTasks(List<Object> projectTasks) {
        this.projectTasks = projectTasks;
    }

    public String getSlackChannelId() {
        return slackChannelId;
    }

    public void setSlackChannelId(String slackChannelId) {
        this.slackChannelId = slackChannelId;
    }

    public Object getTaskOrder() {
        return taskOrder;
    }

    public void setTaskOrder(Object taskOrder) {
        this.taskOrder = taskOrder;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Object> getUserColors() {
        return userColors;
    }

    public void setUserColors(List<Object> userColors) {
        this.userColors = userColors;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public List<String> getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(List<String> projectManager) {
        this.projectManager = projectManager;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Boolean getSubtaskFilter() {
        return subtaskFilter;
    }

    public void setSubtaskFilter(Boolean subtaskFilter) {
        this.subtaskFilter = subtaskFilter;
    }

    public List<Object> getStaredUserIds() {
        return staredUserIds;
    }

    public void setStaredUserIds(List<Object> staredUserIds) {
        this.staredUserIds = staredUserIds;
    }

    public Boolean getIsStared() {
        return isStared;
    }

    public void setIsStared(Boolean isStared) {
        this.isStared = isStared;
    }

    public List<String> getResources() {
        return resources;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }

    public Object getProjectTaskStatus() {
        return projectTaskStatus;
    }

    public void setProjectTaskStatus(Object projectTaskStatus) {
        this.projectTaskStatus = projectTaskStatus;
    }

    public Boolean getIsDescriptionLocked() {
        return isDescriptionLocked;
    }

    public void setIsDescriptionLocked(Boolean isDescriptionLocked) {
        this.isDescriptionLocked = isDescriptionLocked;
    }

    public Object getDescriptionLockedBy() {
        return descriptionLockedBy;
    }

    public void setDescriptionLockedBy(Object descriptionLockedBy) {
        this.descriptionLockedBy = descriptionLockedBy;
    }

    public String getDescriptionLockDate() {
        return descriptionLockDate;
    }

    public void setDescriptionLockDate(String descriptionLockDate) {
        this.descriptionLockDate = descriptionLockDate;
    }

    public Object getLastViewedDate() {
        return lastViewedDate;
    }

    public void setLastViewedDate(Object lastViewedDate) {
        this.lastViewedDate = lastViewedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Object getOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(Object ownedBy) {
        this.ownedBy = ownedBy;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getWorkSpaceId() {
        return workSpaceId;
    }

    public void setWorkSpaceId(Object workSpaceId) {
        this.workSpaceId = workSpaceId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * The accessors for id come last, apart from their field at the top; member order has no
     * effect on parsing.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
