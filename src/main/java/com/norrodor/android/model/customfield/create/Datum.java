/*
 * Holds one option written into a new custom field: display value, colour, id, and whether it is
 * the default choice. Unlike customfield.Datum, it is mutable and its defaultValue is a primitive
 * boolean.
 */
package com.norrodor.android.model.customfield.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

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
     * Primitive, so it is false when absent and is always written on serialization, even for
     * options that are not the default.
     */
    @SerializedName("defaultValue")
    @Expose
    private boolean defaultValue;

    /**
     * No argument is checked; for example, new Datum("Done", null, null, true) marks a default
     * option with no colour and no id.
     */
    public Datum(String value, String color, String id, boolean defaultValue) {
        this.value = value;
        this.color = color;
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

}
