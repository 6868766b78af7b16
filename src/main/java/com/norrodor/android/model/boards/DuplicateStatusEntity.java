/*
 * Pairs the board returned under the key updateboard with the unsortedTask list beside it. This
 * has the same shape as BoardDetailEntity, but the board arrives under a different JSON key.
 */
package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DuplicateStatusEntity {

    @SerializedName("updateboard")
    @Expose
    private Entity updateboard;
    @SerializedName("unsortedTask")
    @Expose
    private List<Tasks> unsortedTask = null;

    public Entity getUpdateboard() {
        return updateboard;
    }

    public void setUpdateboard(Entity updateboard) {
        this.updateboard = updateboard;
    }

    public List<Tasks> getUnsortedTask() {
        return unsortedTask;
    }

    public void setUnsortedTask(List<Tasks> unsortedTask) {
        this.unsortedTask = unsortedTask;
    }
}
