/*
 * Serializable Gson model of one dropdown option: id, value, label, colour and a nested Obj, each
 * with a plain getter and setter and no checks.
 */
package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DropdownData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Kept as the string sent; no colour format is parsed here.
     */
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * Nested object from the key "obj"; Obj repeats value, color and id, and nothing here keeps it
     * matching this object's own fields.
     */
    @SerializedName("obj")
    @Expose
    private Obj obj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Obj getObj() {
        return obj;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

}
