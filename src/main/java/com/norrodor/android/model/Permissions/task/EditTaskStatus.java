/*
 * A Gson target for one JSON object: the @SerializedName keys fill a label plus four flags, and
 * the plain accessors are the only way the rest of the program reads or changes them.
 */
package com.norrodor.android.model.Permissions.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditTaskStatus {

    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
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

    /**
     * Returns the raw Object, so callers must test its runtime type: a JSON true arrives as
     * Boolean, a number as Double and a string as String.
     */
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
