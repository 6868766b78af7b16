/*
 * Serializable Gson model holding one team id from "teamId"; with no setter, it is filled only by
 * deserialization or reflection.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SelectedTeam implements Serializable {

    @SerializedName("teamId")
    @Expose
    private String teamId;

    public String getTeamId() {
        return teamId;
    }
}
