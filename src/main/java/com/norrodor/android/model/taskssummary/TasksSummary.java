/*
 * Wraps a response whose only field is a Data object under the JSON key "data", with a plain
 * getter and setter.
 */
package com.norrodor.android.model.taskssummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasksSummary {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
