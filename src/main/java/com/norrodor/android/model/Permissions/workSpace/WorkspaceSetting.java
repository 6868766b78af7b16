/*
 * Joins the generalInformation, usersManagement, rolesPermissions and tasksStatus keys, which Gson
 * turns into the classes of those names, with a label and a cando flag. Reading a leaf means
 * walking the getters downward, for example getTasksStatus().getTemplateStatus(), and any level
 * can be null.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkspaceSetting {

    @SerializedName("generalInformation")
    @Expose
    private GeneralInformation generalInformation;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * A null cando here says nothing about the cando values of the nested sections, because each
     * one is parsed separately.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("usersManagement")
    @Expose
    private UsersManagement usersManagement;
    @SerializedName("rolesPermissions")
    @Expose
    private RolesPermissions rolesPermissions;
    @SerializedName("tasksStatus")
    @Expose
    private TasksStatus tasksStatus;

    public GeneralInformation getGeneralInformation() {
        return generalInformation;
    }

    public void setGeneralInformation(GeneralInformation generalInformation) {
        this.generalInformation = generalInformation;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public UsersManagement getUsersManagement() {
        return usersManagement;
    }

    public void setUsersManagement(UsersManagement usersManagement) {
        this.usersManagement = usersManagement;
    }

    public RolesPermissions getRolesPermissions() {
        return rolesPermissions;
    }

    public void setRolesPermissions(RolesPermissions rolesPermissions) {
        this.rolesPermissions = rolesPermissions;
    }

    public TasksStatus getTasksStatus() {
        return tasksStatus;
    }

    public void setTasksStatus(TasksStatus tasksStatus) {
        this.tasksStatus = tasksStatus;
    }

}
