/*
 * Mutable Gson model of when a repeat stops, as type, value and date strings. Which of value or
 * date applies is not decided here: all three are stored as given, and unused ones may be null.
 */
package com.norrodor.android.model.repeattask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopBy {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("date")
    @Expose
    private String date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
