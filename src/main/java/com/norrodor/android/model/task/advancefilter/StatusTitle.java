package com.norrodor.android.model.task.advancefilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusTitle {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("selectedValues")
    @Expose
    private List<String> selectedValues;
}
