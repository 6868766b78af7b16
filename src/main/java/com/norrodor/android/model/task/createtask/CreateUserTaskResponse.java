/*
 * Gson-mapped response whose "task" key is read straight into the Entity type from the tasklisting
 * package. The field stays null when the key is absent.
 */
package com.norrodor.android.model.task.createtask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.task.tasklisting.Entity;

public class CreateUserTaskResponse {
    @SerializedName("task")
    @Expose
    private Entity task;

    public Entity getTask() {
        return task;
    }

    public void setTask(Entity task) {
        this.task = task;
    }

}
