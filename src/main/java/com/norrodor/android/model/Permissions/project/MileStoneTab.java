/*
 * Describes a milestone tab's permissions as a label, a cando flag and six nested permission
 * objects covering adding, naming, dating, completing, billing mode and deleting milestones. Gson
 * fills all of them from the keys in the @SerializedName annotations. Each nested getter returns
 * the object Gson built, or null when its key is absent, and the accessors copy nothing and check
 * nothing.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MileStoneTab {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("addProjectMilestone")
    @Expose
    private AddProjectMilestone addProjectMilestone;
    @SerializedName("milestoneName")
    @Expose
    private MilestoneName milestoneName;
    @SerializedName("setMilestoneDate")
    @Expose
    private SetMilestoneDate setMilestoneDate;
    @SerializedName("completeMilestone")
    @Expose
    private CompleteMilestone completeMilestone;
    /**
     * The JSON key is billingMode, but the field's type is BillingMode_, a separate class from the
     * BillingMode held by DetailsTabs. Values from the two tabs are therefore not interchangeable.
     */
    @SerializedName("billingMode")
    @Expose
    private BillingMode_ billingMode;
    @SerializedName("deleteMilestone")
    @Expose
    private DeleteMilestone deleteMilestone;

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

    public AddProjectMilestone getAddProjectMilestone() {
        return addProjectMilestone;
    }

    public void setAddProjectMilestone(AddProjectMilestone addProjectMilestone) {
        this.addProjectMilestone = addProjectMilestone;
    }

    public MilestoneName getMilestoneName() {
        return milestoneName;
    }

    public void setMilestoneName(MilestoneName milestoneName) {
        this.milestoneName = milestoneName;
    }

    public SetMilestoneDate getSetMilestoneDate() {
        return setMilestoneDate;
    }

    /**
     * The doubled prefix comes from the field name setMilestoneDate. Gson binds the field directly
     * rather than through accessors, so renaming this method does not affect parsing.
     */
    public void setSetMilestoneDate(SetMilestoneDate setMilestoneDate) {
        this.setMilestoneDate = setMilestoneDate;
    }

    public CompleteMilestone getCompleteMilestone() {
        return completeMilestone;
    }

    public void setCompleteMilestone(CompleteMilestone completeMilestone) {
        this.completeMilestone = completeMilestone;
    }

    public BillingMode_ getBillingMode() {
        return billingMode;
    }

    public void setBillingMode(BillingMode_ billingMode) {
        this.billingMode = billingMode;
    }

    public DeleteMilestone getDeleteMilestone() {
        return deleteMilestone;
    }

    public void setDeleteMilestone(DeleteMilestone deleteMilestone) {
        this.deleteMilestone = deleteMilestone;
    }

}
