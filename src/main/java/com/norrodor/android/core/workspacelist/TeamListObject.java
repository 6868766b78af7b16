/*
 * Holds the team list, workspace list and selected team that Gson reads from a JSON object with
 * teams, workspaces and selectedTeam keys.
 */
package com.norrodor.android.core.workspacelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;

import java.util.List;

public class TeamListObject {

    @SerializedName("teams")
    @Expose
    private List<Team_T> teams = null;
    @SerializedName("workspaces")
    @Expose
    private List<Workspaces> workspaces = null;
    @SerializedName("selectedTeam")
    @Expose
    private SelectedTeam_T selectedTeam;

    public List<Team_T> getTeams() {
        return teams;
    }

    public void setTeams(List<Team_T> teams) {
        this.teams = teams;
    }

    public List<Workspaces> getWorkspaces() {
        return workspaces;
    }

    public void setWorkspaces(List<Workspaces> workspaces) {
        this.workspaces = workspaces;
    }

    public SelectedTeam_T getSelectedTeam() {
        return selectedTeam;
    }

    public void setSelectedTeam(SelectedTeam_T selectedTeam) {
        this.selectedTeam = selectedTeam;
    }

}
