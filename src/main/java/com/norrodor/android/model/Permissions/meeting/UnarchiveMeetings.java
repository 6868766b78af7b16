/*
 * The boxed Boolean tells an absent "cando" key (null) apart from an explicit true or false.
 */
package com.norrodor.android.model.Permissions.meeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnarchiveMeetings {

    @SerializedName("cando")
    @Expose
    private Boolean cando;

    public Boolean getCando() {
        return cando;
    }

}
