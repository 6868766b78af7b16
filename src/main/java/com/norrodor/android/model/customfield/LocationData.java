/*
 * Holds a postal address as two street lines, city, province, zip code and country code, each a
 * plain string under the matching JSON key. Nothing normalises or checks the values, so any field
 * may be null or empty, and the country code is stored exactly as given. Like the other value
 * shapes in this package, it is Serializable and can sit in a Java-serialized object graph.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LocationData implements Serializable {

    @SerializedName("lineOne")
    @Expose
    private String lineOne;
    @SerializedName("lineTwo")
    @Expose
    private String lineTwo;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("province")
    @Expose
    private String province;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    /**
     * No format is enforced here; a caller that needs a particular code scheme must check the
     * value itself.
     */
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public String getLineOne() {
        return lineOne;
    }

    public void setLineOne(String lineOne) {
        this.lineOne = lineOne;
    }

    public String getLineTwo() {
        return lineTwo;
    }

    public void setLineTwo(String lineTwo) {
        this.lineTwo = lineTwo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
