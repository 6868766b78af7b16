/*
 * Plain in-memory grouping of tasklisting Entity objects under a title, with an optional id,
 * color, drawable and type. The list given to a constructor or setter is stored by reference, so
 * later changes to that list show through getGroupTaskList(). The nested comparator orders groups
 * by numeric id.
 */
package com.norrodor.android.model.task;

import com.norrodor.android.model.task.tasklisting.Entity;

import java.util.Comparator;
import java.util.List;

public class TaskGroup {
    private String  id;
    private String groupTitle;
    private String groupColor;
    private List<Entity> groupTaskList;
    /**
     * Stays 0 unless the six-argument constructor or setGroupDrawable sets it.
     */
    private int groupDrawable=0;
    private String groupType;


    public TaskGroup(String id,String title, List<Entity> groupTasks) {
        this.id=id;
        groupTitle = title;
        groupTaskList = groupTasks;
    }


    /**
     * Leaves id null, so a group built this way needs setId before it is sorted with
     * Comparators.ID.
     */
    public TaskGroup(String title, List<Entity> groupTasks) {
        groupTitle = title;
        groupTaskList = groupTasks;
    }

    public TaskGroup(String id, String title, String color,int groupDrawable,String type ,List<Entity> groupTasks) {
        this.id=id;
        this.groupColor=color;
        groupTitle = title;
        groupTaskList = groupTasks;
        this.groupDrawable=groupDrawable;
        groupType=type;
    }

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

    public List<Entity> getGroupTaskList() {
        return groupTaskList;
    }

    public void setGroupTaskList(List<Entity> groupTaskList) {
        this.groupTaskList = groupTaskList;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }

    public static class Comparators {
        /**
         * Parses both ids as long on every comparison, so a null or non-numeric id throws
         * NumberFormatException. Numeric order puts "9" before "10", which is the reverse of
         * string order.
         */
        public static final Comparator<TaskGroup> ID = (o1, o2) -> Long.compare(Long.parseLong(o1.getId()),Long.parseLong(o2.getId()));
    }
}
