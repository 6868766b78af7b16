/*
 * Wraps the multiSelect flag parsed from JSON by Gson and is Serializable, so it can be written
 * with Java serialization.
 */
package com.norrodor.android.model.onboarding.aboutwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Settings implements Serializable {

    @SerializedName("multiSelect")
    @Expose
    private Boolean multiSelect;

    public Boolean getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(Boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

}
