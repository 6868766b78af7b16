/*
 * Holds task values in plain fields behind getters and setters, with no Gson annotations, so field
 * names are not bound to any JSON keys. Several values exist twice in different forms: a due date
 * as both a String and an Object, start and due dates and times alongside "actual" counterparts,
 * and effort split into hours and minutes. The class keeps none of these pairs in step. The
 * primitive effort and star fields default to 0 and false, while the Integer status and priority
 * values default to null.
 */
package com.norrodor.android.model;

import java.util.List;

public class TaskValues {
    private String taskName;
    private String startTime;
    private String actualStartTime;
    /**
     * This Object field is written only by setStartDate(Object). It is separate from
     * actualStartDateString, a String with its own setter.
     */
    private Object startDateString;
    private String actualStartDateString;
    private String dueTime;
    /**
     * This field is written by the setDueDate(Object) overload. The String overload writes dueDate
     * instead.
     */
    private Object dueDateString;
    private String actualDueTime;
    private String actualDueDateString;
    private String taskTitle;
    private String viewName;
    private String dueDate;
    private String projectId;
    private String colorCode;
    /**
     * The status and priority values stay null until set, so unboxing them to int before a setter
     * call throws NullPointerException.
     */
    private Integer statusValue;
    private Integer priorityValue;
    private String taskId;
    private String projectName;
    private String taskRepeatDate;
    private String taskRepeatText;
    /**
     * The field is declared as List<String>, but its accessors use the raw List type, so the
     * compiler does not check element types on the way in.
     */
    private List<String> assigneeList;
    private String colorValues;
    private boolean markStar;
    /**
     * Effort hours and minutes are primitives that default to 0, so an unset value cannot be told
     * apart from an explicit zero.
     */
    private int effortHrs;
    private int effortMins;
    private String description;

    public Object getDueDateString() {
        return dueDateString;
    }

    /**
     * Overload choice follows the argument's static type. setDueDate("x") picks the String
     * overload and stores dueDate. An Object-typed variable, even one holding a String, lands here
     * and stores dueDateString. A bare null literal picks the String overload, since it is the
     * more specific one.
     */
    public void setDueDate(Object dueDateString) {
        this.dueDateString = dueDateString;
    }

    public Object getStartDateString() {
        return startDateString;
    }

    public void setStartDate(Object startDateString) {
        this.startDateString = startDateString;
    }

    /**
     * This getter returns actualDueDateString, and getActualStartDate likewise returns
     * actualStartDateString, despite the shorter names.
     */
    public String getActualDueDate() {
        return actualDueDateString;
    }

    public void setActualDueDate(String actualDueDateString) {
        this.actualDueDateString = actualDueDateString;
    }

    public String getActualDueTime() {
        return actualDueTime;
    }

    public void setActualDueTime(String actualDueTime) {
        this.actualDueTime = actualDueTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getActualStartDate() {
        return actualStartDateString;
    }

    public void setActualStartDate(String actualStartDateString) {
        this.actualStartDateString = actualStartDateString;
    }

    public int getEffortMins() {
        return effortMins;
    }

    public void setEffortMins(int effortMins) {
        this.effortMins = effortMins;
    }

    public int getEffortHrs() {
        return effortHrs;
    }

    public void setEffortHrs(int effortHrs) {
        this.effortHrs = effortHrs;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskRepeatDate() {
        return taskRepeatDate;
    }

    public void setTaskRepeatDate(String taskRepeatDate) {
        this.taskRepeatDate = taskRepeatDate;
    }

    public String getTaskRepeatText() {
        return taskRepeatText;
    }

    public void setTaskRepeatText(String taskRepeatText) {
        this.taskRepeatText = taskRepeatText;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColorValues() {
        return colorValues;
    }

    public void setColorValues(String colorValues) {
        this.colorValues = colorValues;
    }

    public boolean isMarkStar() {
        return markStar;
    }

    public void setMarkStar(boolean markStar) {
        this.markStar = markStar;
    }

    public String getDueDate() {
        return dueDate;
    }

    /**
     * This overload writes dueDate, which getDueDate() returns. It does not write the Object-typed
     * dueDateString.
     */
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * A raw List is returned, so reading elements as String relies on whatever the setter was
     * given.
     */
    public List getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(List assigneeList) {
        this.assigneeList = assigneeList;
    }

    public Integer getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(Integer statusValue) {
        this.statusValue = statusValue;
    }

    public Integer getPriorityValue() {
        return priorityValue;
    }

    public void setPriorityValue(Integer priorityValue) {
        this.priorityValue = priorityValue;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
