/*
 * Permission entry for meeting attendees, filled by Gson from JSON with four flags, a cando flag
 * and a label. Unlike the sibling entries, add and delete are typed Boolean here while read-only
 * and edit stay Object. Accessors pass values through unchanged.
 */
package com.norrodor.android.model.Permissions.meeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingAttendee {

    /**
     * Object-typed, so Gson stores a Boolean, Double or other value as the JSON gives it, and null
     * when absent. Check the type before casting.
     */
    @SerializedName("isReadonly")
    @Expose
    private Object isReadonly;
    /**
     * Null when the key is missing, so unboxing it into a boolean throws NullPointerException.
     */
    @SerializedName("isAllowAdd")
    @Expose
    private Boolean isAllowAdd;
    /**
     * Here the edit flag is Object rather than Boolean, so callers must test for a Boolean before
     * reading it as one.
     */
    @SerializedName("isAllowEdit")
    @Expose
    private Object isAllowEdit;
    @SerializedName("isAllowDelete")
    @Expose
    private Boolean isAllowDelete;
    @SerializedName("cando")
    @Expose
    private Boolean cando;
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


    public Boolean getIsAllowAdd() {
        return isAllowAdd;
    }

    public void setIsAllowAdd(Boolean isAllowAdd) {
        this.isAllowAdd = isAllowAdd;
    }

    public Object getIsAllowEdit() {
        return isAllowEdit;
    }

    public void setIsAllowEdit(Object isAllowEdit) {
        this.isAllowEdit = isAllowEdit;
    }

    public Boolean getIsAllowDelete() {
        return isAllowDelete;
    }

    public void setIsAllowDelete(Boolean isAllowDelete) {
        this.isAllowDelete = isAllowDelete;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

}
