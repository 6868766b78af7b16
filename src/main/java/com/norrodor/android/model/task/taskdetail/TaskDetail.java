/*
 * Task-detail model: a UserTasks that is also Serializable and carries one extra Entity.
 */
package com.norrodor.android.model.task.taskdetail;

import com.norrodor.android.model.Entity;
import com.norrodor.android.model.task.maintask.UserTasks;

import java.io.Serializable;

public class TaskDetail extends UserTasks implements Serializable{
    /**
     * Java serialization writes this field too, so it must be null or Serializable.
     */
    private Entity entity;
}
