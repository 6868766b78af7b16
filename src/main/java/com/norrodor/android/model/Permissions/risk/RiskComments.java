/*
 * Gson bean for a label, a Boolean cando and one nested RiskAttachment entry; the accessors only
 * get and set. Each of the three is null when its JSON key is absent, so cando needs a null check
 * before unboxing.
 */
package com.norrodor.android.model.Permissions.risk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskComments {

    @SerializedName("riskAttachment")
    @Expose
    private RiskAttachment riskAttachment;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("cando")
    @Expose
    private Boolean cando;

    public RiskAttachment getRiskAttachment() {
        return riskAttachment;
    }

    public void setRiskAttachment(RiskAttachment riskAttachment) {
        this.riskAttachment = riskAttachment;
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

}
