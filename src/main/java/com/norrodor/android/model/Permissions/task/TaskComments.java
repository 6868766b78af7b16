/*
 * Gson fills this holder from a JSON object with a label, a Boolean and one nested Taskattachment
 * object read from the "taskattachment" key.
 */
package com.norrodor.android.model.Permissions.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskComments {

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Stays null when the key is absent, so callers must check it before calling into it.
     */
    @SerializedName("taskattachment")
    @Expose
    private Taskattachment taskattachment;

    @SerializedName("cando")
    @Expose
    private Boolean cando;

    public Taskattachment getTaskattachment() {
        return taskattachment;
    }

    public void setTaskattachment(Taskattachment taskattachment) {
        this.taskattachment = taskattachment;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

}
