/*
 * Wraps the list of task comments in a response. clone is shallow: the copy shares the same List
 * instance, so editing the list through either object shows in both.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommentObject implements Cloneable {

    @SerializedName("taskComments")
    @Expose
    private List<TaskComment> taskComments;

    @Override
    public Object clone() {
        try {
            // Cannot fail because the class implements Cloneable; the AssertionError only marks
            // that branch as impossible.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public List<TaskComment> getTaskComments() {
        return taskComments;
    }

    public void setTaskComments(List<TaskComment> taskComments) {
        this.taskComments = taskComments;
    }
}
