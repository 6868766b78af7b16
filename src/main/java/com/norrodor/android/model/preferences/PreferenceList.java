/*
 * Wraps the object under the JSON key constant so Gson can parse it.
 */
package com.norrodor.android.model.preferences;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreferenceList {
    @SerializedName("constant")
    @Expose
    private Constant constant;

    public Constant getConstant() {
        return constant;
    }

    public void setConstant(Constant constant) {
        this.constant = constant;
    }
}
