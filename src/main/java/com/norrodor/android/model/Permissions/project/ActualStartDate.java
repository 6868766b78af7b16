/*
 * Gson-bound holder of permission flags and a label, with the same keys and field types as the
 * end-date model: isAllowAdd and isAllowEdit are Boolean, while isAllowDelete and isReadonly are
 * Object.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActualStartDate {

    /**
     * Left null when the JSON lacks the key, so unboxing it directly, as in if (getIsAllowAdd()),
     * throws a NullPointerException. Boolean.TRUE.equals(...) reads a missing flag as false.
     */
    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;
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
