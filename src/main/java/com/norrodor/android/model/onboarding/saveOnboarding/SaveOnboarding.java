/*
 * Gson request body for the onboarding save: account details, plan, chosen features, team and
 * workspace names, data location, invitees and the answers to the work questions. The fields have
 * setters only, apart from workDetail, which also has a getter so a caller can add answers to the
 * list already set. By default Gson omits null fields when serializing, so any field left unset is
 * missing from the sent JSON rather than sent as null.
 */
package com.norrodor.android.model.onboarding.saveOnboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SaveOnboarding implements Serializable {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("fullName")
    @Expose
    private String fullName;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    @SerializedName("plan")
    @Expose
    private String plan;

    /**
     * Sent as a JSON array of strings; an empty list goes out as [], while a null list is left
     * out.
     */
    @SerializedName("selectedFeature")
    @Expose
    private List<String> selectedFeature;

    @SerializedName("teamName")
    @Expose
    private String teamName;

    @SerializedName("workspaceName")
    @Expose
    private String workspaceName;

    @SerializedName("dataLocation")
    @Expose
    private String dataLocation;

    /**
     * Each entry is one string; nothing here checks its format or removes duplicates.
     */
    @SerializedName("invitee")
    @Expose
    private List<String> invitee;

    @SerializedName("workDetail")
    @Expose
    private List<WorkDetail> workDetail;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setSelectedFeature(List<String> selectedFeature) {
        this.selectedFeature = selectedFeature;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWorkspaceName(String workspaceName) {
        this.workspaceName = workspaceName;
    }

    public void setDataLocation(String dataLocation) {
        this.dataLocation = dataLocation;
    }

    public void setInvitee(List<String> invitee) {
        this.invitee = invitee;
    }

    public List<WorkDetail> getWorkDetail() {
        return workDetail;
    }

    public void setWorkDetail(List<WorkDetail> workDetail) {
        this.workDetail = workDetail;
    }
}
