/*
 * Describes one workspace for Gson: team id, name, URL and image strings, owner, company and
 * workspace ids, a list of member strings, four strings for projects, tasks, issues and risks, and
 * an active flag. It also carries the app's picker selection. The id, name, URL, picture, active
 * and selection fields have setters. The rest stay fixed once Gson or Java deserialization has
 * filled them.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Workspaces implements Serializable {

    @SerializedName("teamId")
    @Expose
    private String teamId;

    @SerializedName("teamName")
    @Expose
    private String teamName;

    @SerializedName("teamUrl")
    @Expose
    private String teamUrl;

    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

    @SerializedName("imageBasePath")
    @Expose
    private String imageBasePath;

    @SerializedName("teamOwner")
    @Expose
    private String teamOwner;

    @SerializedName("companyId")
    @Expose
    private String companyId;

    @SerializedName("workspaceId")
    @Expose
    private String workspaceId;

    /**
     * Members come as a list of strings, not member objects, and the list is null when the key is
     * absent.
     */
    @SerializedName("members")
    @Expose
    private List<String> members;

    /**
     * projects, tasks, issues and risks are typed as strings, so Gson reads a JSON number as its
     * text; for example, 3 becomes "3".
     */
    @SerializedName("projects")
    @Expose
    private String projects;

    @SerializedName("tasks")
    @Expose
    private String tasks;

    @SerializedName("issues")
    @Expose
    private String issues;

    @SerializedName("risks")
    @Expose
    private String risks;

    /**
     * Primitive, so a missing isActive key leaves it false; setActive lets the app change it
     * locally.
     */
    @SerializedName("isActive")
    @Expose
    private boolean isActive;

    /**
     * Checked state in the multi-choice workspace picker; it travels with the list as JSON.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This setter and setActive change only this object; nothing here sends the change anywhere.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamUrl() {
        return teamUrl;
    }

    public void setTeamUrl(String teamUrl) {
        this.teamUrl = teamUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getImageBasePath() {
        return imageBasePath;
    }

    public String getTeamOwner() {
        return teamOwner;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getWorkspaceId() {
        return workspaceId;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getProjects() {
        return projects;
    }

    public String getTasks() {
        return tasks;
    }

    public String getIssues() {
        return issues;
    }

    public String getRisks() {
        return risks;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }
}
