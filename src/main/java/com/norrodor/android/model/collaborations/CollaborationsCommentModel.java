/*
 * Holds the values for one comment entry: title, last message, time text, unread count, tag, two
 * Boolean flags and four icon ids. The constructor fills the four icon fields from fixed drawable
 * resources, so every new instance starts with the same project, task, issue and risk icons until
 * a setter replaces one.
 */
package com.norrodor.android.model.collaborations;

import com.norrodor.android.R;

public class CollaborationsCommentModel {
    private String commentTitle;
    private String commentLastMsg;
    /**
     * Not set by the constructor, so it stays 0, the Android no-resource value, until
     * setCommentIcon is called.
     */
    private int commentIcon;
    private String commentTimeStatus;
    private int commentNewMsgCount;
    /**
     * Boxed Booleans; a null passed to the constructor is kept, and unboxing it throws
     * NullPointerException.
     */
    private Boolean selectedFilter;
    private Boolean pinnedChat;
    private String tag;
    /**
     * These four hold drawable resource ids. They are kept per instance, so changing one object's
     * icon leaves other objects untouched.
     */
    private int projectIcon;
    private int taskIcon;
    private int issueIcon;
    private int riskIcon;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Takes no icon arguments: the four icon values come from fixed resources, and commentIcon is
     * left unset.
     */
    public CollaborationsCommentModel(String tag, String commentTitle, String commentLastMsg, String commentTimeStatus, int commentNewMsgCount, Boolean selectedFilter, Boolean pinnedChat) {
        this.tag = tag;
        this.commentTitle = commentTitle;
        this.commentLastMsg = commentLastMsg;
        this.commentTimeStatus = commentTimeStatus;
        this.commentNewMsgCount = commentNewMsgCount;
        this.selectedFilter = selectedFilter;
        this.pinnedChat = pinnedChat;
        // R.drawable values are int constants in the generated resource class, so these
        // assignments copy ids and load no image.
        this.projectIcon = R.drawable.collaborations_ic_project;
        this.taskIcon = R.drawable.collaborations_ic_task;
        this.issueIcon = R.drawable.collaborations_ic_issue;
        this.riskIcon = R.drawable.collaborations_ic_risk;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public int getProjectIcon() {
        return projectIcon;
    }

    public void setProjectIcon(int projectIcon) {
        this.projectIcon = projectIcon;
    }

    public int getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(int taskIcon) {
        this.taskIcon = taskIcon;
    }

    public int getIssueIcon() {
        return issueIcon;
    }

    public void setIssueIcon(int issueIcon) {
        this.issueIcon = issueIcon;
    }

    public int getRiskIcon() {
        return riskIcon;
    }

    public void setRiskIcon(int riskIcon) {
        this.riskIcon = riskIcon;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public String getCommentLastMsg() {
        return commentLastMsg;
    }

    public void setCommentLastMsg(String commentLastMsg) {
        this.commentLastMsg = commentLastMsg;
    }

    public int getCommentIcon() {
        return commentIcon;
    }

    public void setCommentIcon(int commentIcon) {
        this.commentIcon = commentIcon;
    }

    public String getCommentTimeStatus() {
        return commentTimeStatus;
    }

    public void setCommentTimeStatus(String commentTimeStatus) {
        this.commentTimeStatus = commentTimeStatus;
    }

    public int getCommentNewMsgCount() {
        return commentNewMsgCount;
    }

    public void setCommentNewMsgCount(int commentNewMsgCount) {
        this.commentNewMsgCount = commentNewMsgCount;
    }

    public Boolean getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(Boolean selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public Boolean getPinnedChat() {
        return pinnedChat;
    }

    public void setPinnedChat(Boolean pinnedChat) {
        this.pinnedChat = pinnedChat;
    }
}
