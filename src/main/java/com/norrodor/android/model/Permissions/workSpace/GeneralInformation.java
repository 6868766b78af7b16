/*
 * Holds one JSON object that Gson fills by matching each key named in @SerializedName to a field.
 * Nested objects are mapped to their own classes, and each field has a plain getter and setter. A
 * key that is absent leaves its field null, and nothing here checks values or supplies defaults.
 */
package com.norrodor.android.model.Permissions.workSpace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralInformation {

    @SerializedName("workspaceImage")
    @Expose
    private WorkspaceImage workspaceImage;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Boxed Boolean stays null when the key is missing, and unboxing it into a boolean then throws
     * NullPointerException.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("isDeleteWorkSpace")
    @Expose
    private IsDeleteWorkSpace isDeleteWorkSpace;
    @SerializedName("isWorkSpaceName")
    @Expose
    private IsWorkSpaceName isWorkSpaceName;
    @SerializedName("isWorkspaceURL")
    @Expose
    private IsWorkspaceURL isWorkspaceURL;

    public WorkspaceImage getWorkspaceImage() {
        return workspaceImage;
    }

    public void setWorkspaceImage(WorkspaceImage workspaceImage) {
        this.workspaceImage = workspaceImage;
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

    public IsDeleteWorkSpace getIsDeleteWorkSpace() {
        return isDeleteWorkSpace;
    }

    public void setIsDeleteWorkSpace(IsDeleteWorkSpace isDeleteWorkSpace) {
        this.isDeleteWorkSpace = isDeleteWorkSpace;
    }

    public IsWorkSpaceName getIsWorkSpaceName() {
        return isWorkSpaceName;
    }

    public void setIsWorkSpaceName(IsWorkSpaceName isWorkSpaceName) {
        this.isWorkSpaceName = isWorkSpaceName;
    }

    public IsWorkspaceURL getIsWorkspaceURL() {
        return isWorkspaceURL;
    }

    public void setIsWorkspaceURL(IsWorkspaceURL isWorkspaceURL) {
        this.isWorkspaceURL = isWorkspaceURL;
    }

}
