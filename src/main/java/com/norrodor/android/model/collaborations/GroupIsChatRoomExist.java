/*
 * Serializable Gson wrapper around a list of Group entries under the groups key; the list is null
 * when absent.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.io.Serializable;

public class GroupIsChatRoomExist implements Serializable {

    @SerializedName("groups")
    @Expose
    private List<Group> groups = null;

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

}
