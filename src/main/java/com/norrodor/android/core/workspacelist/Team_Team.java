/*
 * Pairs one team with its notification count, as read by Gson from the team and totalNotification
 * keys.
 */
package com.norrodor.android.core.workspacelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.teams.Team_T;

public class Team_Team {

    @SerializedName("team")
    @Expose
    private Team_T team;
    @SerializedName("totalNotification")
    @Expose
    private Integer totalNotification;

    public Team_T getTeam() {
        return team;
    }

    public void setTeam(Team_T team) {
        this.team = team;
    }

    public Integer getTotalNotification() {
        return totalNotification;
    }

    public void setTotalNotification(Integer totalNotification) {
        this.totalNotification = totalNotification;
    }

}
