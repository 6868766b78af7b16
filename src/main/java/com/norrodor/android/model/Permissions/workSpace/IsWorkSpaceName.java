/*
 * Mirrors a JSON object with a label and four flag fields, filled by Gson through the
 * @SerializedName keys. Getters and setters pass values through unchanged.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsWorkSpaceName {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a Boolean for true or false,
     * a Double for a number, a String, a map or list for nested JSON, or null. Callers must check
     * the type before casting.
     */
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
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
