/*
 * Serializable Gson wrapper for a members array of TeamMember entries; the list is null when the
 * key is missing.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamMembers implements Serializable {

    @SerializedName("members")
    @Expose
    private List<TeamMember> members;

    public List<TeamMember> getMembers() {
        return members;
    }

}
