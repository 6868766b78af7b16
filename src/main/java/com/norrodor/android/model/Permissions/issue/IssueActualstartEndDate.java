/*
 * Holds one JSON object of a string "label", three flags typed Object and a Boolean "isAllowEdit".
 * Gson fills them by reflection from the @SerializedName keys, and the accessors return or replace
 * them unchanged.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueActualstartEndDate {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Typed Object, so any JSON value parses. Gson yields a Boolean for true or false, a Double
     * for a number such as 1 (read as 1.0), a String, a List or a Map. Callers must check
     * instanceof before casting.
     */
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
    /**
     * Null when the key is missing, so unboxing it directly throws NullPointerException.
     */
    @SerializedName("isAllowEdit")
    @Expose
    private Boolean isAllowEdit;
    @SerializedName("isAllowDelete")
    @Expose
    private Object isAllowDelete;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getIsReadonly() {
        return isReadonly;
    }

    public void setIsReadonly(Object isReadonly) {
        this.isReadonly = isReadonly;
    }

    public Object getIsAllowAdd() {
        return isAllowAdd;
    }

    public void setIsAllowAdd(Object isAllowAdd) {
        this.isAllowAdd = isAllowAdd;
    }

    public Boolean getIsAllowEdit() {
        return isAllowEdit;
    }

    public void setIsAllowEdit(Boolean isAllowEdit) {
        this.isAllowEdit = isAllowEdit;
    }

    public Object getIsAllowDelete() {
        return isAllowDelete;
    }

    public void setIsAllowDelete(Object isAllowDelete) {
        this.isAllowDelete = isAllowDelete;
    }

}
