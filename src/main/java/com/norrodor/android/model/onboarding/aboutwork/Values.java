/*
 * Declared as Object, so Gson builds a List, Map, String, Double or Boolean to match the JSON.
 */
package com.norrodor.android.model.onboarding.aboutwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Values implements Serializable {

    @SerializedName("data")
    @Expose
    private Object data;

    public Object getData() {
        return data;
    }
}
