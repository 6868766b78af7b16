/*
 * Holds one user profile as Gson maps it to and from JSON: each field carries a @SerializedName
 * key and @Expose, and every getter and setter only reads or writes its field, with no validation
 * or conversion. Gson reads and writes the fields directly, so the accessors play no part in the
 * mapping, and the key strings are what must match the payload. Fields typed Object take whatever
 * shape Gson's generic adapter builds from the JSON value. The String, Boolean and Integer fields
 * are null whenever their key is absent. Only the daylight-saving flag is a primitive, so it alone
 * has a non-null default.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profile {
    /**
     * The getter keeps the field's "is" prefix while the setter drops it, but neither name affects
     * the JSON key, which the annotation on the field fixes as "isDayLightSavingEnable".
     */
    public boolean isDayLightSavingEnable() {
        return isDayLightSavingEnable;
    }

    /**
     * Takes a primitive, so null can never be stored here, unlike the boxed flags further down.
     */
    public void setDayLightSavingEnable(boolean dayLightSavingEnable) {
        isDayLightSavingEnable = dayLightSavingEnable;
    }

    /**
     * Starts false and stays false when the key is missing; Gson also skips assigning a JSON null
     * to a primitive field, so a null value leaves false too.
     */
    @SerializedName("isDayLightSavingEnable")
    @Expose
    private boolean isDayLightSavingEnable = false;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Returns whatever Gson built for the value: a JSON string gives a String, but a JSON number
     * gives a Double, so 12345 comes back as 12345.0; check the runtime type before casting.
     */
    public Object getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(Object phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureThumbnail40X40() {
        return pictureThumbnail40X40;
    }

    public void setPictureThumbnail40X40(String pictureThumbnail40X40) {
        this.pictureThumbnail40X40 = pictureThumbnail40X40;
    }

    public String getPictureThumbnail70X70() {
        return pictureThumbnail70X70;
    }

    public void setPictureThumbnail70X70(String pictureThumbnail70X70) {
        this.pictureThumbnail70X70 = pictureThumbnail70X70;
    }

    /**
     * Boxed, so it returns null when the key is absent; a direct condition such as if
     * (p.getShowWelcomeMessage()) then throws NullPointerException on unboxing.
     */
    public Boolean getShowWelcomeMessage() {
        return showWelcomeMessage;
    }

    public void setShowWelcomeMessage(Boolean showWelcomeMessage) {
        this.showWelcomeMessage = showWelcomeMessage;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLastLogoutTime() {
        return lastLogoutTime;
    }

    public void setLastLogoutTime(String lastLogoutTime) {
        this.lastLogoutTime = lastLogoutTime;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Returned exactly as sent; nothing here parses or validates the zone string or combines it
     * with the daylight-saving flag.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Typed Object, so the runtime class follows the JSON value: a string gives String, an object
     * gives a map, a number gives Double and null gives null.
     */
    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    /**
     * No range check is made, so any integer the server sends, or null, is returned as is; which
     * day each number means is decided by the payload, not by this class.
     */
    public Integer getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public void setStartDayOfWeek(Integer startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    public Object getProfession() {
        return profession;
    }

    public void setProfession(Object profession) {
        this.profession = profession;
    }

    public Object getIndustry() {
        return industry;
    }

    public void setIndustry(Object industry) {
        this.industry = industry;
    }

    public Object getIndustryDetails() {
        return industryDetails;
    }

    public void setIndustryDetails(Object industryDetails) {
        this.industryDetails = industryDetails;
    }

    public Object getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(Object utmSource) {
        this.utmSource = utmSource;
    }

    public Object getSourceOfKnowledge() {
        return sourceOfKnowledge;
    }

    public void setSourceOfKnowledge(Object sourceOfKnowledge) {
        this.sourceOfKnowledge = sourceOfKnowledge;
    }

    public Object getReasonToChoose() {
        return reasonToChoose;
    }

    public void setReasonToChoose(Object reasonToChoose) {
        this.reasonToChoose = reasonToChoose;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public Object getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(Object companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public Object getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(Object jobTitle) {
        this.jobTitle = jobTitle;
    }

    public Object getJobTitleDetails() {
        return jobTitleDetails;
    }

    public void setJobTitleDetails(Object jobTitleDetails) {
        this.jobTitleDetails = jobTitleDetails;
    }

    /**
     * A JSON 12 arrives here as Double 12.0, so casting the result to Integer throws
     * ClassCastException; read it through Number instead.
     */
    public Object getNumberOfMembers() {
        return numberOfMembers;
    }

    public void setNumberOfMembers(Object numberOfMembers) {
        this.numberOfMembers = numberOfMembers;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getInvitedBy() {
        return invitedBy;
    }

    public void setInvitedBy(Object invitedBy) {
        this.invitedBy = invitedBy;
    }

    public Object getCountry() {
        return country;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstLoginDate() {
        return firstLoginDate;
    }

    public void setFirstLoginDate(String firstLoginDate) {
        this.firstLoginDate = firstLoginDate;
    }

    /**
     * Boxed like the other flags, so null, not false, when the key is missing.
     */
    public Boolean getIsSubscriptionEnabled() {
        return isSubscriptionEnabled;
    }

    public void setIsSubscriptionEnabled(Boolean isSubscriptionEnabled) {
        this.isSubscriptionEnabled = isSubscriptionEnabled;
    }

    public Object getMarketingCampaignId() {
        return marketingCampaignId;
    }

    public void setMarketingCampaignId(Object marketingCampaignId) {
        this.marketingCampaignId = marketingCampaignId;
    }

    public Object getFreshchatExternalId() {
        return freshchatExternalId;
    }

    public void setFreshchatExternalId(Object freshchatExternalId) {
        this.freshchatExternalId = freshchatExternalId;
    }

    public Object getFreshchatRestoreId() {
        return freshchatRestoreId;
    }

    public void setFreshchatRestoreId(Object freshchatRestoreId) {
        this.freshchatRestoreId = freshchatRestoreId;
    }

    /**
     * Returns the stored list itself, so changes made through the result are seen by this profile;
     * it is null when the key is absent, and each element is built by Gson's generic adapter, so a
     * JSON object element becomes a map.
     */
    public List<Object> getTourGuidePages() {
        return tourGuidePages;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up through getTourGuidePages().
     */
    public void setTourGuidePages(List<Object> tourGuidePages) {
        this.tourGuidePages = tourGuidePages;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Object getOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(Object ownedBy) {
        this.ownedBy = ownedBy;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getWorkSpaceId() {
        return workSpaceId;
    }

    public void setWorkSpaceId(Object workSpaceId) {
        this.workSpaceId = workSpaceId;
    }

    public Object getTeamId() {
        return teamId;
    }

    public void setTeamId(Object teamId) {
        this.teamId = teamId;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    @SerializedName("profileId")
    @Expose
    private String profileId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("phoneNumber")
    @Expose
    private Object phoneNumber;
    @SerializedName("aboutMe")
    @Expose
    private String aboutMe;
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;
    /**
     * The JSON key has an underscore, "pictureThumbnail_40X40", that the field name lacks; the
     * annotation is what joins them, and the 70X70 field below works the same way.
     */
    @SerializedName("pictureThumbnail_40X40")
    @Expose
    private String pictureThumbnail40X40;
    @SerializedName("pictureThumbnail_70X70")
    @Expose
    private String pictureThumbnail70X70;
    @SerializedName("showWelcomeMessage")
    @Expose
    private Boolean showWelcomeMessage;
    /**
     * Kept as the raw string from the payload; nothing here parses it, so its format and zone are
     * whatever the server sends, and the same holds for the other date and time strings in this
     * class.
     */
    @SerializedName("lastLoginTime")
    @Expose
    private String lastLoginTime;
    @SerializedName("lastLogoutTime")
    @Expose
    private String lastLogoutTime;
    @SerializedName("accountType")
    @Expose
    private String accountType;
    @SerializedName("timeZone")
    @Expose
    private String timeZone;
    @SerializedName("language")
    @Expose
    private Object language;
    @SerializedName("startDayOfWeek")
    @Expose
    private Integer startDayOfWeek;
    @SerializedName("profession")
    @Expose
    private Object profession;
    @SerializedName("industry")
    @Expose
    private Object industry;
    @SerializedName("industryDetails")
    @Expose
    private Object industryDetails;
    @SerializedName("utmSource")
    @Expose
    private Object utmSource;
    @SerializedName("sourceOfKnowledge")
    @Expose
    private Object sourceOfKnowledge;
    @SerializedName("reasonToChoose")
    @Expose
    private Object reasonToChoose;
    @SerializedName("companyName")
    @Expose
    private Object companyName;
    @SerializedName("companyWebsite")
    @Expose
    private Object companyWebsite;
    @SerializedName("jobTitle")
    @Expose
    private Object jobTitle;
    @SerializedName("jobTitleDetails")
    @Expose
    private Object jobTitleDetails;
    @SerializedName("numberOfMembers")
    @Expose
    private Object numberOfMembers;
    @SerializedName("source")
    @Expose
    private Object source;
    @SerializedName("invitedBy")
    @Expose
    private Object invitedBy;
    @SerializedName("country")
    @Expose
    private Object country;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("firstLoginDate")
    @Expose
    private String firstLoginDate;
    @SerializedName("isSubscriptionEnabled")
    @Expose
    private Boolean isSubscriptionEnabled;
    @SerializedName("marketingCampaignId")
    @Expose
    private Object marketingCampaignId;
    @SerializedName("freshchatExternalId")
    @Expose
    private Object freshchatExternalId;
    @SerializedName("freshchatRestoreId")
    @Expose
    private Object freshchatRestoreId;
    /**
     * The explicit null is the same as the default; Gson replaces it only when the key is present
     * in the JSON.
     */
    @SerializedName("tourGuidePages")
    @Expose
    private List<Object> tourGuidePages = null;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("ownedBy")
    @Expose
    private Object ownedBy;
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("workSpaceId")
    @Expose
    private Object workSpaceId;
    @SerializedName("teamId")
    @Expose
    private Object teamId;
    /**
     * getIsOwner() returns null rather than false when this key is missing, so callers must
     * null-check before unboxing.
     */
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    @SerializedName("position")
    @Expose
    private Integer position;
    /**
     * Mapped from its own "id" key and kept apart from profileId and userId; none of the three is
     * derived from another.
     */
    @SerializedName("id")

    @Expose
    private String id;
    /**
     * Stored as sent, not built from firstName and lastName, so setting either name part leaves
     * this value unchanged.
     */
    @SerializedName("fullName")

    @Expose
    private String fullName;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
