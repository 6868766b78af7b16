/*
 * Wraps the option list sent as "values" in CreateCustomField. The list is given once at
 * construction and has no setter.
 */
package com.norrodor.android.model.customfield.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Values {

    /**
     * The constructor stores the caller's list itself, not a copy, so later changes to that list
     * show up here.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Values(List<Datum> data) {
        this.data = data;
    }

    public List<Datum> getData() {
        return data;
    }

}
