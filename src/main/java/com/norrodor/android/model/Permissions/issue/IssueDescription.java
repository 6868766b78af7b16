/*
 * Holds one JSON object under "issueDescription" in IssueDetail: a string "label", three
 * Object-typed flags and a Boolean "isAllowEdit". Gson fills the fields by reflection and the
 * accessors pass them through.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueDescription {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Any JSON value is accepted here: Boolean for true or false, Double for numbers, String, List
     * or Map. Cast only after checking the runtime type.
     */
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
    /**
     * Boxed Boolean that is null when the key is absent. Boolean.TRUE.equals treats that case as
     * false.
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
