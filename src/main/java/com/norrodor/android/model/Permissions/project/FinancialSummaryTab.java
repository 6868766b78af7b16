/*
 * Models a tab's permission tree: a label and a cando flag at the top, then four nested objects
 * for billing details, estimated cost, actual cost and email alerts, each built by Gson from the
 * matching key. Nothing links cando to the nested objects, so a caller reading a nested object
 * gets it whatever cando holds.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinancialSummaryTab {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    /**
     * Null whenever the JSON omits billingDetails or sends null for it. The same holds for the
     * three nested fields below, so each getter's result needs a null check.
     */
    @SerializedName("billingDetails")
    @Expose
    private BillingDetails billingDetails;
    @SerializedName("estimatedCost")
    @Expose
    private EstimatedCost estimatedCost;
    @SerializedName("actualCost")
    @Expose
    private ActualCost actualCost;
    @SerializedName("emailsAlerts")
    @Expose
    private EmailsAlerts emailsAlerts;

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

    public BillingDetails getBillingDetails() {
        return billingDetails;
    }

    public void setBillingDetails(BillingDetails billingDetails) {
        this.billingDetails = billingDetails;
    }

    public EstimatedCost getEstimatedCost() {
        return estimatedCost;
    }

    public void setEstimatedCost(EstimatedCost estimatedCost) {
        this.estimatedCost = estimatedCost;
    }

    public ActualCost getActualCost() {
        return actualCost;
    }

    public void setActualCost(ActualCost actualCost) {
        this.actualCost = actualCost;
    }

    public EmailsAlerts getEmailsAlerts() {
        return emailsAlerts;
    }

    public void setEmailsAlerts(EmailsAlerts emailsAlerts) {
        this.emailsAlerts = emailsAlerts;
    }

}
