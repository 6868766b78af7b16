/*
 * Builds the request body for creating a custom field: name, type, group type, level, placeholder,
 * section ids, settings, team, workspaces and option values. Team, Workspace and Values resolve to
 * this create package, while Settings is the shared class imported from customfield.
 */
package com.norrodor.android.model.customfield.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.norrodor.android.model.customfield.Settings;

public class CreateCustomField {

    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    @SerializedName("fieldType")
    @Expose
    private String fieldType;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("placeHolder")
    @Expose
    private String placeHolder;
    /**
     * Sent as a list of ids. When null, Gson leaves the key out unless the Gson instance is set to
     * serialize nulls.
     */
    @SerializedName("sectionId")
    @Expose
    private List<String> sectionId = null;
    /**
     * Starts as an empty Settings, so the request carries a settings object even if setSettings
     * never runs, and that object's int fields scale and gridSize are sent as 0. Passing null to
     * setSettings drops the object under Gson's default null handling.
     */
    @SerializedName("settings")
    @Expose
    private Settings settings = new Settings();
    /**
     * Resolves to create.Team because it is in this same package and customfield.Team is not
     * imported.
     */
    @SerializedName("team")
    @Expose
    private Team team;
    @SerializedName("workspaces")
    @Expose
    private List<Workspace> workspaces = null;
    /**
     * Holds create.Values, a typed list of Datum options, unlike the untyped customfield.Values.
     */
    @SerializedName("values")
    @Expose
    private Values values;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public List<String> getSectionId() {
        return sectionId;
    }

    public void setSectionId(List<String> sectionId) {
        this.sectionId = sectionId;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public List<Workspace> getWorkspaces() {
        return workspaces;
    }

    public void setWorkspaces(List<Workspace> workspaces) {
        this.workspaces = workspaces;
    }

    public Values getValues() {
        return values;
    }

    public void setValues(Values values) {
        this.values = values;
    }

}
