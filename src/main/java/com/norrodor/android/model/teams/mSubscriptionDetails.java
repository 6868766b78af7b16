/*
 * Holds one subscription record as Gson maps it from JSON: its identifiers, linked plan id and
 * title, package and schedule strings, seat count, trial state, and the dates of start, current
 * period, trial and cancellation. Gson fills the fields by reflection from each SerializedName
 * key, and the getters and setters pass values through unchanged. No rule tying these values
 * together, such as a cancel flag and its dates, is kept in this class.
 */
package com.norrodor.android.model.teams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * changing the set of fields breaks reading copies serialized before.
 */
public class mSubscriptionDetails implements Serializable {
    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;

    public String getTrialEndDate() {
        return trialEndDate;
    }

    public void setTrialEndDate(String trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    @SerializedName("trialEndDate")
    @Expose
    private String trialEndDate;

    public String getSplanId() {
        return splanId;
    }

    public void setSplanId(String splanId) {
        this.splanId = splanId;
    }

    /**
     * splanId and paymentPlanId are read from separate keys; nothing here checks that they agree
     * with each other or with any plan record.
     */
    @SerializedName("splanId")
    @Expose
    private String splanId;

    @SerializedName("paymentPlanId")
    @Expose
    private String paymentPlanId;

    public String getPaymentSchedule() {
        return paymentSchedule;
    }

    public void setPaymentSchedule(String paymentSchedule) {
        this.paymentSchedule = paymentSchedule;
    }

    @SerializedName("paymentSchedule")
    @Expose
    private String paymentSchedule;

    @SerializedName("packageType")
    @Expose
    private String packageType;

    @SerializedName("paymentPlanTitle")
    @Expose
    private String paymentPlanTitle;

    @SerializedName("trialActivtedDate")
    @Expose
    private String trialActivtedDate;

    /**
     * All dates are the raw JSON strings; comparing them, for example to see whether trialEndDate
     * has passed, needs parsing by the caller in whatever format the server sends.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;

    /**
     * numberOfUsers is an Integer and stays null when the key is absent, so unboxing it into an
     * int, as in numberOfUsers + 1, throws NullPointerException.
     */
    @SerializedName("numberOfUsers")
    @Expose
    private Integer numberOfUsers;

    /**
     * The key string must match the JSON exactly as written; renaming the Java field keeps the
     * mapping intact, but editing the annotation value stops Gson from reading it.
     */
    @SerializedName("isCancled")
    @Expose
    private Boolean isCancled;

    @SerializedName("cancelEndDate")
    @Expose
    private String cancelEndDate;

    @SerializedName("currentPeriodStartDate")
    @Expose
    private String currentPeriodStartDate;

    @SerializedName("trialType")
    @Expose
    private String trialType;

    /**
     * isCancled and isTrialUsed are Boolean wrappers, so a missing key gives null; test them with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    @SerializedName("isTrialUsed")
    @Expose
    private Boolean isTrialUsed;

    @SerializedName("currentPeriondEndDate")
    @Expose
    private String currentPeriondEndDate;

    @SerializedName("canceledDate")
    @Expose
    private String canceledDate;

    public String getPaymentPlanId() {
        return paymentPlanId;
    }

    public void setPaymentPlanId(String paymentPlanId) {
        this.paymentPlanId = paymentPlanId;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPaymentPlanTitle() {
        return paymentPlanTitle;
    }

    public void setPaymentPlanTitle(String paymentPlanTitle) {
        this.paymentPlanTitle = paymentPlanTitle;
    }

    public String getTrialActivtedDate() {
        return trialActivtedDate;
    }

    public void setTrialActivtedDate(String trialActivtedDate) {
        this.trialActivtedDate = trialActivtedDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getNumberOfUsers() {
        return numberOfUsers;
    }

    public void setNumberOfUsers(Integer numberOfUsers) {
        this.numberOfUsers = numberOfUsers;
    }

    public Boolean getIsCancled() {
        return isCancled;
    }

    public void setIsCancled(Boolean isCancled) {
        this.isCancled = isCancled;
    }

    public String getCancelEndDate() {
        return cancelEndDate;
    }

    public void setCancelEndDate(String cancelEndDate) {
        this.cancelEndDate = cancelEndDate;
    }

    public String getCurrentPeriodStartDate() {
        return currentPeriodStartDate;
    }

    public void setCurrentPeriodStartDate(String currentPeriodStartDate) {
        this.currentPeriodStartDate = currentPeriodStartDate;
    }

    public String getTrialType() {
        return trialType;
    }

    public void setTrialType(String trialType) {
        this.trialType = trialType;
    }

    public Boolean getIsTrialUsed() {
        return isTrialUsed;
    }

    public void setIsTrialUsed(Boolean isTrialUsed) {
        this.isTrialUsed = isTrialUsed;
    }

    public String getCurrentPeriondEndDate() {
        return currentPeriondEndDate;
    }

    public void setCurrentPeriondEndDate(String currentPeriondEndDate) {
        this.currentPeriondEndDate = currentPeriondEndDate;
    }

    public String getCanceledDate() {
        return canceledDate;
    }

    public void setCanceledDate(String canceledDate) {
        this.canceledDate = canceledDate;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
