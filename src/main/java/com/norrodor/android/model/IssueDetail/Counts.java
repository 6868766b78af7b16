/*
 * Gson model for the counts object inside SaveAttachmentResponse, holding attachment and comment
 * totals read from the JSON.
 */
package com.norrodor.android.model.IssueDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Counts {

    /**
     * Boxed Integer so a missing key stays null; unboxing it to int would then throw
     * NullPointerException.
     */
    @SerializedName("totalAttchments")
    @Expose
    private Integer totalAttchments;
    @SerializedName("totalComments")
    @Expose
    private Integer totalComments;

    public Integer getTotalAttchments() {
        return totalAttchments;
    }

    public void setTotalAttchments(Integer totalAttchments) {
        this.totalAttchments = totalAttchments;
    }

    public Integer getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

}
