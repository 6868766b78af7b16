/*
 * Holds the group id and new room name returned inside UpdateNameResponse. The name arrives under
 * "newRoomName", not the "groupName" key that signalr.EntityUpdateName reads.
 */
package com.norrodor.android.model.collaborations.updatename;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EntityUpdateRoomName {

    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("newRoomName")
    @Expose
    private String newRoomName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNewRoomName() {
        return newRoomName;
    }

    public void setNewRoomName(String newRoomName) {
        this.newRoomName = newRoomName;
    }

}
