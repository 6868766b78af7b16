/*
 * Holds a user's profile data as Gson reads it from JSON: email and userId, two unread counters,
 * lists of teams, workspaces and team members, the activeTeam and loggedInTeam strings, a nested
 * member object, two redirect URLs and several boolean flags. Every method is a plain getter or
 * setter with no checks or conversions, so an instance holds exactly what the JSON carried plus
 * whatever callers set afterwards. Each field maps to the JSON key named in its @SerializedName.
 */
package com.norrodor.android.model.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.memberUserInfo;
import com.norrodor.android.model.teams.Team_T;

import java.io.Serializable;
import java.util.List;

/**
 * Because this class is Serializable, Java serialization also writes the Team_T, Workspaces,
 * TeamMember and memberUserInfo objects it references, so any of those that are present must be
 * serializable too or writing throws NotSerializableException.
 */
public class mUserInfo implements Serializable {
    @SerializedName("email")
    @Expose
    private String email = null;
    @SerializedName("userId")
    @Expose
    private String userId = null;
    /**
     * Both counters are primitive ints that start at 0, so a response without the key reads as
     * zero; a missing key can't be told apart from a real zero.
     */
    @SerializedName("teamInvitationCount")
    @Expose
    private int teamInvitationCount = 0;
    @SerializedName("notificationCount")
    @Expose
    private int notificationCount = 0;
    @SerializedName("teams")
    @Expose
    private List<Team_T> teams = null;
    @SerializedName("workspace")
    @Expose
    private List<Workspaces> workspace = null;
    /**
     * The element type is written fully qualified in the field and in both accessors, so a change
     * to it has to be made in all three places.
     */
    @SerializedName("teamMember")
    @Expose
    private List<com.norrodor.android.model.TeamMember> teamMember = null;


    @SerializedName("activeTeam")
    @Expose
    private String activeTeam = null;

    @SerializedName("loggedInTeam")
    @Expose
    private String loggedInTeam = null;

    /**
     * The JSON key keeps the is prefix while the accessors isZoomLinked and setZoomLinked drop it
     * from the set-method name. The field has no initializer, so it reads false when the key is
     * absent. isTeamLinked, emailVerficationLock and isEmailConfirmed below follow the same rule.
     */
    @SerializedName("isZoomLinked")
    @Expose
    private boolean isZoomLinked;

    @SerializedName("member")
    @Expose
    private memberUserInfo member = null;

    @SerializedName("zoomRedirectURL")
    @Expose
    private String zoomRedirectURL = null;

    @SerializedName("teamRedirectURL")
    @Expose
    private String teamRedirectURL = null;
    public String getTeamRedirectURL() {
        return teamRedirectURL;
    }

    public void setTeamRedirectURL(String teamRedirectURL) {
        this.teamRedirectURL = teamRedirectURL;
    }

    public boolean isTeamLinked() {
        return isTeamLinked;
    }

    public void setTeamLinked(boolean teamLinked) {
        this.isTeamLinked = teamLinked;
    }

    @SerializedName("isTeamLinked")
    @Expose
    private boolean isTeamLinked;

    public boolean isEmailVerficationLock() {
        return emailVerficationLock;
    }

    public void setEmailVerficationLock(boolean emailVerficationLock) {
        this.emailVerficationLock = emailVerficationLock;
    }

    @SerializedName("emailVerficationLock")
    @Expose
    private boolean emailVerficationLock;

    public boolean isEmailConfirmed() {
        return isEmailConfirmed;
    }

    public void setEmailConfirmed(boolean emailConfirmed) {
        isEmailConfirmed = emailConfirmed;
    }

    @SerializedName("isEmailConfirmed")
    @Expose
    private boolean isEmailConfirmed;


    public memberUserInfo getMember() {
        return member;
    }

    public void setMember(memberUserInfo member) {
        this.member = member;
    }

    public String getActiveTeam() {
        return activeTeam;
    }

    public boolean isZoomLinked() {
        return isZoomLinked;
    }

    public void setZoomLinked(boolean zoomLinked) {
        isZoomLinked = zoomLinked;
    }

    public void setActiveTeam(String activeTeam) {
        this.activeTeam = activeTeam;
    }

    public String getLoggedInTeam() {
        return loggedInTeam;
    }

    public void setLoggedInTeam(String loggedInTeam) {
        this.loggedInTeam = loggedInTeam;
    }

    /**
     * List getters return the stored list itself, not a copy, so a caller that edits it changes
     * this object. Each list is null until it is set or filled from the JSON.
     */
    public List<Team_T> getTeams() {
        return teams;
    }

    public void setTeams(List<Team_T> teams) {
        this.teams = teams;
    }

    public List<Workspaces> getWorkspace() {
        return workspace;
    }

    public void setWorkspace(List<Workspaces> workspace) {
        this.workspace = workspace;
    }

    public String getZoomRedirectURL() {
        return zoomRedirectURL;
    }

    public void setZoomRedirectURL(String zoomRedirectURL) {
        this.zoomRedirectURL = zoomRedirectURL;
    }

    public List<com.norrodor.android.model.TeamMember> getTeamMember() {
        return teamMember;
    }

    public void setTeamMember(List<com.norrodor.android.model.TeamMember> teamMember) {
        this.teamMember = teamMember;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTeamInvitationCount() {
        return teamInvitationCount;
    }

    public void setTeamInvitationCount(int teamInvitationCount) {
        this.teamInvitationCount = teamInvitationCount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }
}
