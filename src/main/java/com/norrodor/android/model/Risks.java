/*
 * Gson model of a risk summary with six string fields: title, impact, likelihood, owner, status
 * and colour code. Each has a plain getter and setter, and every value is stored exactly as given,
 * with no validation or defaults, so absent JSON keys leave the field null.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Risks {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("impact")
    @Expose
    private String impact;
    @SerializedName("likelihood")
    @Expose
    private String likelihood;
    /**
     * A single string, unlike the riskOwnerVM list in RisksDetail.
     */
    @SerializedName("riskOwner")
    @Expose
    private String riskOwner;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as the string sent; no colour format is assumed here.
     */
    @SerializedName("colorCode")
    @Expose
    private String colorCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getLikelihood() {
        return likelihood;
    }

    public void setLikelihood(String likelihood) {
        this.likelihood = likelihood;
    }

    public String getRiskOwner() {
        return riskOwner;
    }

    public void setRiskOwner(String riskOwner) {
        this.riskOwner = riskOwner;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

}
