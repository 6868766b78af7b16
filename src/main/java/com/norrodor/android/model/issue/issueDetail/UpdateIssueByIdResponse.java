/*
 * Gson answer that wraps the returned IssuesDetail under the "entity" key; it is null when that
 * key is missing.
 */
package com.norrodor.android.model.issue.issueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.IssueDetail.IssuesDetail;

public class UpdateIssueByIdResponse {

    @SerializedName("entity")
    @Expose
    private IssuesDetail entity;

    public IssuesDetail getEntity() {
        return entity;
    }

    public void setEntity(IssuesDetail entity) {
        this.entity = entity;
    }

}
