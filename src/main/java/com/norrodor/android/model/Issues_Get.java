/*
 * Gson model of an issue list response: grouping and sorting settings, a total count and the
 * issues themselves, each read from its JSON key.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.IssuesMain.GroupByColumn;
import com.norrodor.android.model.IssuesMain.IssuesMain;
import com.norrodor.android.model.IssuesMain.SortColumn;

import java.util.List;

public class Issues_Get {


    @SerializedName("groupByColumn")
    @Expose
    private GroupByColumn groupByColumn;

    @SerializedName("sortColumn")
    @Expose
    private SortColumn sortColumn;

    @SerializedName("totalIssues")
    @Expose
    private String totalIssues;

    @SerializedName("issues")
    @Expose
    private List<IssuesMain> issues = null;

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

    /**
     * The fully qualified type is the same IssuesMain imported above, so it matches the field's
     * element type.
     */
    public List<com.norrodor.android.model.IssuesMain.IssuesMain> getIssues() {
        return issues;
    }

    public void setIssues(List<com.norrodor.android.model.IssuesMain.IssuesMain> issues) {
        this.issues = issues;
    }

    public String getTotalIssues() {
        return totalIssues;
    }

    public void setTotalIssues(String totalIssues) {
        this.totalIssues = totalIssues;
    }
}
