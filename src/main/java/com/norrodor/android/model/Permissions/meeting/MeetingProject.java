/*
 * Maps the project section's permission JSON onto a label and four flags; the accessors store and
 * return references unchanged. Here isAllowAdd and isAllowEdit are typed Boolean, while isReadonly
 * and isAllowDelete stay Object.
 */
package com.norrodor.android.model.Permissions.meeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingProject {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * As an Object, the decoded value's runtime type follows the JSON: Boolean for true or false,
     * Double for numbers, String for text, or null when the key is absent.
     */
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;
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

    /**
     * Returns null, not false, when the JSON omitted isAllowAdd, so unboxing it needs a guard.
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
