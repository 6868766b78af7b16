/*
 * Gson model of one custom status: id, title, colour and a done flag, plus a local selection flag.
 * isDoneState is a primitive, so a missing key reads as false.
 */
package com.norrodor.android.model.CustomStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusList implements Serializable {

    @SerializedName("statusId")
    @Expose
    private String statusId;
    @SerializedName("statusTitle")
    @Expose
    private String statusTitle;
    /**
     * Kept as the raw string, with no setter and no colour parsing here.
     */
    @SerializedName("statusColor")
    @Expose
    private String statusColor;
    @SerializedName("isDoneState")
    @Expose
    private boolean isDoneState;
    // selection state of a list, not part of the server's answer
    private boolean selected;

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public boolean getIsDoneState() {
        return isDoneState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
