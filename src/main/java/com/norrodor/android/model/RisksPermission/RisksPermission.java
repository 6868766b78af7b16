/*
 * Holds the risk permission flags that Gson reads from JSON and writes back, one private field per
 * @SerializedName key. Fourteen keys map to nested objects whose classes resolve from this
 * package, and eight keys map to Boolean flags. Gson writes the fields directly by reflection, so
 * the getters and setters serve code that reads or builds the object afterwards. A key missing
 * from the JSON leaves its field null, so any getter may return null and callers must check before
 * unboxing or chaining.
 */
package com.norrodor.android.model.RisksPermission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, so a new instance, whether made by Gson or by
 * code, starts with all 22 fields null.
 */
public class RisksPermission {
    /**
     * The four view* types shown in this document each wrap one Boolean under the key "view", so
     * reading one permission takes two null checks, for example getViewUnassignedRisks() and then
     * its getView().
     */
    @SerializedName("viewUnassignedRisks")
    @Expose
    private ViewUnassignedRisks viewUnassignedRisks;
    @SerializedName("viewOwnedRisksByUser")
    @Expose
    private ViewOwnedRisksByUser viewOwnedRisksByUser;
    @SerializedName("viewAssignedRisksToOthers")
    @Expose
    private ViewAssignedRisksToOthers viewAssignedRisksToOthers;
    @SerializedName("viewAssignedRisks")
    @Expose
    private ViewAssignedRisks viewAssignedRisks;
    /**
     * The key string must match the server's JSON key exactly, including case; Gson skips
     * unmatched keys without error and leaves the field null.
     */
    @SerializedName("attachments")
    @Expose
    private Attachments attachments;
    @SerializedName("riskUpdates")
    @Expose
    private RiskUpdates riskUpdates;
    @SerializedName("riskOwner")
    @Expose
    private RiskOwner riskOwner;
    @SerializedName("impact")
    @Expose
    private Impact impact;
    @SerializedName("likelihood")
    @Expose
    private Likelihood likelihood;
    /**
     * With no import, this resolves to the Status class of this package, not the one used by
     * TaskPermission.
     */
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("riskTask")
    @Expose
    private RiskTask riskTask;
    @SerializedName("mitigationPlan")
    @Expose
    private MitigationPlan mitigationPlan;
    @SerializedName("riskDescription")
    @Expose
    private RiskDescription riskDescription;
    @SerializedName("riskTitle")
    @Expose
    private RiskTitle riskTitle;
    /**
     * From here each permission is a plain Boolean rather than a nested object; null means the key
     * was absent or sent as JSON null, which is not the same as false.
     */
    @SerializedName("color")
    @Expose
    private Boolean color;
    /**
     * These keys are spelled "copyOutSideWorkspace" and "copyInWorkspace", while TaskPermission
     * binds "copyOutWorkSpace" and "copyInWorkSpace", so key strings cannot be shared between the
     * two classes.
     */
    @SerializedName("copyOutSideWorkspace")
    @Expose
    private Boolean copyOutSideWorkspace;
    @SerializedName("copyInWorkspace")
    @Expose
    private Boolean copyInWorkspace;
    @SerializedName("delete")
    @Expose
    private Boolean delete;
    /**
     * Bound to "unarchives", whereas the task flag is "unarchieve"; renaming the Java field is
     * harmless, but changing the string stops it binding.
     */
    @SerializedName("unarchives")
    @Expose
    private Boolean unarchives;
    @SerializedName("exportRisks")
    @Expose
    private Boolean exportRisks;
    @SerializedName("importRisks")
    @Expose
    private Boolean importRisks;
    @SerializedName("archive")
    @Expose
    private Boolean archive;

    /**
     * Returns the stored reference itself, so changes made through the returned object show up
     * here too; null when the key was absent.
     */
    public ViewUnassignedRisks getViewUnassignedRisks() {
        return viewUnassignedRisks;
    }

    /**
     * Replaces the reference without copying; Gson does not call setters while parsing, so logic
     * added here would not run on parsed objects.
     */
    public void setViewUnassignedRisks(ViewUnassignedRisks viewUnassignedRisks) {
        this.viewUnassignedRisks = viewUnassignedRisks;
    }

    public ViewOwnedRisksByUser getViewOwnedRisksByUser() {
        return viewOwnedRisksByUser;
    }

    public void setViewOwnedRisksByUser(ViewOwnedRisksByUser viewOwnedRisksByUser) {
        this.viewOwnedRisksByUser = viewOwnedRisksByUser;
    }

    public ViewAssignedRisksToOthers getViewAssignedRisksToOthers() {
        return viewAssignedRisksToOthers;
    }

    public void setViewAssignedRisksToOthers(ViewAssignedRisksToOthers viewAssignedRisksToOthers) {
        this.viewAssignedRisksToOthers = viewAssignedRisksToOthers;
    }

    public ViewAssignedRisks getViewAssignedRisks() {
        return viewAssignedRisks;
    }

    public void setViewAssignedRisks(ViewAssignedRisks viewAssignedRisks) {
        this.viewAssignedRisks = viewAssignedRisks;
    }

    public Attachments getAttachments() {
        return attachments;
    }

    public void setAttachments(Attachments attachments) {
        this.attachments = attachments;
    }

    public RiskUpdates getRiskUpdates() {
        return riskUpdates;
    }

    public void setRiskUpdates(RiskUpdates riskUpdates) {
        this.riskUpdates = riskUpdates;
    }

    public RiskOwner getRiskOwner() {
        return riskOwner;
    }

    public void setRiskOwner(RiskOwner riskOwner) {
        this.riskOwner = riskOwner;
    }

    public Impact getImpact() {
        return impact;
    }

    public void setImpact(Impact impact) {
        this.impact = impact;
    }

    public Likelihood getLikelihood() {
        return likelihood;
    }

    public void setLikelihood(Likelihood likelihood) {
        this.likelihood = likelihood;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public RiskTask getRiskTask() {
        return riskTask;
    }

    public void setRiskTask(RiskTask riskTask) {
        this.riskTask = riskTask;
    }

    public MitigationPlan getMitigationPlan() {
        return mitigationPlan;
    }

    public void setMitigationPlan(MitigationPlan mitigationPlan) {
        this.mitigationPlan = mitigationPlan;
    }

    public RiskDescription getRiskDescription() {
        return riskDescription;
    }

    public void setRiskDescription(RiskDescription riskDescription) {
        this.riskDescription = riskDescription;
    }

    public RiskTitle getRiskTitle() {
        return riskTitle;
    }

    public void setRiskTitle(RiskTitle riskTitle) {
        this.riskTitle = riskTitle;
    }

    /**
     * Three states are possible: null, true or false, and only null means no value arrived.
     */
    public Boolean getColor() {
        return color;
    }

    public void setColor(Boolean color) {
        this.color = color;
    }

    public Boolean getCopyOutSideWorkspace() {
        return copyOutSideWorkspace;
    }

    public void setCopyOutSideWorkspace(Boolean copyOutSideWorkspace) {
        this.copyOutSideWorkspace = copyOutSideWorkspace;
    }

    public Boolean getCopyInWorkspace() {
        return copyInWorkspace;
    }

    public void setCopyInWorkspace(Boolean copyInWorkspace) {
        this.copyInWorkspace = copyInWorkspace;
    }

    /**
     * Using this directly in a condition unboxes it and throws NullPointerException when null;
     * Boolean.TRUE.equals(getDelete()) reads null as false.
     */
    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    public Boolean getUnarchives() {
        return unarchives;
    }

    public void setUnarchives(Boolean unarchives) {
        this.unarchives = unarchives;
    }

    public Boolean getExportRisks() {
        return exportRisks;
    }

    public void setExportRisks(Boolean exportRisks) {
        this.exportRisks = exportRisks;
    }

    public Boolean getImportRisks() {
        return importRisks;
    }

    public void setImportRisks(Boolean importRisks) {
        this.importRisks = importRisks;
    }

    public Boolean getArchive() {
        return archive;
    }

    public void setArchive(Boolean archive) {
        this.archive = archive;
    }



}
