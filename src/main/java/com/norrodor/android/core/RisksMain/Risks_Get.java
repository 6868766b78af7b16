/*
 * Models the risk search response body that Gson fills from the annotated keys: one page of risks,
 * a total count, and the user's group-by and sort settings. Every search method in
 * RisksMainPresenter hands this object to the view on success.
 */
package com.norrodor.android.core.RisksMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.RisksMain.RisksMain;

import java.util.List;

public class Risks_Get {

    @SerializedName("risks")
    @Expose
    private List<RisksMain> risks = null;
    @SerializedName("totalRecords")
    @Expose
    private String totalRecords;
    @SerializedName("groupByColumn")
    @Expose
    private GroupByColumn groupByColumn;
    @SerializedName("sortColumn")
    @Expose
    private SortColumn sortColumn;

    /**
     * Returns the list read from the "risks" key, which is null when the key was missing from the
     * JSON.
     */
    public List<RisksMain> getIssues() {
        return risks;
    }

    public void setIssues(List<RisksMain> issues) {
        this.risks = issues;
    }

    /**
     * Returns the raw "totalRecords" string, not a number.
     */
    public String getTotalIssues() {
        return totalRecords;
    }

    public void setTotalIssues(String totalIssues) {
        this.totalRecords = totalIssues;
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
