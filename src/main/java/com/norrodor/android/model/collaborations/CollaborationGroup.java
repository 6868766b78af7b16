/*
 * Holds a titled list of task Entity items with an id, colour, type and drawable value, all set
 * through one of three constructors or through the setters. A nested comparator orders groups by
 * their id read as a number.
 */
package com.norrodor.android.model.collaborations;

import com.norrodor.android.model.task.tasklisting.Entity;

import java.util.Comparator;
import java.util.List;

public class CollaborationGroup {

    private String id;
    private String groupTitle;
    /**
     * Stays 0 when a constructor without a drawable argument is used. 0 is not a valid Android
     * resource id, so it can mean "no drawable".
     */
    private int groupDrawable = 0;
    private String groupType;

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }

    private String groupColor;

    public List<Entity> getGroupTaskList() {
        return groupTaskList;
    }

    public void setGroupTaskList(List<Entity> groupTaskList) {
        this.groupTaskList = groupTaskList;
    }

    private List<Entity> groupTaskList;

    public CollaborationGroup(String id, String groupTitle, List<Entity> groupTaskList) {
        this.id = id;
        this.groupTitle = groupTitle;
        // Keeps the caller's list itself, not a copy, so the group and the caller share later
        // changes.
        this.groupTaskList = groupTaskList;
    }

    /**
     * Leaves id null, so groups built this way cannot be sorted with Comparators.ID.
     */
    public CollaborationGroup(String groupTitle, List<Entity> groupTaskList) {
        this.groupTitle = groupTitle;
        this.groupTaskList = groupTaskList;
    }

    public CollaborationGroup(String id, String groupTitle, String groupColor, int groupDrawable, String groupType, List<Entity> groupTaskList) {
        this.id = id;
        this.groupColor = groupColor;
        this.groupTitle = groupTitle;
        this.groupTaskList = groupTaskList;
        this.groupDrawable = groupDrawable;
        this.groupType = groupType;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getGroupDrawable() {
        return groupDrawable;
    }

    public void setGroupDrawable(int groupDrawable) {
        this.groupDrawable = groupDrawable;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public static class Comparators {
        /**
         * Parses both ids as long and compares them numerically, so "9" sorts before "10", where a
         * String compare would put "10" first. A null or non-numeric id throws
         * NumberFormatException.
         */
        public static final Comparator<CollaborationGroup> ID = (collaborationGroup, other) ->
                Long.compare(Long.parseLong(collaborationGroup.getId()), Long.parseLong(other.getId()));
    }
}
