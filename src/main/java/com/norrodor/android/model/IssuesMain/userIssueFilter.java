/*
 * Gson wrapper for one JSON object: key userIssueFilter fills a list of the UserIssueFilter type
 * imported from com.norrodor.android.model, not this lower-case class, and key issueFilter fills
 * one IssueFilter; both stay null when their key is absent.
 */
package com.norrodor.android.model.IssuesMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.UserIssueFilter;

import java.util.List;

public class userIssueFilter {

    @SerializedName("userIssueFilter")
    @Expose
    private List<UserIssueFilter> userIssueFilter = null;
    @SerializedName("issueFilter")
    @Expose
    private IssueFilter issueFilter;

    /**
     * @return The userIssueFilter
     */
    public List<UserIssueFilter> getUserIssueFilter() {
        return userIssueFilter;
    }

    /**
     * @param userIssueFilter The userIssueFilter
     */
    public void setUserTaskFilter(List<UserIssueFilter> userIssueFilter) {
        // The only setter for that list, writing the field getUserIssueFilter returns.
        this.userIssueFilter = userIssueFilter;
    }

    /**
     * @return The issueFilter
     */
    public IssueFilter getIssueFilter() {
        return issueFilter;
    }

    /**
     * @param issueFilter The issueFilter
     */
    public void setIssueFilter(IssueFilter issueFilter) {
        this.issueFilter = issueFilter;
    }
}
