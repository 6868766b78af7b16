/*
 * Holds a default value and a custom value for one entry in Columns or Rows. Both are fixed at
 * construction, with no setters.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Value implements Serializable {

    @SerializedName("defaultValue")
    @Expose
    private String defaultValue;
    @SerializedName("customValue")
    @Expose
    private String customValue;

    /**
     * Neither argument is checked; for example, new Value("Low", null) keeps only the default.
     */
    public Value(String defaultValue, String customValue) {
        this.defaultValue = defaultValue;
        this.customValue = customValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getCustomValue() {
        return customValue;
    }

}
