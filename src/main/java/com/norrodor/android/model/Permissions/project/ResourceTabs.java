/*
 * Maps the resource tab part of the permission JSON. Gson sets each annotated field from its
 * matching key, and every field except label and cando holds another node object of this package.
 * ProjectDetails reaches it through resourceTabs. The accessors only store and return references,
 * and absent keys leave fields null.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceTabs {

    @SerializedName("addProjectResources")
    @Expose
    private AddProjectResources addProjectResources;

    @SerializedName("jobRole")
    @Expose
    private JobRole jobRole;

    @SerializedName("weeklyCapacity")
    @Expose
    private WeeklyCapacity weeklyCapacity;

    @SerializedName("resourceBillable")
    @Expose
    private ResourceBillable resourceBillable;
    @SerializedName("addRate")
    @Expose
    private AddRate addRate;

    /**
     * The projectPermissions key is read only at this level, since neither ProjectDetails nor
     * Project declares such a field.
     */
    @SerializedName("projectPermissions")
    @Expose
    private ProjectPermissions projectPermissions;

    @SerializedName("deleteResource")
    @Expose
    private DeleteResource deleteResource;

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * This is null when the key is absent, so check it before unboxing to avoid a
     * NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;



    /**
     * label is stored as received, with no trimming or null check.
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

    public AddProjectResources getAddProjectResources() {
        return addProjectResources;
    }

    public void setAddProjectResources(AddProjectResources addProjectResources) {
        this.addProjectResources = addProjectResources;
    }

    public JobRole getJobRole() {
        return jobRole;
    }

    public void setJobRole(JobRole jobRole) {
        this.jobRole = jobRole;
    }

    public WeeklyCapacity getWeeklyCapacity() {
        return weeklyCapacity;
    }

    public void setWeeklyCapacity(WeeklyCapacity weeklyCapacity) {
        this.weeklyCapacity = weeklyCapacity;
    }

    public ResourceBillable getResourceBillable() {
        return resourceBillable;
    }

    public void setResourceBillable(ResourceBillable resourceBillable) {
        this.resourceBillable = resourceBillable;
    }

    public AddRate getAddRate() {
        return addRate;
    }

    public void setAddRate(AddRate addRate) {
        this.addRate = addRate;
    }

    /**
     * Returns the stored node directly, so changes made through it show up in this object.
     */
    public ProjectPermissions getProjectPermissions() {
        return projectPermissions;
    }

    public void setProjectPermissions(ProjectPermissions projectPermissions) {
        this.projectPermissions = projectPermissions;
    }

    public DeleteResource getDeleteResource() {
        return deleteResource;
    }

    public void setDeleteResource(DeleteResource deleteResource) {
        this.deleteResource = deleteResource;
    }


}
