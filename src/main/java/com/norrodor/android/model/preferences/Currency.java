/*
 * Maps one currency record from JSON through Gson into four strings: isoCurrencySymbol, the
 * English and native names, and currencySymbol. Each is exposed by a getter and setter with no
 * conversion.
 */
package com.norrodor.android.model.preferences;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency {


    /**
     * All four fields are nullable strings that stay null when the matching key is absent. Nothing
     * here checks, trims or normalizes them, so callers that display or compare them must handle
     * null and any format the server sends.
     */
    @SerializedName("isoCurrencySymbol")
    @Expose
    private String isoCurrencySymbol;
    @SerializedName("currencyEnglishName")
    @Expose
    private String currencyEnglishName;
    @SerializedName("currencyNativeName")
    @Expose
    private String currencyNativeName;
    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;

    public String getIsoCurrencySymbol() {
        return isoCurrencySymbol;
    }

    public void setIsoCurrencySymbol(String isoCurrencySymbol) {
        this.isoCurrencySymbol = isoCurrencySymbol;
    }

    public String getCurrencyEnglishName() {
        return currencyEnglishName;
    }

    public void setCurrencyEnglishName(String currencyEnglishName) {
        this.currencyEnglishName = currencyEnglishName;
    }

    public String getCurrencyNativeName() {
        return currencyNativeName;
    }

    public void setCurrencyNativeName(String currencyNativeName) {
        this.currencyNativeName = currencyNativeName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
