/*
 * Serializable Gson model holding a team id and a team name, read-only after parsing. Other Entity
 * types exist in sibling packages, so imports must pick this one explicitly.
 */
package com.norrodor.android.model.Workspace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Entity implements Serializable {

    @SerializedName("teamId")
    @Expose
    private String teamId;

    @SerializedName("teamName")
    @Expose
    private String teamName;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
