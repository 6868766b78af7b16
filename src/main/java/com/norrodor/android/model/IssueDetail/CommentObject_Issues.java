/*
 * Gson wrapper for a JSON object whose "updates" array maps to a list of IssueComment entries,
 * null if the key is absent.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentObject_Issues {

    @SerializedName("updates")
    @Expose
    private List<IssueComment> updates = null;

    public List<IssueComment> getUpdates() {
        return updates;
    }

    public void setUpdates(List<IssueComment> updates) {
        this.updates = updates;
    }

}
