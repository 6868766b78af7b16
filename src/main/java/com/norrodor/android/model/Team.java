/*
 * Wraps the nested "team" JSON object, which Gson reads into Team_, together with a
 * totalNotification count. Both stay null when their keys are absent from the input.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Team {

    @SerializedName("team")
    @Expose
    private Team_ team;
    @SerializedName("totalNotification")
    @Expose
    private Integer totalNotification;

    public Team_ getTeam() {
        return team;
    }

    public void setTeam(Team_ team) {
        this.team = team;
    }

    public Integer getTotalNotification() {
        return totalNotification;
    }

    public void setTotalNotification(Integer totalNotification) {
        this.totalNotification = totalNotification;
    }

}
