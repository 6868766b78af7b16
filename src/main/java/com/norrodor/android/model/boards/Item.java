package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one task's position within a board status column.
 */
public class Item {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("position")
    @Expose
    private Integer position;

    public Item(String taskId, Integer position) {
        this.taskId = taskId;
        this.position = position;
    }

}
