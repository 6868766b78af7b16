/*
 * Carries one meeting section's permission entry as Gson maps it from JSON: a label and four
 * flags, read and written through plain accessors with no logic. Keys absent from the JSON leave
 * their fields null.
 */
package com.norrodor.android.model.Permissions.meeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingDuration {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Fields typed Object keep whatever JSON value arrives: true or false becomes Boolean, a
     * number becomes Double, text becomes String, so check the type before casting.
     */
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    @SerializedName("isAllowAdd")
    @Expose
    private Object isAllowAdd;
    /**
     * A JSON true or false fills this directly; a missing key leaves null.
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
