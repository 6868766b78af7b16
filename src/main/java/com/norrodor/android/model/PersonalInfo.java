/*
 * Gson-bound account profile holding a Profile object, a selectedTimeZoneText object, the user
 * name, email, a two-factor flag, an image base URL and three lookup lists. Several fields are
 * named differently from their JSON keys, so the @SerializedName values, not the field names,
 * decide what is read and written.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalInfo {
    @SerializedName("profile")
    @Expose
    private Profile profile;
    /**
     * Read from the selectedTimeZoneText key into a field named selected, typed by the lowercase
     * class selectedTimeZoneText; getSelected and setSelected are its accessors.
     */
    @SerializedName("selectedTimeZoneText")
    @Expose
    private selectedTimeZoneText selected;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Boxed Boolean: an absent key leaves it null, which throws on unboxing.
     */
    @SerializedName("twoFactorAuth")
    @Expose
    private Boolean twoFactorAuth;
    @SerializedName("imageBaseUrl")
    @Expose
    private String imageBaseUrl;
    /**
     * The three lists are public and start null. Each is filled from a differently named key
     * (industriesList, jobTitlesList, countriesList) and stays null when that key is missing.
     */
    @SerializedName("industriesList")
    @Expose
    public List<IndustriesList> industry = null;
    @SerializedName("jobTitlesList")
    @Expose
    public List<JobTitle> job = null;
    @SerializedName("countriesList")
    @Expose
    public List<CountryList> country = null;

    public List<IndustriesList> getIndustry() {
        return industry;
    }

    public void setIndustry(List<IndustriesList> industry) {
        this.industry = industry;
    }

    public List<CountryList> getCountry() {
        return country;
    }

    public void setCountry(List<CountryList> country) {
        this.country = country;
    }

    public List<JobTitle> getJob() {
        return job;
    }

    public void setJob(List<JobTitle> job) {
        this.job = job;
    }


    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public selectedTimeZoneText getSelected() {
        return selected;
    }

    public void setSelected(selectedTimeZoneText selected) {
        this.selected = selected;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getTwoFactorAuth() {
        return twoFactorAuth;
    }

    public void setTwoFactorAuth(Boolean twoFactorAuth) {
        this.twoFactorAuth = twoFactorAuth;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }


}
