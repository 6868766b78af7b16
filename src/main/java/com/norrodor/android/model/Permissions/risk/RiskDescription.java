/*
 * Holds a label and four flags parsed by Gson from one JSON object, with accessors that neither
 * validate nor copy. isAllowEdit is a Boolean, while isReadonly, isAllowAdd and isAllowDelete are
 * Object.
 */
package com.norrodor.android.model.Permissions.risk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskDescription {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    /**
     * Being Object, this can hold a Boolean, a Double, a String, a map or a list depending on the
     * JSON value, so a reader has to test its type first.
     */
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
