package com.norrodor.android.model.task.advancefilter;

import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TypeSelectedValues;

/** A saved filter's StatusTitle entry: its type and selectedValues, as TypeSelectedValues holds them. */
public class StatusTitle extends TypeSelectedValues {

}
