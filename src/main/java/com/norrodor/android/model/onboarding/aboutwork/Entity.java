/*
 * Serializable Gson model of one onboarding question: its id, label, type, answer options,
 * settings and the chosen answer. Only selectedValue has a setter, so it is the one field that can
 * change after parsing. The other fields stay as Gson filled them.
 */
package com.norrodor.android.model.onboarding.aboutwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Entity implements Serializable {

    @SerializedName("questionId")
    @Expose
    private String questionId;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("values")
    @Expose
    private Values values;

    @SerializedName("settings")
    @Expose
    private Settings settings;

    /**
     * Null until set, unless the JSON already carries a selectedValue.
     */
    @SerializedName("selectedValue")
    @Expose
    private String selectedValue;

    public String getQuestionId() {
        return questionId;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public Values getValues() {
        return values;
    }

    public Settings getSettings() {
        return settings;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}
