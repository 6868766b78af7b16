/*
 * Describes a saved task filter for Gson: an id and a name, two Boolean flags, five lists of
 * strings, and four objects of the PlannedStart, PlannedEnd, ActualStart and ActualEnd types.
 * Every field is mapped to a JSON key by its SerializedName annotation and marked for Expose.
 * Every field also has a plain getter and setter with no checks. It does not implement
 * Serializable, so Java serialization of an instance fails with NotSerializableException.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import java.util.List;

public class TaskFilter {

    @SerializedName("filterId")
    @Expose
    private String filterId;
    @SerializedName("filterName")
    @Expose
    private String filterName;
    /**
     * Boxed Boolean, as is recurrence below: null when the JSON has no such key, so callers that
     * unbox it must check for null first.
     */
    @SerializedName("defaultFilter")
    @Expose
    private Boolean defaultFilter;
    @SerializedName("recurrence")
    @Expose
    private Boolean recurrence;
    /**
     * The five string lists stay null when their keys are absent, because Gson does not put in an
     * empty list for a missing key.
     */
    @SerializedName("assignees")
    @Expose
    private List<String> assignees;
    @SerializedName("createdBy")
    @Expose
    private List<String> createdBy;
    @SerializedName("status")
    @Expose
    private List<String> status;
    @SerializedName("colorCode")
    @Expose
    private List<String> colorCode;
    @SerializedName("priority")
    @Expose
    private List<String> priority;
    /**
     * The four nested objects are filled from nested JSON objects and stay null when absent.
     */
    @SerializedName("plannedStart")
    @Expose
    private PlannedStart plannedStart;
    @SerializedName("plannedEnd")
    @Expose
    private PlannedEnd plannedEnd;
    @SerializedName("actualStart")
    @Expose
    private ActualStart actualStart;
    @SerializedName("actualEnd")
    @Expose
    private ActualEnd actualEnd;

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

    public Boolean getDefaultFilter() {
        return defaultFilter;
    }

    public void setDefaultFilter(Boolean defaultFilter) {
        this.defaultFilter = defaultFilter;
    }

    public Boolean getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Boolean recurrence) {
        this.recurrence = recurrence;
    }

    /**
     * Returns the stored list itself, so changes made through it change this filter.
     */
    public List<String> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<String> assignees) {
        this.assignees = assignees;
    }

    public List<String> getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(List<String> createdBy) {
        this.createdBy = createdBy;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public List<String> getColorCode() {
        return colorCode;
    }

    public void setColorCode(List<String> colorCode) {
        this.colorCode = colorCode;
    }

    public List<String> getPriority() {
        return priority;
    }

    public void setPriority(List<String> priority) {
        this.priority = priority;
    }

    public PlannedStart getPlannedStart() {
        return plannedStart;
    }

    public void setPlannedStart(PlannedStart plannedStart) {
        this.plannedStart = plannedStart;
    }

    public PlannedEnd getPlannedEnd() {
        return plannedEnd;
    }

    public void setPlannedEnd(PlannedEnd plannedEnd) {
        this.plannedEnd = plannedEnd;
    }

    public ActualStart getActualStart() {
        return actualStart;
    }

    public void setActualStart(ActualStart actualStart) {
        this.actualStart = actualStart;
    }

    public ActualEnd getActualEnd() {
        return actualEnd;
    }

    public void setActualEnd(ActualEnd actualEnd) {
        this.actualEnd = actualEnd;
    }
}
