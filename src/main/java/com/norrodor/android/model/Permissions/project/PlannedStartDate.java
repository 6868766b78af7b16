/*
 * Holds a label and four permission flags parsed by Gson, with the same key names and field types
 * as the planned end-date model, read and written only through its plain accessors.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlannedStartDate {

    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;
    /**
     * Object typing means this keeps the raw parsed value: a Boolean for true or false, a Double
     * for a number, a String for text, and a map or list for a JSON object or array.
     */
    @SerializedName("isAllowDelete")
    @Expose
    private Object isAllowDelete;
    @SerializedName("isAllowEdit")
    @Expose
    private Boolean isAllowEdit;
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    @SerializedName("label")
    @Expose
    private String label;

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

    public Boolean getIsAllowAdd() {
        return isAllowAdd;
    }

    public void setIsAllowAdd(Boolean isAllowAdd) {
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
