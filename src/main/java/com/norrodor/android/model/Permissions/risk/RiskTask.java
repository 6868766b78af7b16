/*
 * Receives one JSON object from Gson, matched by the @SerializedName keys, and keeps its label and
 * four flags; callers read or overwrite them through plain accessors with no validation.
 */
package com.norrodor.android.model.Permissions.risk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskTask {

    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
    @SerializedName("isAllowDelete")
    @Expose
    private Object isAllowDelete;
    /**
     * Only this flag is typed Boolean, so unlike the three Object flags it cannot hold a number, a
     * string or a nested object read from the JSON.
     */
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
