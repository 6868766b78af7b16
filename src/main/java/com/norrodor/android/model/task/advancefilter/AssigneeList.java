package com.norrodor.android.model.task.advancefilter;

import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TypeSelectedValues;

/** A saved filter's AssigneeList entry: its type and selectedValues, as TypeSelectedValues holds them. */
public class AssigneeList extends TypeSelectedValues {

}
