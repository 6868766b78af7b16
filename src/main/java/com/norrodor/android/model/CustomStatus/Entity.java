/*
 * Gson model holding the status list under statusList; the list is returned as stored, or null
 * when absent.
 */
package com.norrodor.android.model.CustomStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Entity implements Serializable {

    @SerializedName("statusList")
    @Expose
    private List<StatusList> statusList;

    public List<StatusList> getStatusList() {
        return statusList;
    }

}
