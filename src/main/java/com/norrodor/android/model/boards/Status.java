package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Gson model of one status column of a board. Serializable, as a board travels in fragment arguments with its status list.
 */
public class Status implements Serializable {

    @SerializedName("statusId")
    @Expose
    private String statusId;
    @SerializedName("statusTitle")
    @Expose
    private String statusTitle;
    @SerializedName("statusColor")
    @Expose
    private String statusColor;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("isDoneState")
    @Expose
    private Boolean isDoneState;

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

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public Boolean getIsDoneState() {
        return isDoneState;
    }

    /**
     * Not part of the JSON: null for a regular status column, "2" for the unsorted tasks column,
     * anything else for the create-status column.
     */
    private String itemType;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

}
