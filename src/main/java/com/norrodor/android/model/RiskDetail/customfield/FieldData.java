package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The value of one custom field. Its shape depends on the field type (text, list of options, list
 * of checklist items, date, location, matrix cells, ...), so it is kept as it comes.
 */
public class FieldData implements Serializable {

    @SerializedName("data")
    @Expose
    private Object data;

    public FieldData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
