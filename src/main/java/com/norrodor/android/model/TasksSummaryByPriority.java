/*
 * Binds one priority bucket and its task count from JSON via Gson. Here the priority is a String,
 * whereas TaskObject stores priority as an Integer.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasksSummaryByPriority {

@SerializedName("priority")
@Expose
private String priority;
@SerializedName("totalTasks")
@Expose
private Integer totalTasks;

public String getPriority() {
return priority;
}

public void setPriority(String priority) {
this.priority = priority;
}

public Integer getTotalTasks() {
return totalTasks;
}

public void setTotalTasks(Integer totalTasks) {
this.totalTasks = totalTasks;
}

}
