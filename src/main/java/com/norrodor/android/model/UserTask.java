/*
 * Wraps one task record, held as a UserTask_, together with counters and an id that arrive beside
 * it in the same JSON object, all mapped by Gson through @SerializedName keys. The class adds no
 * logic; its getters and setters pass values straight through.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserTask{

    @SerializedName("userTask")
    @Expose
    private UserTask_ userTask;
    /**
     * Separate from the assigneeList inside UserTask_: the two are read from different JSON levels
     * and nothing here keeps them in step.
     */
    @SerializedName("assigneeList")
    @Expose
    private List<String> assigneeList = null;
    @SerializedName("hasComments")
    @Expose
    private Boolean hasComments;
    /**
     * Here unreadComments is a count, while UserTask_ maps the same key to a list of
     * UnreadComment; each type matches the JSON at its own level, so moving a field between the
     * classes needs its type changed too.
     */
    @SerializedName("unreadComments")
    @Expose
    private Integer unreadComments;
    @SerializedName("totalDueMeetings")
    @Expose
    private Integer totalDueMeetings;
    @SerializedName("totalAttachments")
    @Expose
    private Integer totalAttachments;
    @SerializedName("totalChecklists")
    @Expose
    private Integer totalChecklists;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("totalRecords")
    @Expose
    private Integer totalRecords;

    public UserTask_ getUserTask() {
        return userTask;
    }

    public void setUserTask(UserTask_ userTask) {
        this.userTask = userTask;
    }

    public List<String> getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(List<String> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public Boolean getHasComments() {
        return hasComments;
    }

    public void setHasComments(Boolean hasComments) {
        this.hasComments = hasComments;
    }

    public Integer getUnreadComments() {
        return unreadComments;
    }

    public void setUnreadComments(Integer unreadComments) {
        this.unreadComments = unreadComments;
    }

    public Integer getTotalDueMeetings() {
        return totalDueMeetings;
    }

    public void setTotalDueMeetings(Integer totalDueMeetings) {
        this.totalDueMeetings = totalDueMeetings;
    }

    public Integer getTotalAttachments() {
        return totalAttachments;
    }

    public void setTotalAttachments(Integer totalAttachments) {
        this.totalAttachments = totalAttachments;
    }

    public Integer getTotalChecklists() {
        return totalChecklists;
    }

    public void setTotalChecklists(Integer totalChecklists) {
        this.totalChecklists = totalChecklists;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Boxed Integer: null when the key is absent, and unboxing it to int then throws
     * NullPointerException.
     */
    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

}
