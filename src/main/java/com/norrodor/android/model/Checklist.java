/*
 * Holds one checklist item as Gson reads and writes it: its text, a user id, a done flag, a
 * checked date and its own id. The constructors build an empty item, a text-only item, a fully
 * filled item and a partial copy.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Checklist {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("isDone")
    @Expose
    private Boolean isDone;
    @SerializedName("checkedDate")
    @Expose
    private String checkedDate;
    @SerializedName("checkListId")
    @Expose
    private String checkListId;
    private String owner;

    public Checklist(){

    }

    public Checklist(String description){
        this.description = description;

    }
    /**
     * Arguments come in a different order from the fields: description, isDone, userId, then
     * checkedDate and checkListId.
     */
    public Checklist(String description, Boolean isDone, String userId, String checkedDate, String checkListId) {

        this.description = description;
        this.isDone = isDone;
        this.userId = userId;
        this.checkedDate = checkedDate;
        this.checkListId = checkListId;
    }


    /**
     * Copies only description, isDone and userId, so the new item has null checkedDate and
     * checkListId; a null argument throws NullPointerException.
     */
    public Checklist(Checklist checklist) {
        this.description = checklist.getDescription();
        this.isDone = checklist.getIsDone();
        this.userId = checklist.getUserId();

    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }


    public Boolean getIsDone() {
        return isDone;
    }

    public void setIsDone(Boolean isDone) {
        this.isDone = isDone;
    }

    public String getCheckedDate() {
        return checkedDate;
    }

    public void setCheckedDate(String checkedDate) {
        this.checkedDate = checkedDate;
    }

    public String getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(String checkListId) {
        this.checkListId = checkListId;
    }
}
