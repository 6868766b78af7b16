/*
 * Holds the selected team as Gson maps it from JSON, with each field filled from the key named in
 * its annotation. The team and company accessors share storage: the team id and name methods read
 * and write the same companyId and companyName fields as the company methods. A value set through
 * one name is therefore returned by the other. Keys missing from the JSON leave their fields null.
 */
package com.norrodor.android.core.workspacelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.teams.mCompanyImage;
import com.norrodor.android.model.teams.mPaymentPlan;
import com.norrodor.android.model.teams.mSubscriptionDetails;

public class SelectedTeam_T {

    @SerializedName("companyId")
    @Expose
    private String companyId;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("activeWorkSpace")
    @Expose
    private String activeWorkSpace;
    @SerializedName("companyUrl")
    @Expose
    private String companyUrl;
    @SerializedName("companyImage")
    @Expose
    private mCompanyImage companyImage;

    @SerializedName("paymentPlan")
    @Expose
    private mPaymentPlan paymentPlan;
    @SerializedName("subscriptionDetails")
    @Expose
    private mSubscriptionDetails subscriptionDetails;
    @SerializedName("teamOwner")
    @Expose
    private String teamOwner;


    public mPaymentPlan getPaymentPlan() {
        return paymentPlan;
    }

    public void setPaymentPlan(mPaymentPlan paymentPlan) {
        this.paymentPlan = paymentPlan;
    }

    public mSubscriptionDetails getSubscriptionDetails() {
        return subscriptionDetails;
    }

    public void setSubscriptionDetails(mSubscriptionDetails subscriptionDetails) {
        this.subscriptionDetails = subscriptionDetails;
    }

    public String getTeamOwner() {
        return teamOwner;
    }

    public void setTeamOwner(String teamOwner) {
        this.teamOwner = teamOwner;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    /**
     * Alias of getCompanyId that returns the companyId field.
     */
    public String getTeamId() {
        return companyId;
    }

    /**
     * Alias of setCompanyId, so it overwrites the company id as well.
     */
    public void setTeamId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Alias of getCompanyName over the same companyName field.
     */
    public String getTeamName() {
        return companyName;
    }

    /**
     * Alias of setCompanyName, so it replaces the company name as well.
     */
    public void setTeamName(String companyName) {
        this.companyName = companyName;
    }

    public String getActiveWorkSpace() {
        return activeWorkSpace;
    }

    public void setActiveWorkSpace(String activeWorkSpace) {
        this.activeWorkSpace = activeWorkSpace;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public mCompanyImage getCompanyImage() {
        return companyImage;
    }

    public void setCompanyImage(mCompanyImage companyImage) {
        this.companyImage = companyImage;
    }

}
