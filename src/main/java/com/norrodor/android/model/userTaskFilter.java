/*
 * Bundles a list of UserTaskFilter, imported from com.norrodor.android.core.SaveFilter, with one
 * TaskFilter for Gson, under the keys userTaskFilter and taskFilter.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.core.SaveFilter.UserTaskFilter;

import java.util.List;

public class userTaskFilter {

@SerializedName("userTaskFilter")
@Expose
private List<UserTaskFilter> userTaskFilter = null;
/**
 * The field name uses a lower-case f, so only the annotation binds it to the JSON key taskFilter.
 */
@SerializedName("taskFilter")
@Expose
private TaskFilter taskfilter;

public List<UserTaskFilter> getUserTaskFilter() {
return userTaskFilter;
}

public void setUserTaskFilter(List<UserTaskFilter> userTaskFilter) {
this.userTaskFilter = userTaskFilter;
}

public TaskFilter getTaskfilter() {
return taskfilter;
}

public void setTaskfilter(TaskFilter taskfilter) {
this.taskfilter = taskfilter;
}

}
