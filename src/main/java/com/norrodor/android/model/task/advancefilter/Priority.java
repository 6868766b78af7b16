package com.norrodor.android.model.task.advancefilter;

import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TypeSelectedValues;

/** A saved filter's Priority entry: its type and selectedValues, as TypeSelectedValues holds them. */
public class Priority extends TypeSelectedValues {

}
