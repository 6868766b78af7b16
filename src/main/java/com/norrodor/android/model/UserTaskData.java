/*
 * Carries the data for a set of tasks as one list per attribute, so that position i in every list
 * is meant to describe the same task. The class itself never checks that the lists have equal
 * length. All lists arrive through the single constructor, and the getters return those same list
 * objects, so an edit made through any holder is seen everywhere. Only taskIds, colorSelected,
 * priority, uniqueIds and idList can be replaced later through setters.
 */
package com.norrodor.android.model;

import java.util.ArrayList;
import java.util.HashMap;

public class UserTaskData {
    /**
     * These empty starting lists are always replaced by the constructor, which is the only way to
     * build an instance. Passing null for an argument leaves that field null rather than empty.
     */
    private ArrayList<String> taskTitle = new ArrayList<String>();
    private ArrayList<String> taskStatus = new ArrayList<String>();
    private ArrayList<Boolean> markedStar = new ArrayList<Boolean>();
    private ArrayList<Integer> progressPercent = new ArrayList<Integer>();
    private ArrayList<String> timeeffort = new ArrayList<String>();
    private ArrayList<String> taskCreatedTime = new ArrayList<String>();
    private ArrayList<Integer> taskCommentsNumber= new ArrayList<Integer>();
    private ArrayList<Integer> dueMeetings= new ArrayList<Integer>();
    private ArrayList<String> daysLeft= new ArrayList<String>();
    private ArrayList<Boolean> sharedTask= new ArrayList<Boolean>();
    private ArrayList<Integer> attachments= new ArrayList<Integer>();
    private ArrayList<String> taskIds= new ArrayList<String>();
    private ArrayList<String> uniqueIds= new ArrayList<String>();
    private ArrayList<String> idList= new ArrayList<String>();
    private ArrayList<String> colorSelected= new ArrayList<String>();
    private ArrayList<String> priority = new ArrayList<String>();
    private ArrayList<String> actualstartdate = new ArrayList<String>();
    private ArrayList<String> actualduedate = new ArrayList<String>();
    private ArrayList<Integer> issues = new ArrayList<>();
    private ArrayList<Integer> risks = new ArrayList<>();
    private ArrayList<Object> assigneeList= new ArrayList<Object>();
    /**
     * Unlike the other fields, this map has package access, so code in the same package can
     * replace it without a setter. It maps each Integer key to a list of Assignee.
     */
    HashMap<Integer, ArrayList<Assignee>> imagefin = new HashMap<>();


    /**
     * Parameter order does not match field order, and many neighbouring parameters share a type,
     * such as actualstartdate and actualduedate, or issues and risks. Swapping two of them still
     * compiles and silently stores data in the wrong field.
     */
    public UserTaskData(
            ArrayList<String>  taskTitle,
            ArrayList<String> taskStatus,
            ArrayList<Boolean> markedStar,
            ArrayList<Integer> progressPercent,
            ArrayList<String>timeeffort,
            ArrayList<String> taskCreatedTime,
            ArrayList<Integer> taskCommentsNumber,
            ArrayList<Integer> dueMeetings,
            ArrayList<String> daysLeft,
            ArrayList<Boolean> sharedTask,
            ArrayList<Integer> attachments,
            ArrayList<String> taskIds,
            ArrayList<String> colorSelected,
            ArrayList<String> priority,
            ArrayList<Integer> issues,
            ArrayList<Integer> risks,
            ArrayList<String> actualstartdate,
            ArrayList<String> actualduedate,
            HashMap<Integer, ArrayList<com.norrodor.android.model.Assignee>> imagefin,
            ArrayList<Object> assigneeList,
            ArrayList<String> uniqueIds,
            ArrayList<String> idList
    ) {
        this.taskTitle=taskTitle;
        this.taskStatus = taskStatus;
        this.markedStar=markedStar;
        this.progressPercent=progressPercent;
        this.timeeffort=timeeffort;
        this.taskCreatedTime=taskCreatedTime;
        this.taskCommentsNumber=taskCommentsNumber;
        this.dueMeetings=dueMeetings;
        this.daysLeft=daysLeft;
        this.sharedTask=sharedTask;
        this.attachments=attachments;
        this.taskIds=taskIds;
        this.uniqueIds=uniqueIds;
        this.idList=idList;
        this.colorSelected=colorSelected;
        this.priority=priority;
        this.issues=issues;
        this.risks=risks;
        // actualduedate is assigned before actualstartdate, the reverse of the parameter order.
        // Assignment order has no effect; only the pairing of each parameter with its field
        // matters.
        this.actualduedate=actualduedate;
        this.actualstartdate=actualstartdate;
        this.imagefin=imagefin;
        this.assigneeList=assigneeList;
    }

    /**
     * Each getter returns the stored list itself. Adding or removing items through it shifts that
     * list relative to the others and breaks the index alignment.
     */
    public ArrayList<String> getTaskTitle() {
        return taskTitle;
    }

    public ArrayList<String> getTaskStatus() {
        return taskStatus;
    }

    public ArrayList<String> getActualstartdate() { return actualstartdate;}

    public ArrayList<String> getActualduedate(){return actualduedate;}

    public ArrayList<Boolean> getMarkedStar() {
        return markedStar;
    }

    public ArrayList<Integer> getProgressPercent() {
        return progressPercent;
    }

    public ArrayList<String> getTimeeffort() {return timeeffort;}

    public ArrayList<String>getTaskCreatedTime(){return taskCreatedTime;}

    public ArrayList<Integer> getTaskCommentsNumber() {return taskCommentsNumber;}

    public ArrayList<Object> getAssigneeList() {return assigneeList;}

    public ArrayList<Integer> getDueMeetings(){return dueMeetings;}

    public ArrayList<Integer> getIssues() { return issues;  }

    public ArrayList<Integer> getRisks() {return risks;  }

    public ArrayList<String> getDaysLeft(){return daysLeft; }

    public ArrayList<Boolean> getSharedTask(){return sharedTask; }

    public HashMap<Integer, ArrayList<com.norrodor.android.model.Assignee>> getImagefin() {return imagefin;}

    public ArrayList<Integer> getAttachments(){return attachments; }

    public ArrayList<String> getTaskIds() {return taskIds;}

    /**
     * Replacing one list leaves the others untouched. The new list must match the rest in length
     * and order for index i to still refer to a single task.
     */
    public void setTaskIds(ArrayList<String> taskIds) {this.taskIds = taskIds;}

    public ArrayList<String> getColorSelected() {return colorSelected;}

    public void setColorSelected(ArrayList<String> colorSelected) {this.colorSelected = colorSelected;}

    public ArrayList<String> getPriority() {return priority;}

    public void setPriority(ArrayList<String> priority) {this.priority = priority;}

    public ArrayList<String> getUniqueIds() { return uniqueIds; }

    public void setUniqueIds(ArrayList<String> uniqueIds) { this.uniqueIds = uniqueIds; }

    public ArrayList<String> getIdList() { return idList; }

    public void setIdList(ArrayList<String> idList) { this.idList = idList; }
}
