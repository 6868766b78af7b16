/*
 * One JSON object becomes this holder when Gson binds the @SerializedName keys to a label and four
 * flags; setters replace a value and getters hand back the same reference.
 */
package com.norrodor.android.model.Permissions.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskProject {

    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
    @SerializedName("isAllowDelete")
    @Expose
    private Object isAllowDelete;
    /**
     * The one flag with a fixed Boolean type; the other three are Object and keep whatever JSON
     * type Gson reads.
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

    /**
     * Null when the key was missing, so test it before unboxing.
     */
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
