/*
 * Holds the values for one chat entry: title, last message, time text, unread count, an icon int,
 * two Boolean flags and a tag string. The single constructor takes every field, and the setters
 * replace them one at a time.
 */
package com.norrodor.android.model.collaborations;

public class CollaborationsChatModel {
    private String chatTitle;
    private String chatLastMsg;
    /**
     * A plain int that this class never looks up or checks.
     */
    private int chatIcon;
    private String chatTimeStatus;
    /**
     * Stored without a range check, so a negative value passed in is kept as is.
     */
    private int chatNewMsgCount;
    /**
     * selectedFilter and pinnedChat are boxed Booleans and keep a null that the constructor or a
     * setter receives. Testing a null one in an if statement unboxes it and throws
     * NullPointerException.
     */
    private Boolean selectedFilter;
    private Boolean pinnedChat;
    /**
     * Set only through the constructor's first argument or setTag; the class itself never reads
     * it.
     */
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Boolean getPinnedChat() {
        return pinnedChat;
    }

    public void setPinnedChat(Boolean pinnedChat) {
        this.pinnedChat = pinnedChat;
    }

    public CollaborationsChatModel(String tag, String chatTitle, String chatLastMsg, int chatIcon, String chatTimeStatus, int chatNewMsgCount, Boolean selectedFilter, Boolean pinnedChat) {
        this.tag = tag;
        this.chatTitle = chatTitle;
        this.chatLastMsg = chatLastMsg;
        this.chatIcon = chatIcon;
        this.chatTimeStatus = chatTimeStatus;
        this.chatNewMsgCount = chatNewMsgCount;
        this.selectedFilter = selectedFilter;
        this.pinnedChat = pinnedChat;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }

    public String getChatLastMsg() {
        return chatLastMsg;
    }

    public void setChatLastMsg(String chatLastMsg) {
        this.chatLastMsg = chatLastMsg;
    }

    public int getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(int chatIcon) {
        this.chatIcon = chatIcon;
    }

    public String getChatTimeStatus() {
        return chatTimeStatus;
    }

    public void setChatTimeStatus(String chatTimeStatus) {
        this.chatTimeStatus = chatTimeStatus;
    }

    public int getChatNewMsgCount() {
        return chatNewMsgCount;
    }

    public void setChatNewMsgCount(int chatNewMsgCount) {
        this.chatNewMsgCount = chatNewMsgCount;
    }

    public Boolean getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(Boolean selectedFilter) {
        this.selectedFilter = selectedFilter;
    }
}
