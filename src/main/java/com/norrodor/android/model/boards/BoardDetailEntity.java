/*
 * Pairs the kanbanBoard Entity with a separate unsortedTask list of Tasks that sits beside the
 * board rather than inside it. Gson fills both from the keys shown, and each stays null when its
 * key is missing.
 */
package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoardDetailEntity {

    @SerializedName("kanbanBoard")
    @Expose
    private Entity kanbanBoard;
    @SerializedName("unsortedTask")
    @Expose
    private List<Tasks> unsortedTask = null;

    public Entity getKanbanBoard() {
        return kanbanBoard;
    }

    public void setKanbanBoard(Entity kanbanBoard) {
        this.kanbanBoard = kanbanBoard;
    }

    public List<Tasks> getUnsortedTask() {
        return unsortedTask;
    }

    public void setUnsortedTask(List<Tasks> unsortedTask) {
        this.unsortedTask = unsortedTask;
    }

    @Override
    public Entity clone() throws CloneNotSupportedException {
        return (Entity) super.clone();
    }
}
