/*
 * Gson bean for one JSON object holding a label, a description, a Boolean cando and nine fields of
 * other model types, each bound to the key in its @SerializedName. The riskDetails field leads
 * into RiskDetails, which in turn holds edit entries such as EditRiskName, so readers walk this
 * object down through nested getters. All accessors are plain reads and writes. Accessor order
 * differs from field order without affecting parsing.
 */
package com.norrodor.android.model.Permissions.risk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Risk {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("viewAllRisks")
    @Expose
    private ViewAllRisks viewAllRisks;
    /**
     * Reaching a flag takes several hops, e.g.
     * getRiskDetails().getEditRiskName().getIsAllowEdit(), and each hop can return null if its key
     * was missing.
     */
    @SerializedName("riskDetails")
    @Expose
    private RiskDetails riskDetails;
    @SerializedName("importRisks")
    @Expose
    private ImportRisks importRisks;
    @SerializedName("exportRisks")
    @Expose
    private ExportRisks exportRisks;
    @SerializedName("archive")
    @Expose
    private Archive archive;
    @SerializedName("unarchives")
    @Expose
    private Unarchives unarchives;
    @SerializedName("delete")
    @Expose
    private Delete delete;
    /**
     * Color is not imported, so it resolves to the Color type in this risk package, not the one
     * TaskTabs uses in the project package.
     */
    @SerializedName("color")
    @Expose
    private Color color;
    @SerializedName("createRisk")
    @Expose
    private CreateRisk createRisk;

    public CreateRisk getCreateRisk() {
        return createRisk;
    }

    public void setCreateRisk(CreateRisk createRisk) {
        this.createRisk = createRisk;
    }

    public RiskDetails getRiskDetails() {
        return riskDetails;
    }

    public void setRiskDetails(RiskDetails riskDetails) {
        this.riskDetails = riskDetails;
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

    /**
     * Boxed Boolean, returned as stored; it is null when cando was absent, so check before
     * unboxing.
     */
    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public ViewAllRisks getViewAllRisks() {
        return viewAllRisks;
    }

    public void setViewAllRisks(ViewAllRisks viewAllRisks) {
        this.viewAllRisks = viewAllRisks;
    }

    public ImportRisks getImportRisks() {
        return importRisks;
    }

    public void setImportRisks(ImportRisks importRisks) {
        this.importRisks = importRisks;
    }

    public ExportRisks getExportRisks() {
        return exportRisks;
    }

    public void setExportRisks(ExportRisks exportRisks) {
        this.exportRisks = exportRisks;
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

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

}
