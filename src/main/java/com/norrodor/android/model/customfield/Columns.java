/*
 * Holds one titled axis of a custom field's grid: a title and its list of Value entries. Rows has
 * the same shape, and Settings keeps one of each.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.io.Serializable;

public class Columns implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Null until filled, not an empty list.
     */
    @SerializedName("values")
    @Expose
    private List<Value> values = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

}
