/*
 * Mutable pair of an id string and a value string. There is no no-argument constructor, so Gson
 * builds parsed instances without calling the two-argument one, and both fields then come only
 * from the JSON.
 */
package com.norrodor.android.model.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdValue {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("value")
    @Expose
    private String value;

    public IdValue(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
