/*
 * Holds a task's text, a colour value and a due date, all as unparsed strings; the fields are
 * public, so they can be read or changed without the accessors.
 */
package com.norrodor.android.model;

public class OfflineTaskModel {
    public String task;
    public String colorValue;
    public String dueDate;

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
