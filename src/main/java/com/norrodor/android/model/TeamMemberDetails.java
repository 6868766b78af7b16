/*
 * Gson model of a team-members answer: the team as a Team_ object, its TeamMember list and a list
 * of DefaultRoles. It is not Serializable itself, and only the member list has a setter.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TeamMemberDetails {

    @SerializedName("team")
    @Expose
    private Team_ team;

    @SerializedName("teamMembers")
    @Expose
    private List<TeamMember> teamMembers;

    @SerializedName("defaultRoles")
    @Expose
    private List<DefaultRoles> defaultRoles;

    public Team_ getTeam() {
        return team;
    }

    public List<TeamMember> getTeamMembers() {
        return teamMembers;
    }

    /**
     * Replaces the list reference; the old list is left unchanged and no copy is made.
     */
    public void setTeamMembers(List<TeamMember> teamMembers) {
        this.teamMembers = teamMembers;
    }

    public List<DefaultRoles> getDefaultRoles() {
        return defaultRoles;
    }
}
