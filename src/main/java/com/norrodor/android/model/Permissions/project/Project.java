/*
 * Holds one node of a permissions tree that Gson fills from JSON. Each field is bound by
 * @SerializedName to a JSON key, and most fields are themselves node objects of this package, so a
 * parsed response nests Project, then ProjectDetails, then its tab and comment nodes. Any key
 * missing from the JSON leaves its field null, so callers must null-check each step down the tree.
 * No method here computes anything: getters hand back the stored reference and setters replace it,
 * so a change made through a returned node is seen by every holder of the parent.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Project {
    /**
     * projectDetails is the entry into the nested detail permissions. The field can be renamed
     * freely, but changing the annotation string breaks parsing, because Gson matches on that
     * exact key.
     */
    @SerializedName("projectDetails")
    @Expose
    private ProjectDetails projectDetails;

    public ProjectDetails getProjectDetails() {
        return projectDetails;
    }

    public void setProjectDetails(ProjectDetails projectDetails) {
        this.projectDetails = projectDetails;
    }

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * The boxed Boolean keeps three states: true, false, or null when the key is absent or holds
     * JSON null. Unboxing a null into a boolean throws NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("createProject")
    @Expose
    private CreateProject createProject;
    @SerializedName("viewAllProject")
    @Expose
    private ViewAllProject viewAllProject;
    @SerializedName("exportProject")
    @Expose
    private ExportProject exportProject;
    @SerializedName("importProject")
    @Expose
    private ImportProject importProject;
    @SerializedName("archive")
    @Expose
    private Archive archive;
    @SerializedName("unarchive")
    @Expose
    private Unarchive unarchive;
    @SerializedName("delete")
    @Expose
    private Delete delete;
    @SerializedName("copyInWorkSpace")
    @Expose
    private CopyInWorkSpace copyInWorkSpace;
    @SerializedName("accessGantt")
    @Expose
    private AccessGantt accessGantt;
    @SerializedName("forceProjectPermission")
    @Expose
    private ForceProjectPermission forceProjectPermission;
    @SerializedName("moveProject")
    @Expose
    private MoveProject moveProject;

    /**
     * The blank line between the annotations makes no difference, and both still apply to
     * description.
     */
    @SerializedName("description")

    @Expose
    private String description;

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

    /**
     * Returns the boxed value as stored, so a null reaches the caller unchanged.
     */
    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }
    public CreateProject getCreateProject() {
        return createProject;
    }
    public void setCreateProject(CreateProject createProject) {
        this.createProject = createProject;
    }

    public ViewAllProject getViewAllProject() {
        return viewAllProject;
    }

    public void setViewAllProject(ViewAllProject viewAllProject) {
        this.viewAllProject = viewAllProject;
    }

    public ExportProject getExportProject() {
        return exportProject;
    }

    public void setExportProject(ExportProject exportProject) {
        this.exportProject = exportProject;
    }

    public ImportProject getImportProject() {
        return importProject;
    }

    public void setImportProject(ImportProject importProject) {
        this.importProject = importProject;
    }

    public Archive getArchive() {
        return archive;
    }

    public void setArchive(Archive archive) {
        this.archive = archive;
    }

    public Unarchive getUnarchive() {
        return unarchive;
    }

    public void setUnarchive(Unarchive unarchive) {
        this.unarchive = unarchive;
    }

    public Delete getDelete() {
        return delete;
    }

    public void setDelete(Delete delete) {
        this.delete = delete;
    }

    public CopyInWorkSpace getCopyInWorkSpace() {
        return copyInWorkSpace;
    }

    public void setCopyInWorkSpace(CopyInWorkSpace copyInWorkSpace) {
        this.copyInWorkSpace = copyInWorkSpace;
    }

    public AccessGantt getAccessGantt() {
        return accessGantt;
    }

    public void setAccessGantt(AccessGantt accessGantt) {
        this.accessGantt = accessGantt;
    }

    public ForceProjectPermission getForceProjectPermission() {
        return forceProjectPermission;
    }

    public void setForceProjectPermission(ForceProjectPermission forceProjectPermission) {
        this.forceProjectPermission = forceProjectPermission;
    }

    public MoveProject getMoveProject() {
        return moveProject;
    }

    public void setMoveProject(MoveProject moveProject) {
        this.moveProject = moveProject;
    }


}
