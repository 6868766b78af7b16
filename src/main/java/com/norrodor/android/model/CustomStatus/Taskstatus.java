/*
 * One named group inside a TaskStatusM list, with groupName and the taskStatusList entries filled
 * by Gson from the matching JSON keys.
 */
package com.norrodor.android.model.CustomStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Taskstatus {

    @SerializedName("groupName")
    @Expose
    private String groupName;
    /**
     * Null, not empty, when the JSON omits the key, so callers must check before iterating.
     */
    @SerializedName("taskStatusList")
    @Expose
    private List<TaskStatusListM> taskStatusList = null;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<TaskStatusListM> getTaskStatusList() {
        return taskStatusList;
    }

    public void setTaskStatusList(List<TaskStatusListM> taskStatusList) {
        this.taskStatusList = taskStatusList;
    }
}
