/*
 * Groups three lists, meetings, issues and risks, typed with the app's MeetingData, Issues and
 * Risks models; LinkedItemsResponse carries an instance of it as its entity. Gson fills each list
 * from the JSON key of the same name. A key missing from the response leaves its list null rather
 * than empty, so callers must check before iterating.
 */
package com.norrodor.android.model.task.taskdetail.tasklinkeditems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.Risks;
import java.util.List;

public class Entity {

    @SerializedName("meetings")
    @Expose
    private List<MeetingData> meetings;
    @SerializedName("issues")
    @Expose
    private List<Issues> issues;
    @SerializedName("risks")
    @Expose
    private List<Risks> risks;

    public List<MeetingData> getMeetings() {
        return meetings;
    }

    public void setMeetings(List<MeetingData> meetings) {
        this.meetings = meetings;
    }

    public List<Issues> getIssues() {
        return issues;
    }

    public void setIssues(List<Issues> issues) {
        this.issues = issues;
    }

    public List<Risks> getRisks() {
        return risks;
    }

    public void setRisks(List<Risks> risks) {
        this.risks = risks;
    }
}
