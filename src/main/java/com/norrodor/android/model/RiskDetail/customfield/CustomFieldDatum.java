/*
 * Gson model of one custom field value on a record: its own id, the field definition id, a field
 * type string, the group it belongs to and a FieldData wrapper. FieldData keeps the value as an
 * untyped Object, so callers read fieldType to know what shape getFieldData().getData() holds
 * before casting it. All accessors are plain, with no checks.
 */
package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CustomFieldDatum implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fieldId")
    @Expose
    private String fieldId;
    @SerializedName("fieldType")
    @Expose
    private String fieldType;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    /**
     * groupId and groupType together place the value in its group; SaveRiskToDoData carries fields
     * with the same names.
     */
    @SerializedName("groupId")
    @Expose
    private String groupId;
    /**
     * Null when the key is missing. Gson fills the Object inside FieldData with its own generic
     * types, so a JSON number 3 arrives as Double 3.0, an object as a map and an array as a list.
     */
    @SerializedName("fieldData")
    @Expose
    private FieldData fieldData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public FieldData getFieldData() {
        return fieldData;
    }

    public void setFieldData(FieldData fieldData) {
        this.fieldData = fieldData;
    }

}
