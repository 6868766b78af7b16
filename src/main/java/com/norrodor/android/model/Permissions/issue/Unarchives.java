/*
 * There is no setter, so only deserialization or reflection assigns the "cando" flag read here.
 */
package com.norrodor.android.model.Permissions.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Unarchives {

    @SerializedName("cando")
    @Expose
    private Boolean cando;

    public Boolean getCando() {
        return cando;
    }

}
