package com.norrodor.android.model.task.advancefilter;

import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TypeSelectedValues;

/** A saved filter's Project entry: its type and selectedValues, as TypeSelectedValues holds them. */
public class Project extends TypeSelectedValues {

}
