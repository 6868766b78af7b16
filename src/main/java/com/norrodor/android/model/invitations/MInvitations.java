/*
 * Read-only Gson model of one invitation, joining its team, its inviter, and its time and status
 * as returned. invitedOn and status stay raw strings, so callers parse or compare them themselves.
 */
package com.norrodor.android.model.invitations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MInvitations {

    @SerializedName("team")
    @Expose
    private Team team;

    @SerializedName("invitedBy")
    @Expose
    private InvitedBy invitedBy;

    @SerializedName("invitedOn")
    @Expose
    private String invitedOn;

    @SerializedName("status")
    @Expose
    private String status;

    public Team getTeam() {
        return team;
    }

    public InvitedBy getInvitedBy() {
        return invitedBy;
    }

    public String getInvitedOn() {
        return invitedOn;
    }

    public String getStatus() {
        return status;
    }
}
