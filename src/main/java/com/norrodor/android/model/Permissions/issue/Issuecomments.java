/*
 * Gson maps a JSON object onto a nested attachment permission, a label and one cando flag. The
 * accessors store and return these references unchanged.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Issuecomments {

    /**
     * Gson deserializes the nested JSON object into the declared field type. The field stays null
     * when the key is absent, so null-check before reading through it.
     */
    @SerializedName("issueattachment")
    @Expose
    private Issueattachment issueattachment;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Null when the key is missing, so unboxing it into a boolean throws NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;

    public Issueattachment getIssueattachment() {
        return issueattachment;
    }

    public void setIssueattachment(Issueattachment issueattachment) {
        this.issueattachment = issueattachment;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

}
