/*
 * Carries a meeting filter as Gson maps it: the list criteria participants, createdBy, status and
 * task, a date criterion, a recurrence flag, and the filter's own name, id and default marker. The
 * fields keyed filterNameError and filterNameErrorMessage travel in the same object, so they are
 * read and written together with the criteria. The accessors store and return values as given,
 * with no checks.
 */
package com.norrodor.android.model.MeetingMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.date;

import java.util.List;

public class MeetingFilter {

    /**
     * The lists start as null rather than empty, and Gson leaves them null when a key is absent.
     * An unset criterion and an empty one can therefore be told apart, but callers must check for
     * null before iterating.
     */
    @SerializedName("participants")
    @Expose
    private List<String> participants = null;
    @SerializedName("createdBy")
    @Expose
    private List<String> createdBy = null;
    /**
     * The field name matches its type name com.norrodor.android.model.date, which is why the
     * accessors spell the type fully qualified.
     */
    @SerializedName("date")

    @Expose
    private date date;
    @SerializedName("status")

    @Expose
    private List<String> status = null;
    @SerializedName("task")

    @Expose
    private List<String> task = null;
    /**
     * Because this is a Boolean wrapper, recurrence can be null as well as true or false, and
     * unboxing it while it is null throws NullPointerException.
     */
    @SerializedName("recurrence")
    @Expose
    private Boolean recurrence;



    @SerializedName("filterName")
    @Expose
    private String filterName;
    @SerializedName("defaultFilter")
    @Expose
    private Boolean defaultFilter;

    /**
     * filterId is kept as a String exactly as the JSON gives it; nothing here parses or checks it.
     */
    @SerializedName("filterId")
    @Expose
    private String filterId;
    @SerializedName("filterNameErrorMessage")
    @Expose
    private String filterNameErrorMessage;
    /**
     * Like recurrence and defaultFilter, this flag is null whenever the JSON omits it.
     */
    @SerializedName("filterNameError")
    @Expose
    private Boolean filterNameError;


    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public com.norrodor.android.model.date getDate() {
        return date;
    }

    public void setDate(com.norrodor.android.model.date date) {
        this.date = date;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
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
    public String getFilterNameErrorMessage() {
        return filterNameErrorMessage;
    }

    public void setFilterNameErrorMessage(String filterNameErrorMessage) {
        this.filterNameErrorMessage = filterNameErrorMessage;
    }
    public Boolean getFilterNameError() {
        return filterNameError;
    }

    public void setFilterNameError(Boolean filterNameError) {
        this.filterNameError = filterNameError;
    }
}
