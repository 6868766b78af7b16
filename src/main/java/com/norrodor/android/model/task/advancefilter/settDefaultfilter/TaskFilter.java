/*
 * Mutable Gson model naming a saved filter by its id and whether it is the default. defaultFilter
 * is a boxed Boolean that stays null until set, and Gson omits null fields by default when
 * serializing.
 */
package com.norrodor.android.model.task.advancefilter.settDefaultfilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskFilter {

    @SerializedName("filterId")
    @Expose
    private String filterId;
    @SerializedName("defaultFilter")
    @Expose
    private Boolean defaultFilter;

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public Boolean getDefaultFilter() {
        return defaultFilter;
    }

    public void setDefaultFilter(Boolean defaultFilter) {
        this.defaultFilter = defaultFilter;
    }
}
