/*
 * Plain holder pairing a dropdown title and a tag, both set by the constructor, with a list of
 * selected items. That list stays null until setSelectedDataList is called.
 */
package com.norrodor.android.model.task.filter;

import java.util.List;

public class TaskFiltersCreateNewModel {
    private List<Object> selectedDataList;
    private String textViewDropdownTitle;
    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public List<Object> getSelectedDataList() {
        return selectedDataList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show up here.
     */
    public void setSelectedDataList(List<Object> selectedDataList) {
        this.selectedDataList = selectedDataList;
    }

    public TaskFiltersCreateNewModel(String textViewDropdownTitle, String tag) {
        this.textViewDropdownTitle = textViewDropdownTitle;
        this.tag = tag;
    }

    public String getTextViewDropdownTitle() {
        return textViewDropdownTitle;
    }

    public void setTextViewDropdownTitle(String textViewDropdownTitle) {
        this.textViewDropdownTitle = textViewDropdownTitle;
    }
}
