/*
 * Serializable value, colour and id triple mapped to JSON, with only value readable through a
 * getter.
 */
package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Obj implements Serializable {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Leaves color and id null; with Gson's default settings null fields are not written, so
     * serializing new Obj("x") yields only {"value":"x"}.
     */
    public Obj(String value) {
        this.value = value;
    }

    public Obj(String value, String color, String id) {
        this.value = value;
        this.color = color;
        this.id = id;
    }

    public String getValue() {
        return value;
    }

}
