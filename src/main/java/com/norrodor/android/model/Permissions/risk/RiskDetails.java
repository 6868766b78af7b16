/*
 * Gson bean for one JSON object holding a label, a Boolean cando and eleven nested entries,
 * including the edit entries, description and comments defined elsewhere in this package. Gson
 * fills the fields by reflection regardless of where they sit in the class, so the customsFields
 * and riskComments fields declared between methods map like the rest. The accessors only read and
 * write. Each nested value is null when its key is absent.
 */
package com.norrodor.android.model.Permissions.risk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskDetails {

    /**
     * The field name matches its type name, but Gson goes by the riskDocuments key, so the
     * capitalization does not affect the JSON. In an expression inside this class, RiskDocuments
     * means this field, since Java prefers a variable over a type there.
     */
    @SerializedName("riskDocuments")
    @Expose
    private RiskDocuments RiskDocuments;
    @SerializedName("riskTask")
    @Expose
    private RiskTask riskTask;
    @SerializedName("riskDescription")
    @Expose
    private RiskDescription riskDescription;
    @SerializedName("riskMitigationPlan")
    @Expose
    private RiskMitigationPlan riskMitigationPlan;
    @SerializedName("riskOwner")
    @Expose
    private RiskOwner riskOwner;


    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("editRiskName")
    @Expose
    private EditRiskName editRiskName;
    @SerializedName("editRiskStatus")
    @Expose
    private EditRiskStatus editRiskStatus;
    /**
     * The key editlikelihood is matched case-sensitively, so JSON spelling it editLikelihood would
     * leave this field null.
     */
    @SerializedName("editlikelihood")
    @Expose
    private Editlikelihood editlikelihood;
    @SerializedName("editRiskImpact")
    @Expose
    private EditRiskImpact editRiskImpact;


    /**
     * These accessors come before the field they use; Java lets methods refer to an instance field
     * declared later in the class.
     */
    public CustomsFields getCustomsFields() {
        return customsFields;
    }

    public void setCustomsFields(CustomsFields customsFields) {
        this.customsFields = customsFields;
    }


    @SerializedName("customsFields")
    @Expose
    private CustomsFields customsFields;

    public RiskComments getRiskComments() {
        return riskComments;
    }

    public void setRiskComments(RiskComments riskComments) {
        this.riskComments = riskComments;
    }

    /**
     * The blank line below does not detach these annotations; they still apply to riskComments.
     */
    @SerializedName("riskComments")
    @Expose

    private RiskComments riskComments;


    public RiskTask getRiskTask() {
        return riskTask;
    }

    public void setRiskTask(RiskTask riskTask) {
        this.riskTask = riskTask;
    }

    public RiskDescription getRiskDescription() {
        return riskDescription;
    }

    public void setRiskDescription(RiskDescription riskDescription) {
        this.riskDescription = riskDescription;
    }

    public RiskMitigationPlan getRiskMitigationPlan() {
        return riskMitigationPlan;
    }

    public void setRiskMitigationPlan(RiskMitigationPlan riskMitigationPlan) {
        this.riskMitigationPlan = riskMitigationPlan;
    }

    public RiskOwner getRiskOwner() {
        return riskOwner;
    }

    public void setRiskOwner(RiskOwner riskOwner) {
        this.riskOwner = riskOwner;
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

    public EditRiskName getEditRiskName() {
        return editRiskName;
    }

    public void setEditRiskName(EditRiskName editRiskName) {
        this.editRiskName = editRiskName;
    }

    public EditRiskStatus getEditRiskStatus() {
        return editRiskStatus;
    }

    public void setEditRiskStatus(EditRiskStatus editRiskStatus) {
        this.editRiskStatus = editRiskStatus;
    }

    public Editlikelihood getEditlikelihood() {
        return editlikelihood;
    }

    public void setEditlikelihood(Editlikelihood editlikelihood) {
        this.editlikelihood = editlikelihood;
    }

    public EditRiskImpact getEditRiskImpact() {
        return editRiskImpact;
    }

    public void setEditRiskImpact(EditRiskImpact editRiskImpact) {
        this.editRiskImpact = editRiskImpact;
    }

}
