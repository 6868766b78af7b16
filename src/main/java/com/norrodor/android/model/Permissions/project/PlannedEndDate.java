/*
 * Gson model of a permission entry with a label, Boolean isAllowAdd and isAllowEdit, and
 * Object-typed isAllowDelete and isReadonly, each mapped from the JSON key in its @SerializedName.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlannedEndDate {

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
    /**
     * The blank line below does not detach these annotations; both still apply to label, which
     * binds to the JSON key label.
     */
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

    /**
     * Returns the stored Boolean unchanged, possibly null, so test it with Boolean.TRUE.equals
     * rather than unboxing.
     */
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
