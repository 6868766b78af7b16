/*
 * Maps the project part of the permission JSON. Five keys hold nested permission objects and nine
 * hold plain flags for project actions such as export, import, archive, delete, copying across
 * workspaces and public links. Every flag is a boxed Boolean, so a key absent from the response
 * gives null rather than false. Unboxing such a null in a condition throws NullPointerException,
 * so treat it explicitly. Gson sets the fields directly by their key strings, and the accessors
 * serve only code that builds or reads the object afterwards.
 */
package com.norrodor.android.model.PermissionsOld;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectPermission {

    /**
     * The field name differs from its key: the JSON viewAllProjects object lands here, and
     * getProject and setProject are its accessors. Renaming the field keeps parsing working, but
     * changing the key string breaks it.
     */
    @SerializedName("viewAllProjects")
    @Expose
    private ViewAllProjects project;

    /**
     * Read from the projectName key, not from a key matching the field name; the accessors follow
     * the field spelling.
     */
    @SerializedName("projectName")
    @Expose
    private ProjectNamePermission projectNamePermission;

    @SerializedName("budget")
    @Expose
    private Budget budget;

    @SerializedName("currency")
    @Expose
    private Currency currency;

    @SerializedName("resources")
    @Expose
    private Resources resources;

    /**
     * From here down, each field is a single flag whose key matches the field name exactly.
     */
    @SerializedName("exportProject")
    @Expose
    private Boolean exportProject;

    @SerializedName("importProject")
    @Expose
    private Boolean importProject;

    @SerializedName("archive")
    @Expose
    private Boolean archive;

    @SerializedName("unarchive")
    @Expose
    private Boolean unarchive;

    /**
     * A delete flag inside the project object. The workspace object has its own delete key, and
     * Gson parses the two independently.
     */
    @SerializedName("delete")
    @Expose
    private Boolean delete;

    @SerializedName("copyInWorkSpace")
    @Expose
    private Boolean copyInWorkSpace;

    @SerializedName("copyOutWorkSpace")
    @Expose
    private Boolean copyOutWorkSpace;

    @SerializedName("publicLink")
    @Expose
    private Boolean publicLink;

    /**
     * Plural accessSettings here, while the workspace object uses the singular accessSetting. Each
     * key string must match its own JSON object.
     */
    @SerializedName("accessSettings")
    @Expose
    private Boolean accessSettings;

    public Budget getBudget() {
        return budget;
    }

    public void setBudget(Budget budget) {
        this.budget = budget;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public ProjectNamePermission getProjectNamePermission() {
        return projectNamePermission;
    }

    public void setProjectNamePermission(ProjectNamePermission projectNamePermission) {
        this.projectNamePermission = projectNamePermission;
    }

    /**
     * Returns the object parsed from viewAllProjects, or null when that key was absent.
     */
    public ViewAllProjects getProject() {
        return project;
    }

    public void setProject(ViewAllProjects project) {
        this.project = project;
    }

    public Boolean getExportProject() {
        return exportProject;
    }

    public void setExportProject(Boolean exportProject) {
        this.exportProject = exportProject;
    }

    public Boolean getImportProject() {
        return importProject;
    }

    public void setImportProject(Boolean importProject) {
        this.importProject = importProject;
    }

    public Boolean getArchive() {
        return archive;
    }

    public void setArchive(Boolean archive) {
        this.archive = archive;
    }

    public Boolean getUnarchive() {
        return unarchive;
    }

    public void setUnarchive(Boolean unarchive) {
        this.unarchive = unarchive;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    public Boolean getCopyInWorkSpace() {
        return copyInWorkSpace;
    }

    public void setCopyInWorkSpace(Boolean copyInWorkSpace) {
        this.copyInWorkSpace = copyInWorkSpace;
    }

    public Boolean getCopyOutWorkSpace() {
        return copyOutWorkSpace;
    }

    public void setCopyOutWorkSpace(Boolean copyOutWorkSpace) {
        this.copyOutWorkSpace = copyOutWorkSpace;
    }

    public Boolean getPublicLink() {
        return publicLink;
    }

    public void setPublicLink(Boolean publicLink) {
        this.publicLink = publicLink;
    }

    public Boolean getAccessSettings() {
        return accessSettings;
    }

    public void setAccessSettings(Boolean accessSettings) {
        this.accessSettings = accessSettings;
    }

}
