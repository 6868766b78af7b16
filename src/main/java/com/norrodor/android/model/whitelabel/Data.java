/*
 * Holds one white-label branding record as parsed by Gson. Each private field is bound to a JSON
 * key through @SerializedName, and the getters and setters only read and write those fields, with
 * no checks or conversions. Image names and their matching ...Url values live in separate fields,
 * so filling one never fills the other.
 */
package com.norrodor.android.model.whitelabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills fields by reflection, so the JSON keys come from the annotations and not from the
 * Java field names. Renaming a field is harmless, but changing an annotation value breaks parsing
 * of existing payloads.
 */
public class Data {

    @SerializedName("headerImage")
    @Expose
    private String headerImage;
    /**
     * The key is matched character for character, so this field is filled only when the JSON uses
     * exactly the spelling "backgroudColor"; any other spelling leaves it null.
     */
    @SerializedName("backgroudColor")
    @Expose
    private String backgroudColor;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("brandUrl")
    @Expose
    private String brandUrl;
    @SerializedName("faviconImage")
    @Expose
    private String faviconImage;
    @SerializedName("excelFileLogo")
    @Expose
    private String excelFileLogo;
    @SerializedName("emailTempLogo")
    @Expose
    private String emailTempLogo;
    @SerializedName("signinLogo")
    @Expose
    private String signinLogo;
    @SerializedName("headerImageUrl")
    @Expose
    private String headerImageUrl;
    @SerializedName("faviconImageUrl")
    @Expose
    private String faviconImageUrl;
    @SerializedName("excelFileLogoUrl")
    @Expose
    private String excelFileLogoUrl;
    @SerializedName("emailTempLogoUrl")
    @Expose
    private String emailTempLogoUrl;
    @SerializedName("signinLogoUrl")
    @Expose
    private String signinLogoUrl;
    /**
     * With Object as the element type, Gson builds elements as its default types: a JSON number 7
     * becomes the Double 7.0 and a JSON object becomes a map, so readers must cast accordingly.
     * The field stays null when the key is absent.
     */
    @SerializedName("teamIds")
    @Expose
    private List<Object> teamIds = null;

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getBackgroudColor() {
        return backgroudColor;
    }

    public void setBackgroudColor(String backgroudColor) {
        this.backgroudColor = backgroudColor;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getFaviconImage() {
        return faviconImage;
    }

    public void setFaviconImage(String faviconImage) {
        this.faviconImage = faviconImage;
    }

    public String getExcelFileLogo() {
        return excelFileLogo;
    }

    public void setExcelFileLogo(String excelFileLogo) {
        this.excelFileLogo = excelFileLogo;
    }

    public String getEmailTempLogo() {
        return emailTempLogo;
    }

    public void setEmailTempLogo(String emailTempLogo) {
        this.emailTempLogo = emailTempLogo;
    }

    public String getSigninLogo() {
        return signinLogo;
    }

    public void setSigninLogo(String signinLogo) {
        this.signinLogo = signinLogo;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public String getFaviconImageUrl() {
        return faviconImageUrl;
    }

    public void setFaviconImageUrl(String faviconImageUrl) {
        this.faviconImageUrl = faviconImageUrl;
    }

    public String getExcelFileLogoUrl() {
        return excelFileLogoUrl;
    }

    public void setExcelFileLogoUrl(String excelFileLogoUrl) {
        this.excelFileLogoUrl = excelFileLogoUrl;
    }

    public String getEmailTempLogoUrl() {
        return emailTempLogoUrl;
    }

    public void setEmailTempLogoUrl(String emailTempLogoUrl) {
        this.emailTempLogoUrl = emailTempLogoUrl;
    }

    public String getSigninLogoUrl() {
        return signinLogoUrl;
    }

    public void setSigninLogoUrl(String signinLogoUrl) {
        this.signinLogoUrl = signinLogoUrl;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's state.
     */
    public List<Object> getTeamIds() {
        return teamIds;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setTeamIds(List<Object> teamIds) {
        this.teamIds = teamIds;
    }

}
