/*
 * Carries the groupByColumn and sortColumn objects from a JSON response, which Gson maps onto
 * GroupByColumn and SortColumn. It does no processing, and each field stays null when its key is
 * absent.
 */
package com.norrodor.android.model.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.IssuesMain.GroupByColumn;
import com.norrodor.android.model.IssuesMain.SortColumn;

public class ProjectResponse {
    @SerializedName("groupByColumn")
    @Expose
    private GroupByColumn groupByColumn;

    @SerializedName("sortColumn")
    @Expose
    private SortColumn sortColumn;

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
