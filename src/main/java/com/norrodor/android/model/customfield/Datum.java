/*
 * Holds one option of a custom field: an id, a display value and a colour. There are no setters,
 * so values come only from the constructors or from Gson.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("color")
    @Expose
    private String color;

    /**
     * Leaves id and color null; for example, new Datum("High") has value "High" and no id.
     */
    public Datum(String value) {
        this.value = value;
    }

    public Datum(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }

}
