/*
 * Describes one chat group for Gson: id, name and type strings, a list of member strings, three
 * boxed flags, a pinned flag and the group's messages as UserMessage objects. Every field has a
 * getter and setter that store or return references as they are, with no copies or checks. It is
 * Serializable, and so are the UserMessage entries it holds.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.io.Serializable;

public class Group implements Serializable {

    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("groupType")
    @Expose
    private String groupType;
    /**
     * The explicit null initializer only matches the default; Gson sets the list from JSON, and
     * the list stays null when the key is missing.
     */
    @SerializedName("groupMembers")
    @Expose
    private List<String> groupMembers = null;
    /**
     * isLeaved, isMuted and isRoomNameChanged are boxed and so can be null; isPinned below is
     * primitive and reads false when absent.
     */
    @SerializedName("isLeaved")
    @Expose
    private Boolean isLeaved;
    @SerializedName("isMuted")
    @Expose
    private Boolean isMuted;
    @SerializedName("isRoomNameChanged")
    @Expose
    private Boolean isRoomNameChanged;
    @SerializedName("isPinned")
    @Expose
    private boolean isPinned;
    @SerializedName("userMessages")
    @Expose
    private List<UserMessage> userMessages = null;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public List<String> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<String> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public Boolean getIsLeaved() {
        return isLeaved;
    }

    public void setIsLeaved(Boolean isLeaved) {
        this.isLeaved = isLeaved;
    }

    public Boolean getIsMuted() {
        return isMuted;
    }

    public void setIsMuted(Boolean isMuted) {
        this.isMuted = isMuted;
    }

    public Boolean getIsRoomNameChanged() {
        return isRoomNameChanged;
    }

    public void setIsRoomNameChanged(Boolean isRoomNameChanged) {
        this.isRoomNameChanged = isRoomNameChanged;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean isPinned) {
        this.isPinned = isPinned;
    }

    public List<UserMessage> getUserMessages() {
        return userMessages;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show up in this group.
     */
    public void setUserMessages(List<UserMessage> userMessages) {
        this.userMessages = userMessages;
    }

}
