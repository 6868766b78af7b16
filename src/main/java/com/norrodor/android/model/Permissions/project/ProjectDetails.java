/*
 * Maps the detail level of the permission JSON, reached from Project.getProjectDetails(). Its
 * fields group further node objects for tabs, comments, documents and editing actions, plus the
 * label and cando values also found in Project, ProjectComments and ResourceTabs. Gson fills them
 * by matching each @SerializedName key, so a key absent from the payload leaves its field null. A
 * traversal such as getProjectComments().getReply() therefore needs a null check at each step.
 * Setters overwrite references without copying or checking.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectDetails {


    /**
     * Declaration order differs from the accessor order below. Gson ignores both orders and
     * matches by key.
     */
    @SerializedName("resourceTabs")
    @Expose
    private ResourceTabs resourceTabs;

    @SerializedName("detailsTabs")
    @Expose
    private DetailsTabs detailsTabs;

    @SerializedName("taskTabs")
    @Expose
    private TaskTabs taskTabs;


    @SerializedName("mileStoneTab")
    @Expose
    private MileStoneTab mileStoneTab;

    @SerializedName("financialSummaryTab")
    @Expose
    private FinancialSummaryTab financialSummaryTab;

    /**
     * Links to ProjectComments, whose own fields form the next level. A null here means the whole
     * comments subtree is absent.
     */
    @SerializedName("projectComments")
    @Expose
    private ProjectComments projectComments;
    /**
     * ProjectDocuments declares no fields, so Gson creates an empty instance when the key holds an
     * object and keeps none of its contents. The value only tells whether the key was present and
     * non-null.
     */
    @SerializedName("projectDocuments")
    @Expose
    private ProjectDocuments projectDocuments;

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Boxed so that a missing key stays null rather than false. Auto-unboxing a null here throws
     * NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("editProjectName")
    @Expose
    private EditProjectName editProjectName;
    @SerializedName("editProjectStatus")
    @Expose
    private EditProjectStatus editProjectStatus;
    @SerializedName("projectColor")
    @Expose
    private ProjectColor projectColor;
    @SerializedName("projectUpdates")
    @Expose
    private ProjectUpdates projectUpdates;
    @SerializedName("projectDescription")
    @Expose
    private ProjectDescription projectDescription;

    /**
     * Returns null when the payload had no projectDocuments key or held JSON null there.
     */
    public ProjectDocuments getProjectDocuments() {
        return projectDocuments;
    }

    public void setProjectDocuments(ProjectDocuments projectDocuments) {
        this.projectDocuments = projectDocuments;
    }

    public DetailsTabs getDetailsTabs() {
        return detailsTabs;
    }

    public void setDetailsTabs(DetailsTabs detailsTabs) {
        this.detailsTabs = detailsTabs;
    }

    public ResourceTabs getResourceTabs() {
        return resourceTabs;
    }

    public void setResourceTabs(ResourceTabs resourceTabs) {
        this.resourceTabs = resourceTabs;
    }

    public TaskTabs getTaskTabs() {
        return taskTabs;
    }

    public void setTaskTabs(TaskTabs taskTabs) {
        this.taskTabs = taskTabs;
    }

    public MileStoneTab getMileStoneTab() {
        return mileStoneTab;
    }

    public void setMileStoneTab(MileStoneTab mileStoneTab) {
        this.mileStoneTab = mileStoneTab;
    }

    public FinancialSummaryTab getFinancialSummaryTab() {
        return financialSummaryTab;
    }

    public void setFinancialSummaryTab(FinancialSummaryTab financialSummaryTab) {
        this.financialSummaryTab = financialSummaryTab;
    }

    /**
     * Hands out the shared ProjectComments instance, so edits made through it change this tree.
     */
    public ProjectComments getProjectComments() {
        return projectComments;
    }

    public void setProjectComments(ProjectComments projectComments) {
        this.projectComments = projectComments;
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

    public EditProjectName getEditProjectName() {
        return editProjectName;
    }

    public void setEditProjectName(EditProjectName editProjectName) {
        this.editProjectName = editProjectName;
    }

    public EditProjectStatus getEditProjectStatus() {
        return editProjectStatus;
    }

    public void setEditProjectStatus(EditProjectStatus editProjectStatus) {
        this.editProjectStatus = editProjectStatus;
    }

    public ProjectColor getProjectColor() {
        return projectColor;
    }

    public void setProjectColor(ProjectColor projectColor) {
        this.projectColor = projectColor;
    }

    public ProjectUpdates getProjectUpdates() {
        return projectUpdates;
    }

    public void setProjectUpdates(ProjectUpdates projectUpdates) {
        this.projectUpdates = projectUpdates;
    }

    public ProjectDescription getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(ProjectDescription projectDescription) {
        this.projectDescription = projectDescription;
    }



}
