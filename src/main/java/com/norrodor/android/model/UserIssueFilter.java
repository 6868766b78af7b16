/*
 * Pairs a user id with a list of IssueFilter entries for Gson, under the keys userId and
 * issueFilter. The list stays null until it is set or read from JSON.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.IssuesMain.IssueFilter;

import java.util.List;

public class UserIssueFilter {

@SerializedName("userId")
@Expose
private String userId;

@SerializedName("issueFilter")
@Expose
private List<IssueFilter> issueFilter = null;

public List<IssueFilter> getIssueFilter() {
return issueFilter;
}

/**
 * setTaskFilter is the only setter that replaces issueFilter.
 */
public void setTaskFilter(List<IssueFilter> issueFilter) {
this.issueFilter = issueFilter;
}

public String getUserId() {
return userId;
}

public void setUserId(String userId) {
this.userId = userId;
}

}
