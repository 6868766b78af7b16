/*
 * Mutable Gson model of one search hit: a name and a type string. The type is kept as raw text, so
 * callers compare it against their own string values.
 */
package com.norrodor.android.model.searchmain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicSearchResponse {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
