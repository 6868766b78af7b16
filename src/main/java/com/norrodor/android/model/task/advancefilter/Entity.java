/*
 * Gson data holder for one saved task filter. It carries an id and a name, two Boolean flags,
 * nested criteria objects for assignees, project, status and priority, four date fields, audit
 * fields and custom-field filters. The date and audit fields are typed as Object, so their runtime
 * type depends on the JSON that arrives. The class holds no logic beyond getters and setters.
 */
package com.norrodor.android.model.task.advancefilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entity {
    @SerializedName("filterId")
    @Expose
    private String filterId;
    @SerializedName("filterName")
    @Expose
    private String filterName;
    /**
     * These boxed Booleans stay null when their key is absent, so callers should compare them with
     * Boolean.TRUE or check for null rather than unbox them directly.
     */
    @SerializedName("recurrence")
    @Expose
    private Boolean recurrence;
    @SerializedName("defaultFilter")
    @Expose
    private Boolean defaultFilter;
    /**
     * The nested criteria objects are left null when their keys are absent, unlike the eagerly
     * built parts of the repeattask models.
     */
    @SerializedName("assigneeList")
    @Expose
    private AssigneeList assigneeList;
    @SerializedName("project")
    @Expose
    private Project project;
    @SerializedName("statusTitle")
    @Expose
    private StatusTitle statusTitle;
    /**
     * The four date fields are Object, so Gson yields a String for a JSON string, a Double for a
     * JSON number and a Map for a JSON object. For example, a date sent as the number
     * 1500000000000 arrives as a Double and must be converted before use.
     */
    @SerializedName("startDate")
    @Expose
    private Object startDate;
    @SerializedName("dueDate")
    @Expose
    private Object dueDate;
    @SerializedName("actualStartDate")
    @Expose
    private Object actualStartDate;
    @SerializedName("actualDueDate")
    @Expose
    private Object actualDueDate;
    @SerializedName("priority")
    @Expose
    private Priority priority;
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    /**
     * createdBy and updatedBy are also Object, so a value may come back as a String, or as a Map
     * when the JSON holds a nested object; check the type before casting.
     */
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    /**
     * Because CustomFieldsFilters has no fields, this value only shows whether the key was present
     * (an instance) or absent (null); none of its content survives parsing.
     */
    @SerializedName("customFieldsFilters")
    @Expose
    private CustomFieldsFilters customFieldsFilters;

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

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public AssigneeList getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(AssigneeList assigneeList) {
        this.assigneeList = assigneeList;
    }

    public StatusTitle getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(StatusTitle statusTitle) {
        this.statusTitle = statusTitle;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getDueDate() {
        return dueDate;
    }

    public void setDueDate(Object dueDate) {
        this.dueDate = dueDate;
    }

    public Object getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(Object actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public Object getActualDueDate() {
        return actualDueDate;
    }

    public void setActualDueDate(Object actualDueDate) {
        this.actualDueDate = actualDueDate;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public CustomFieldsFilters getCustomFieldsFilters() {
        return customFieldsFilters;
    }

    public void setCustomFieldsFilters(CustomFieldsFilters customFieldsFilters) {
        this.customFieldsFilters = customFieldsFilters;
    }


}
