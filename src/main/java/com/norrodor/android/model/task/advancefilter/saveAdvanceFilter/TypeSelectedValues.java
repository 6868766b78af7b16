/*
 * Serializable pair of a filter type and its chosen values.
 */
package com.norrodor.android.model.task.advancefilter.saveAdvanceFilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TypeSelectedValues implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Gson calls the implicit no-argument constructor, so a missing key leaves this list empty; an
     * explicit JSON null or a call to setSelectedValues(null) still makes it null.
     */
    @SerializedName("selectedValues")
    @Expose
    private List<String> selectedValues = new java.util.ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(List<String> selectedValues) {
        this.selectedValues = selectedValues;
    }
}
