package com.norrodor.android.model.invitations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Read-only Gson model of the team named in an invitation: its id, its name and a nested TeamImage
 * object, any of which is null when its key is absent.
 */
public class Team {

    @SerializedName("teamId")
    @Expose
    private String teamId;

    @SerializedName("teamName")
    @Expose
    private String teamName;

    @SerializedName("teamImage")
    @Expose
    private TeamImage teamImage;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public TeamImage getTeamImage() {
        return teamImage;
    }
}
