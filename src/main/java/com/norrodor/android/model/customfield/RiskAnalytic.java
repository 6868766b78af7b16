/*
 * Holds one record of four Integer values keyed minor, moderate, major and critical, plus a
 * likelyhoodRange string, all mapped by Gson from JSON.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RiskAnalytic implements Serializable {

    /**
     * Each of the four values is a boxed Integer, so any the JSON omits stays null and must be
     * checked before unboxing or arithmetic.
     */
    @Expose
    @SerializedName("moderate")
    private Integer moderate;
    @Expose
    @SerializedName("major")
    private Integer major;
    @Expose
    @SerializedName("critical")
    private Integer critical;
    @Expose
    @SerializedName("minor")
    private Integer minor;
    @Expose
    @SerializedName("likelyhoodRange")
    private String likelyhoodRange;

    public String getLikelyhoodRange() {
        return likelyhoodRange;
    }

    public void setLikelyhoodRange(String likelyhoodRange) {
        this.likelyhoodRange = likelyhoodRange;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public Integer getModerate() {
        return moderate;
    }

    public void setModerate(Integer moderate) {
        this.moderate = moderate;
    }

    public Integer getMajor() {
        return major;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public Integer getCritical() {
        return critical;
    }

    public void setCritical(Integer critical) {
        this.critical = critical;
    }
}
