/*
 * Carries the values for a new board: type, name, description, color code, image path, owning
 * projectId and two Boolean options. It is a plain holder filled through setters and written to
 * JSON by Gson under the key in each @SerializedName, so changing a key string changes what gets
 * sent.
 */
package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBoard {

    @SerializedName("boardType")
    @Expose
    private String boardType;
    @SerializedName("boardName")
    @Expose
    private String boardName;
    @SerializedName("boardDescription")
    @Expose
    private String boardDescription;
    @SerializedName("boardColorCode")
    @Expose
    private String boardColorCode;
    @SerializedName("boardImagePath")
    @Expose
    private String boardImagePath;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    /**
     * The options use Boolean wrappers, so they can stay null. With Gson's default settings a null
     * field is left out of the JSON entirely, so an option that was never set is omitted rather
     * than sent as false.
     */
    @SerializedName("isKeepCards")
    @Expose
    private Boolean isKeepCards;
    @SerializedName("useProjectStatusColor")
    @Expose
    private Boolean useProjectStatusColor;

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getBoardDescription() {
        return boardDescription;
    }

    public void setBoardDescription(String boardDescription) {
        this.boardDescription = boardDescription;
    }

    public String getBoardColorCode() {
        return boardColorCode;
    }

    public void setBoardColorCode(String boardColorCode) {
        this.boardColorCode = boardColorCode;
    }

    public String getBoardImagePath() {
        return boardImagePath;
    }

    public void setBoardImagePath(String boardImagePath) {
        this.boardImagePath = boardImagePath;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * These accessor names keep the is prefix (getIsKeepCards, setIsKeepCards), unlike Entity's
     * getKeepCards for the same isKeepCards key. Code that copies values between the two classes
     * has to use each class's own name.
     */
    public Boolean getIsKeepCards() {
        return isKeepCards;
    }

    public void setIsKeepCards(Boolean isKeepCards) {
        this.isKeepCards = isKeepCards;
    }

    public Boolean getUseProjectStatusColor() {
        return useProjectStatusColor;
    }

    public void setUseProjectStatusColor(Boolean useProjectStatusColor) {
        this.useProjectStatusColor = useProjectStatusColor;
    }

}
