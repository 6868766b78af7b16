/*
 * Gson wrapper that pairs the group-by and sort settings read from the "groupByColumn" and
 * "sortColumn" keys; either one stays null when its key is absent.
 */
package com.norrodor.android.model.task.tasklisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Taskcolumn {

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

/**
 * Returns the shared SortColumn, not a copy.
 */
public SortColumn getSortColumn() {
return sortColumn;
}

public void setSortColumn(SortColumn sortColumn) {
this.sortColumn = sortColumn;
}

}
