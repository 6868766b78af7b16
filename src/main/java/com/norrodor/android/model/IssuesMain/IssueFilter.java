/*
 * Maps a saved issue filter: an id and name, a default flag, string lists of accepted values per
 * criterion, a recurrence flag and four nested date-range objects from the base model package.
 * Each list and object is null when its key is absent, so a missing criterion and an empty list
 * reach callers as different values. Getters return the stored references, and setters replace
 * them without copying.
 */
package com.norrodor.android.model.IssuesMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import java.util.List;

public class IssueFilter {

    @SerializedName("filterId")
    @Expose
    private String filterId;
    @SerializedName("filterName")
    @Expose
    private String filterName;
    /**
     * A Boolean wrapper, so an absent key gives null. Using it directly in a condition such as if
     * (filter.getDefaultFilter()) then throws NullPointerException on unboxing.
     */
    @SerializedName("defaultFilter")
    @Expose
    private Boolean defaultFilter;
    /**
     * The lists stay null unless the JSON carries the key. A caller that loops over one, for
     * example status, must check for null first.
     */
    @SerializedName("createdBy")
    @Expose
    private List<String> createdBy = null;
    @SerializedName("status")
    @Expose
    private List<String> status = null;
    @SerializedName("colorCode")
    @Expose
    private List<String> colorCode = null;
    @SerializedName("priority")
    @Expose
    private List<String> priority = null;
    @SerializedName("severity")
    @Expose
    private List<String> severity = null;
    @SerializedName("assignees")
    @Expose
    private List<String> assignees = null;
    @SerializedName("type")
    @Expose
    private List<String> type = null;
    @SerializedName("task")
    @Expose
    private List<String> task = null;
    /**
     * Another Boolean wrapper, with the same null case as defaultFilter.
     */
    @SerializedName("recurrence")
    @Expose
    private Boolean recurrence;
    /**
     * Planned and actual starts and ends are four separate objects. Each stays null when its own
     * key is missing, independent of the others.
     */
    @SerializedName("plannedStart")
    @Expose
    private PlannedStart plannedStart;
    @SerializedName("actualStart")
    @Expose
    private ActualStart actualStart;
    @SerializedName("plannedEnd")
    @Expose
    private PlannedEnd plannedEnd;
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

    /**
     * Accepts null. When Gson writes this object, a null flag is left out of the JSON unless the
     * Gson instance was built with serializeNulls.
     */
    public void setDefaultFilter(Boolean defaultFilter) {
        this.defaultFilter = defaultFilter;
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

    public List<String> getSeverity() {
        return severity;
    }

    public void setSeverity(List<String> severity) {
        this.severity = severity;
    }

    public List<String> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<String> assignees) {
        this.assignees = assignees;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getTask() {
        return task;
    }

    public void setTask(List<String> task) {
        this.task = task;
    }

    public Boolean getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Boolean recurrence) {
        this.recurrence = recurrence;
    }

    public PlannedStart getPlannedStart() {
        return plannedStart;
    }

    public void setPlannedStart(PlannedStart plannedStart) {
        this.plannedStart = plannedStart;
    }

    public ActualStart getActualStart() {
        return actualStart;
    }

    public void setActualStart(ActualStart actualStart) {
        this.actualStart = actualStart;
    }

    public PlannedEnd getPlannedEnd() {
        return plannedEnd;
    }

    public void setPlannedEnd(PlannedEnd plannedEnd) {
        this.plannedEnd = plannedEnd;
    }

    public ActualEnd getActualEnd() {
        return actualEnd;
    }

    public void setActualEnd(ActualEnd actualEnd) {
        this.actualEnd = actualEnd;
    }

}
