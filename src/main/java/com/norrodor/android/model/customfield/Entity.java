/*
 * Holds one custom field definition as Gson maps it from JSON, together with client-side state
 * that has no @Expose tag. Tagged fields take their values from the JSON keys named in
 * @SerializedName. The untagged ones (expansion flag, input text and permission, field data, icon,
 * analytics list, risk matrix data) are filled through their setters. The Parcel constructor
 * restores a subset of the tagged fields plus isExpanded and leaves the rest at their defaults.
 * Because the class is Serializable and no field is transient, Java serialization writes every
 * field, so each non-null object referenced here must itself be serializable.
 */
package com.norrodor.android.model.customfield;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.RiskDetail.customfield.CustomRiskMatrixData;
import com.norrodor.android.model.RiskDetail.customfield.FieldData;

import java.io.Serializable;
import java.util.List;

public class Entity implements Serializable {
    @Expose
    @SerializedName("fieldId")
    private String fieldId;
    @Expose
    @SerializedName("fieldName")
    private String fieldName;
    /**
     * Starts as an empty string rather than null, so a default-built instance returns a non-null
     * level until something assigns it; the Parcel constructor overwrites it with whatever string
     * was written, which may be null.
     */
    @Expose
    @SerializedName("level")
    private String level = "";
    /**
     * Plain strings from the JSON sectionId array, unlike FieldSection, which holds whole Entity
     * objects; the Parcel constructor does not read it, so it is null after unparceling.
     */
    @Expose
    @SerializedName("sectionId")
    private List<String> sectionId;
    @Expose
    @SerializedName("groupType")
    private String groupType;
    @Expose
    @SerializedName("fieldType")
    private String fieldType;
    @Expose
    @SerializedName("team")
    private Team team;
    @Expose
    @SerializedName("placeHolder")
    private String placeHolder;
    /**
     * Boxed, so null stands for a value missing from the JSON or parcelled as byte 0; callers must
     * null-check before unboxing.
     */
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;
    @Expose
    @SerializedName("isSystem")
    private Boolean isSystem;
    @Expose
    @SerializedName("workspaces")
    private List<Workspaces> workspaces = null;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("settings")
    private Settings settings;
    @Expose
    @SerializedName("values")
    private Values values;
    /**
     * Package-private UI state with no JSON key; it is the only untagged field the Parcel
     * constructor restores.
     */
    boolean isExpanded;
    private String inputDescription;
    private FieldData fieldData;
    /**
     * Primitive int, so it reads 0 until setIcon runs, and nothing here tells 0 apart from an icon
     * that was never set.
     */
    private int icon;
    private String iconColor;
    boolean inputPermission = false;
    private List<RiskAnalytic> riskAnalyticList;
    boolean isAnalytics = false;
    private CustomRiskMatrixData riskMatrixData;

    /**
     * Gson can build instances through this constructor, so the initialisers take effect: level is
     * empty, the boolean flags are false and the rest are null.
     */
    public Entity() {
    }

    // Nullable Booleans are stored as a byte: 0 = null, 1 = true, anything else = false.
    protected Entity(Parcel in) {
        // Reads must match the exact order and types used when the Parcel was written; a swapped
        // or missing read silently shifts every later value into the wrong field.
        fieldId = in.readString();
        fieldName = in.readString();
        groupType = in.readString();
        fieldType = in.readString();
        level = in.readString();
        placeHolder = in.readString();
        byte tmpIsActive = in.readByte();
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        byte tmpIsSystem = in.readByte();
        isSystem = tmpIsSystem == 0 ? null : tmpIsSystem == 1;
        // sectionId, team, workspaces, settings, values and every untagged field except isExpanded
        // are not read, so they keep their declared defaults.
        id = in.readString();
        // Any non-zero byte counts as true here, unlike the Boolean fields above: a byte of 2
        // gives isExpanded true but isActive false.
        isExpanded = in.readByte() != 0;
    }

    public List<String> getSectionId() {
        return sectionId;
    }

    public void setSectionId(List<String> sectionId) {
        this.sectionId = sectionId;
    }

    public List<RiskAnalytic> getRiskAnalyticList() {
        return riskAnalyticList;
    }

    public void setRiskAnalyticList(List<RiskAnalytic> riskAnalyticList) {
        this.riskAnalyticList = riskAnalyticList;
    }

    public boolean isAnalytics() {
        return isAnalytics;
    }

    public void setAnalytics(boolean analytics) {
        isAnalytics = analytics;
    }

    public CustomRiskMatrixData getRiskMatrixData() {
        return riskMatrixData;
    }

    public void setRiskMatrixData(CustomRiskMatrixData riskMatrixData) {
        this.riskMatrixData = riskMatrixData;
    }

    public boolean getInputPermission() {
        return inputPermission;
    }

    public void setInputPermission(boolean inputPermission) {
        this.inputPermission = inputPermission;
    }

    public String getInputDescription() {
        return inputDescription;
    }

    public void setInputDescription(String inputDescription) {
        this.inputDescription = inputDescription;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FieldData getFieldData() {
        return fieldData;
    }

    public void setFieldData(FieldData fieldData) {
        this.fieldData = fieldData;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Values getValues() {
        return values;
    }

    public void setValues(Values values) {
        this.values = values;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(Boolean isSystem) {
        this.isSystem = isSystem;
    }

    public List<Workspaces> getWorkspaces() {
        return workspaces;
    }

    public void setWorkspaces(List<Workspaces> workspaces) {
        this.workspaces = workspaces;
    }

    /**
     * The name comes first and the id second, the reverse of the field order; every other field
     * keeps its default, so level is empty and both Boolean flags are null.
     */
    public Entity(String fieldName, String fieldId) {
        this.fieldName = fieldName;
        this.fieldId = fieldId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

}
