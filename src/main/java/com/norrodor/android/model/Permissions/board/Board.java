/*
 * Holds one JSON object as plain fields. Gson fills each private field by reflection from the key
 * named in its @SerializedName, so the setters are not used during parsing. The getters and
 * setters only read or replace those references. BoardDetail, under "boardDetail", is the one
 * child type shown here. The other child objects sit beside two strings and a Boolean "cando", and
 * a caller reaches them through the getters. Any key missing from the JSON leaves its field null.
 */
package com.norrodor.android.model.Permissions.board;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Board {

    @SerializedName("boardDetail")
    @Expose
    private BoardDetail boardDetail;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed Boolean: null when "cando" is absent or JSON null, so writing if (getCando()) unboxes
     * null and throws NullPointerException. Boolean.TRUE.equals(getCando()) treats both cases as
     * false.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    /**
     * The key "creatBoard" is matched exactly and case-sensitively as written.
     */
    @SerializedName("creatBoard")
    @Expose
    private CreatBoard creatBoard;
    @SerializedName("boardName")
    @Expose
    private BoardName boardName;
    @SerializedName("boardDescription")
    @Expose
    private BoardDescription boardDescription;
    @SerializedName("backgroundBoardColor")
    @Expose
    private BackgroundBoardColor backgroundBoardColor;
    @SerializedName("saveBoardTemplate")
    @Expose
    private SaveBoardTemplate saveBoardTemplate;
    @SerializedName("deleteBoard")
    @Expose
    private DeleteBoard deleteBoard;

    public BoardDetail getBoardDetail() {
        return boardDetail;
    }

    /**
     * Stores the given reference as-is, with no copy and no null check.
     */
    public void setBoardDetail(BoardDetail boardDetail) {
        this.boardDetail = boardDetail;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public CreatBoard getCreatBoard() {
        return creatBoard;
    }

    public void setCreatBoard(CreatBoard creatBoard) {
        this.creatBoard = creatBoard;
    }

    public BoardName getBoardName() {
        return boardName;
    }

    public void setBoardName(BoardName boardName) {
        this.boardName = boardName;
    }

    public BoardDescription getBoardDescription() {
        return boardDescription;
    }

    public void setBoardDescription(BoardDescription boardDescription) {
        this.boardDescription = boardDescription;
    }

    public BackgroundBoardColor getBackgroundBoardColor() {
        return backgroundBoardColor;
    }

    public void setBackgroundBoardColor(BackgroundBoardColor backgroundBoardColor) {
        this.backgroundBoardColor = backgroundBoardColor;
    }

    public SaveBoardTemplate getSaveBoardTemplate() {
        return saveBoardTemplate;
    }

    public void setSaveBoardTemplate(SaveBoardTemplate saveBoardTemplate) {
        this.saveBoardTemplate = saveBoardTemplate;
    }

    public DeleteBoard getDeleteBoard() {
        return deleteBoard;
    }

    public void setDeleteBoard(DeleteBoard deleteBoard) {
        this.deleteBoard = deleteBoard;
    }

}
