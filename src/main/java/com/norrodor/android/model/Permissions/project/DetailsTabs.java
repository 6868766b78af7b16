/*
 * Models a tab's permissions as a label and a cando flag plus three nested objects for billing
 * mode, billing method and currency. Gson fills all of them from matching JSON keys, and plain
 * accessors expose them.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailsTabs {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("billingMode")
    @Expose
    private BillingMode billingMode;
    /**
     * The key string must match the JSON exactly, including the spelling billingMethode. Renaming
     * the Java field is harmless, but editing this string leaves the field null after parsing.
     */
    @SerializedName("billingMethode")
    @Expose
    private BillingMethode billingMethode;
    @SerializedName("currency")
    @Expose
    private Currency currency;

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

    public BillingMode getBillingMode() {
        return billingMode;
    }

    public void setBillingMode(BillingMode billingMode) {
        this.billingMode = billingMode;
    }

    public BillingMethode getBillingMethode() {
        return billingMethode;
    }

    public void setBillingMethode(BillingMethode billingMethode) {
        this.billingMethode = billingMethode;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

}
