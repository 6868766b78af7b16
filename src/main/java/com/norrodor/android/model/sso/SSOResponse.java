/*
 * Gson data holder for a single sign-on reply, holding an email status flag, a SAML enable flag
 * and a nested Token object.
 */
package com.norrodor.android.model.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SSOResponse {

    @SerializedName("emailStatus")
    @Expose
    private Boolean emailStatus;
    /**
     * Both Boolean fields stay null when their key is absent, so unboxing getIsEnableSSOSAML() or
     * getEmailStatus() into a boolean throws NullPointerException in that case.
     */
    @SerializedName("isEnableSSOSAML")
    @Expose
    private Boolean isEnableSSOSAML;
    @SerializedName("token")
    @Expose
    private Token token;

    public Boolean getEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(Boolean emailStatus) {
        this.emailStatus = emailStatus;
    }

    public Boolean getIsEnableSSOSAML() {
        return isEnableSSOSAML;
    }

    public void setIsEnableSSOSAML(Boolean isEnableSSOSAML) {
        this.isEnableSSOSAML = isEnableSSOSAML;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
