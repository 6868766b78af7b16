/*
 * Wraps a field's data as an untyped Object. Gson reads a JSON object into a map, an array into a
 * list and a number into a Double, so callers must check the type before casting.
 */
package com.norrodor.android.model.customfield;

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

    public void setData(Object data) {
        this.data = data;
    }

}
