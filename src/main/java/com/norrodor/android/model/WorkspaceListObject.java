/*
 * Serializable Gson model of a workspace list: a list of Team entries and one SelectedTeam, both
 * read-only and null when their keys are missing.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WorkspaceListObject implements Serializable {

    @SerializedName("teams")
    @Expose
    private List<Team> teams;

    @SerializedName("selectedTeam")
    @Expose
    private SelectedTeam selectedTeam;

    public List<Team> getTeams() {
        return teams;
    }

    public SelectedTeam getSelectedTeam() {
        return selectedTeam;
    }
}
