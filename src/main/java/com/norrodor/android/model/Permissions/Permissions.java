/*
 * The root of the permission tree. Gson reads six nested objects, keyed "task", "project",
 * "meeting", "issue", "risk" and "workSpace", into their own types. Callers reach a leaf flag by
 * chaining getters, for example getTask() and then the matching nested getter.
 */
package com.norrodor.android.model.Permissions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Permissions.issue.Issue;
import com.norrodor.android.model.Permissions.meeting.Meeting;
import com.norrodor.android.model.Permissions.project.Project;
import com.norrodor.android.model.Permissions.risk.Risk;
import com.norrodor.android.model.Permissions.task.Task;
import com.norrodor.android.model.Permissions.workSpace.WorkSpace;

public class Permissions {

    /**
     * Gson sets each of these six fields from its matching key and leaves it null when that key is
     * missing, so every getter below can return null.
     */
    @SerializedName("task")
    @Expose
    private Task task;
    @SerializedName("project")
    @Expose
    private Project project;
    @SerializedName("meeting")
    @Expose
    private Meeting meeting;
    @SerializedName("issue")
    @Expose
    private Issue issue;
    @SerializedName("risk")
    @Expose
    private Risk risk;
    @SerializedName("workSpace")
    @Expose
    private WorkSpace workSpace;

    public Task getTask() {
        return task;
    }

    public Project getProject() {
        return project;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    public Issue getIssue() {
        return issue;
    }

    public Risk getRisk() {
        return risk;
    }

    public WorkSpace getWorkSpace() {
        return workSpace;
    }

}
