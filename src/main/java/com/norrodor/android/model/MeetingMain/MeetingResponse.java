/*
 * Top-level Gson target for a meeting list response. query holds the RecentMeetingData rows,
 * groupByColumn and sortColumn reuse the IssuesMain types of those names, and availableTasks holds
 * AvailableTask entries.
 */
package com.norrodor.android.model.MeetingMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.IssuesMain.GroupByColumn;
import com.norrodor.android.model.IssuesMain.SortColumn;

import java.util.List;

public class MeetingResponse {

    /**
     * query and availableTasks stay null, not empty, when the JSON leaves them out, so callers
     * must null-check before iterating.
     */
    @SerializedName("query")
    @Expose
    private List<RecentMeetingData> query = null;
    /**
     * Both types are imported from the IssuesMain package, so a change to their fields also
     * changes how this response is parsed.
     */
    @SerializedName("groupByColumn")
    @Expose
    private GroupByColumn groupByColumn;
    @SerializedName("sortColumn")
    @Expose
    private SortColumn sortColumn;
    @SerializedName("availableTasks")
    @Expose
    private List<AvailableTask> availableTasks = null;

    public List<AvailableTask> getAvailableTasks() {
        return availableTasks;
    }

    public void setAvailableTasks(List<AvailableTask> availableTasks) {
        this.availableTasks = availableTasks;
    }

    public List<RecentMeetingData> getQuery() {
        return query;
    }

    public void setQuery(List<RecentMeetingData> query) {
        this.query = query;
    }

    public GroupByColumn getGroupByColumn() {
        return groupByColumn;
    }

    public void setGroupByColumn(GroupByColumn groupByColumn) {
        this.groupByColumn = groupByColumn;
    }

    public SortColumn getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(SortColumn sortColumn) {
        this.sortColumn = sortColumn;
    }
}
