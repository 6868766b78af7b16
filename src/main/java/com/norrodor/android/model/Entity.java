/*
 * Subclass of UserTask that adds no fields or methods of its own.
 */
package com.norrodor.android.model;

import com.norrodor.android.model.task.maintask.UserTask;

public class Entity extends UserTask {
}
