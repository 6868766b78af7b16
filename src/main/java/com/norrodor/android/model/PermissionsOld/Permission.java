/*
 * Holds the top of one permission tree parsed by Gson. Each field receives the JSON object found
 * under its SerializedName key, typed as a separate permission class for tasks, issues, risks,
 * meetings, the workspace and the project. Gson writes the fields by reflection, so the setters
 * play no part in parsing. A key missing from the JSON leaves its field null, so code reading
 * through these getters must check each one before going deeper.
 */
package com.norrodor.android.model.PermissionsOld;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.IssuesPermission.IssuePermission;
import com.norrodor.android.model.MeetingsPermission.MeetingPermission;
import com.norrodor.android.model.RisksPermission.RisksPermission;
import com.norrodor.android.model.TaskPermissions.TaskPermission;

public class Permission {

    @SerializedName("task")
    @Expose
    private TaskPermission task;

    @SerializedName("issue")
    @Expose
    private IssuePermission issue;

    @SerializedName("risk")
    @Expose
    private RisksPermission risk;

    @SerializedName("meeting")
    @Expose
    private MeetingPermission meeting;

    @SerializedName("workSpace")
    @Expose
    private workSpace workSpace;

    @SerializedName("project")
    @Expose
    private ProjectPermission project;

    public RisksPermission getRisk() {
        return risk;
    }

    public void setRisk(RisksPermission risk) {
        this.risk = risk;
    }

    public IssuePermission getIssue() {
        return issue;
    }

    public void setIssue(IssuePermission issue) {
        this.issue = issue;
    }

    public MeetingPermission getMeeting() {
        return meeting;
    }

    public void setMeeting(MeetingPermission meeting) {
        this.meeting = meeting;
    }

    /**
     * The qualified name is the same lowercase workSpace class the field is declared with. Java
     * keeps type names and field names apart, so the field may share the class's name.
     */
    public com.norrodor.android.model.PermissionsOld.workSpace getWorkSpace() {
        return workSpace;
    }

    public void setWorkSpace(com.norrodor.android.model.PermissionsOld.workSpace workSpace) {
        this.workSpace = workSpace;
    }

    public ProjectPermission getProject() {
        return project;
    }

    public void setProject(ProjectPermission project) {
        this.project = project;
    }

    public TaskPermission getTask() {
        return task;
    }

    public void setTask(TaskPermission task) {
        this.task = task;
    }

}
