/*
 * Links a custom field to a team id and the list of group types it applies to. It uses the same
 * keys as create.Team but, unlike that class, is Serializable.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.io.Serializable;

public class Team implements Serializable {

    @SerializedName("teamId")
    @Expose
    private String teamId;
    /**
     * Null until filled; it is not an empty list.
     */
    @SerializedName("groupType")
    @Expose
    private List<String> groupType = null;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public List<String> getGroupType() {
        return groupType;
    }

    public void setGroupType(List<String> groupType) {
        this.groupType = groupType;
    }

}
