/*
 * Serializable holder for one date option: a title and a type fixed at construction, plus a single
 * custom date value and a list of custom dates. Both custom fields are null until their setters
 * are called.
 */
package com.norrodor.android.model.task.filter;

import java.io.Serializable;
import java.util.List;

public class TaskFiltersDatesModel implements Serializable {
    private String title, customDateValue, type;
    /**
     * The field is declared as List, so Java serialization succeeds only if the list actually
     * stored is itself serializable, as ArrayList is.
     */
    private List<String> customDatesList;

    public TaskFiltersDatesModel(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomDateValue() {
        return customDateValue;
    }

    public void setCustomDateValue(String customDateValue) {
        this.customDateValue = customDateValue;
    }

    public List<String> getCustomDatesList() {
        return customDatesList;
    }

    public void setCustomDatesList(List<String> customDatesList) {
        this.customDatesList = customDatesList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
