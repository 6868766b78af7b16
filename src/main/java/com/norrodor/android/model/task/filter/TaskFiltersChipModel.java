/*
 * Holds the data for one filter chip: a list of items, a tag, and a title and icon set later
 * through setters. The constructor fills only the list and tag, so selectedTitle is null and
 * selectedIcon is 0 until set.
 */
package com.norrodor.android.model.task.filter;

import java.util.List;

public class TaskFiltersChipModel {
    /**
     * This field is package-private, so code in the same package can reach it without the
     * accessors. Its Object element type lets it hold items of any type.
     */
    List<Object> projectDataModelList;
    private String selectedTitle;
    private int selectedIcon;
    private String tag;

    public List<Object> getProjectDataModelList() {
        return projectDataModelList;
    }

    public void setProjectDataModelList(List<Object> projectDataModelList) {
        this.projectDataModelList = projectDataModelList;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Stores the caller's list reference, not a copy, so the caller's later edits to that list
     * show up here.
     */
    public TaskFiltersChipModel(List<Object> projectDataModelList, String tag) {
        this.projectDataModelList = projectDataModelList;
        this.tag = tag;
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
