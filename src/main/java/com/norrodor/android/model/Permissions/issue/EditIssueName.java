/*
 * Holds one small JSON object of a string "label", three flags typed Object and one Boolean. Gson
 * fills the fields by reflection from the @SerializedName keys, and the accessors only return or
 * replace them.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditIssueName {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Typed Object, so Gson accepts any JSON value here: a Boolean for true or false, a Double for
     * any number, a String, a List or a Map. Check the runtime type before casting.
     */
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
    /**
     * The only flag typed Boolean. It is null when absent, so unboxing it directly throws
     * NullPointerException.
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
