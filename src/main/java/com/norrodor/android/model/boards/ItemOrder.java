package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson body of the board task-order update: a project and the task order of one column.
 */
public class ItemOrder {

    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
