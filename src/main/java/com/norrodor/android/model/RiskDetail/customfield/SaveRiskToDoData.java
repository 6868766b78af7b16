package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveRiskToDoData {

    /**
     * fieldId, groupId and groupType mirror the fields of the same names in CustomFieldDatum, so
     * they can be copied across one for one.
     */
    @SerializedName("fieldId")
    @Expose
    private String fieldId;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    /**
     * With Gson's default settings null fields are omitted when serializing, so an unset
     * checkEntry produces no "checkEntry" key at all.
     */
    @SerializedName("checkEntry")
    @Expose
    private ToDoData checkEntry;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public ToDoData getCheckEntry() {
        return checkEntry;
    }

    public void setCheckEntry(ToDoData checkEntry) {
        this.checkEntry = checkEntry;
    }

}
