/*
 * Maps a permission entry with four flags and a label. Only isAllowEdit is typed Boolean.
 * isReadonly, isAllowAdd and isAllowDelete are Object, so Gson stores whatever JSON type arrives:
 * Boolean for true or false, Double for numbers, String, LinkedTreeMap for objects, a list for
 * arrays, or null.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskName {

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
     * Check the runtime type before casting, because a cast to Boolean fails with
     * ClassCastException when the JSON held another type.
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
