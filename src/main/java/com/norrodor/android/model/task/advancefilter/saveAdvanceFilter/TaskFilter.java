/*
 * Gson-mapped and Java-serializable model of one saved advanced task filter: an id, a name, two
 * Boolean flags and a set of TypeSelectedValues criteria. Every criterion field starts as its own
 * empty TypeSelectedValues. Gson builds this class through the implicit no-arg constructor, so
 * JSON that omits a key still leaves a non-null object behind that getter. The getters hand back
 * the stored instance itself rather than a copy, and the setters replace it outright.
 * SaveAdvanceFilter carries one of these under its "TaskFilter" key.
 */
package com.norrodor.android.model.task.advancefilter.saveAdvanceFilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes every TypeSelectedValues field along with the strings and Booleans.
 * TypeSelectedValues must therefore be Serializable as well, or writing a filter fails with
 * NotSerializableException.
 */
public class TaskFilter implements Serializable {

    /**
     * These are the custom-field criteria. Unlike the others, they are read through
     * getTypeSelectedValues, not through a getter named after the field.
     */
    @SerializedName("customFieldsFilters")
    @Expose
    private TypeSelectedValues customFieldsFilters = new TypeSelectedValues();

    @SerializedName("filterId")
    @Expose
    private String filterId;

    @SerializedName("filterName")
    @Expose
    private String filterName;

    /**
     * These are Boolean wrappers, not primitives. They stay null until set or read from JSON, and
     * unboxing a null one into a boolean throws NullPointerException.
     */
    @SerializedName("recurrence")
    @Expose
    private Boolean recurrence;

    /**
     * This has the same three states as recurrence: null, true or false.
     */
    @SerializedName("defaultFilter")
    @Expose
    private Boolean defaultFilter;

    @SerializedName("project")
    @Expose
    private TypeSelectedValues project = new TypeSelectedValues();

    @SerializedName("assigneeList")
    @Expose
    private TypeSelectedValues assigneeList = new TypeSelectedValues();

    @SerializedName("statusTitle")
    @Expose
    private TypeSelectedValues statusTitle = new TypeSelectedValues();

    @SerializedName("startDate")
    @Expose
    private TypeSelectedValues startDate = new TypeSelectedValues();

    @SerializedName("dueDate")
    @Expose
    private TypeSelectedValues dueDate = new TypeSelectedValues();

    @SerializedName("actualStartDate")
    @Expose
    private TypeSelectedValues actualStartDate = new TypeSelectedValues();
    @SerializedName("actualDueDate")
    @Expose
    private TypeSelectedValues actualDueDate = new TypeSelectedValues();
    @SerializedName("priority")
    @Expose
    private TypeSelectedValues priority = new TypeSelectedValues();

    @SerializedName("createdDate")
    @Expose
    private TypeSelectedValues createdDate = new TypeSelectedValues();

    private TypeSelectedValues overDueDate = new TypeSelectedValues();

    @SerializedName("createdBy")
    @Expose
    private TypeSelectedValues createdBy = new TypeSelectedValues();

    @SerializedName("updatedDate")
    @Expose
    private TypeSelectedValues updatedDate = new TypeSelectedValues();

    @SerializedName("updatedBy")
    @Expose
    private TypeSelectedValues updatedBy = new TypeSelectedValues();

    /**
     * Returns customFieldsFilters. It pairs with setCustomFieldsFilters even though the names
     * differ.
     */
    public TypeSelectedValues getTypeSelectedValues() {
        return customFieldsFilters;
    }

    /**
     * Passing null here, or to any criterion setter, drops the empty default, so the matching
     * getter then returns null.
     */
    public void setCustomFieldsFilters(TypeSelectedValues customFieldsFilters) {
        this.customFieldsFilters = customFieldsFilters;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Boolean getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Boolean recurrence) {
        this.recurrence = recurrence;
    }

    public Boolean getDefaultFilter() {
        return defaultFilter;
    }

    public void setDefaultFilter(Boolean defaultFilter) {
        this.defaultFilter = defaultFilter;
    }

    /**
     * Returns the live instance, so any changes made through it alter this filter without a setter
     * call.
     */
    public TypeSelectedValues getProject() {
        return project;
    }

    public void setProject(TypeSelectedValues project) {
        this.project = project;
    }

    public TypeSelectedValues getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(TypeSelectedValues assigneeList) {
        this.assigneeList = assigneeList;
    }

    public TypeSelectedValues getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(TypeSelectedValues statusTitle) {
        this.statusTitle = statusTitle;
    }

    public TypeSelectedValues getStartDate() {
        return startDate;
    }

    public void setStartDate(TypeSelectedValues startDate) {
        this.startDate = startDate;
    }

    public TypeSelectedValues getDueDate() {
        return dueDate;
    }

    public void setDueDate(TypeSelectedValues dueDate) {
        this.dueDate = dueDate;
    }

    public TypeSelectedValues getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(TypeSelectedValues actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public TypeSelectedValues getActualDueDate() {
        return actualDueDate;
    }

    public void setActualDueDate(TypeSelectedValues actualDueDate) {
        this.actualDueDate = actualDueDate;
    }

    public TypeSelectedValues getPriority() {
        return priority;
    }

    public void setPriority(TypeSelectedValues priority) {
        this.priority = priority;
    }

    public TypeSelectedValues getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(TypeSelectedValues createdDate) {
        this.createdDate = createdDate;
    }

    public TypeSelectedValues getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(TypeSelectedValues createdBy) {
        this.createdBy = createdBy;
    }

    public TypeSelectedValues getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(TypeSelectedValues updatedDate) {
        this.updatedDate = updatedDate;
    }

    public TypeSelectedValues getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(TypeSelectedValues updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * These are the accessors for the one criterion without JSON annotations; the field shows how
     * Gson treats it.
     */
    public TypeSelectedValues getOverDueDate() {
        return overDueDate;
    }

    public void setOverDueDate(TypeSelectedValues overDueDate) {
        this.overDueDate = overDueDate;
    }
}
