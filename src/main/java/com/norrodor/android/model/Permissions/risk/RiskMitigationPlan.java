/*
 * Gson maps one JSON object onto this plain holder by the key in each @SerializedName, filling
 * four flag fields and a text label. The getters and setters only read or replace those fields,
 * and nothing checks them or links them to each other.
 */
package com.norrodor.android.model.Permissions.risk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskMitigationPlan {

    /**
     * Typed as Object, so Gson keeps whatever JSON type arrives: a boolean becomes Boolean, a
     * number Double and a string String, while null or a missing key stays null.
     */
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
