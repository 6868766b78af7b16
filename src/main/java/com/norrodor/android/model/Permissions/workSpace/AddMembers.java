/*
 * Gson model holding one nullable Boolean read from the JSON key "cando"; getCando returns null
 * when the key is absent.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMembers {

    /**
     * Boxed Boolean, so unboxing a missing value throws NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;

    public Boolean getCando() {
        return cando;
    }

}
