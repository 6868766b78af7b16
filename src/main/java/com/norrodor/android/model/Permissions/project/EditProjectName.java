/*
 * Holds a label and four permission flags that Gson fills from JSON by the keys in each
 * @SerializedName, with plain getters and setters and no validation.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProjectName {

    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
    @SerializedName("isAllowDelete")
    @Expose
    private Object isAllowDelete;
    @SerializedName("isAllowEdit")
    @Expose
    private Boolean isAllowEdit;
    /**
     * A JSON false arrives as Boolean.FALSE, but because the type is Object, a quoted "false"
     * would arrive as a String. Boolean.TRUE.equals(getIsReadonly()) is a null-safe truth test for
     * either case.
     */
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
