/*
 * Describes a team as Gson reads it: company details and images, owner, creator, active workspace,
 * member limit, used space, payment plan, subscription details and an expired flag. It has getters
 * only. Values therefore come in through Gson or, for the name alone, through the one-argument
 * constructor. It is Serializable, so a team can be passed whole between screens.
 */
package com.norrodor.android.model.teams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Team_T implements Serializable {

    @SerializedName("companyId")
    @Expose
    private String companyId;

    @SerializedName("companyName")
    @Expose
    private String companyName;

    @SerializedName("companyUrl")
    @Expose
    private String companyUrl;

    @SerializedName("companyImage")
    @Expose
    private mCompanyImage companyImage;

    /**
     * A separate String field under its own key "compayImage", alongside the mCompanyImage object
     * under "companyImage". Each is filled only when its own key is in the JSON, and neither is
     * read from the other.
     */
    @SerializedName("compayImage")
    @Expose
    private String compayImage;

    @SerializedName("teamOwner")
    @Expose
    private String teamOwner;

    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    @SerializedName("activeWorkSpace")
    @Expose
    private String activeWorkSpace;

    /**
     * Primitive int, so a missing "allowedMembers" key leaves it at 0, and a missing limit looks
     * the same as a limit of zero. usedSpace and isExpired behave the same way, defaulting to 0.0
     * and false.
     */
    @SerializedName("allowedMembers")
    @Expose
    private int allowedMembers;

    @SerializedName("usedSpace")
    @Expose
    private float usedSpace;

    @SerializedName("paymentPlan")
    @Expose
    private mPaymentPlan paymentPlan;

    @SerializedName("subscriptionDetails")
    @Expose
    private mSubscriptionDetails subscriptionDetails;

    @SerializedName("isExpired")
    @Expose
    private boolean isExpired;

    /**
     * Gson uses this no-argument constructor, so the primitive fields start at their defaults
     * before any key is read.
     */
    public Team_T() {
    }

    /**
     * A placeholder entry with only a name, such as the "Switch to:" head of a team spinner.
     */
    public Team_T(String companyName) {
        // Every other field keeps its default: null for the objects and Strings, 0 for the
        // numbers, and false for isExpired.
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public mCompanyImage getCompanyImage() {
        return companyImage;
    }

    public String getCompayImage() {
        return compayImage;
    }

    public String getTeamOwner() {
        return teamOwner;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getActiveWorkSpace() {
        return activeWorkSpace;
    }

    public int getAllowedMembers() {
        return allowedMembers;
    }

    public float getUsedSpace() {
        return usedSpace;
    }

    public mPaymentPlan getPaymentPlan() {
        return paymentPlan;
    }

    public mSubscriptionDetails getSubscriptionDetails() {
        return subscriptionDetails;
    }

    public boolean isExpired() {
        return isExpired;
    }
}
