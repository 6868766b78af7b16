/*
 * Read-only wrapper whose entity key maps to a list of this package's Entity type; the list is
 * null when the key is missing.
 */
package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the list-of-boards answer.
 */
public class GetAllBoardsResponse {

    @SerializedName("entity")
    @Expose
    private List<Entity> entity;

    public List<Entity> getEntity() {
        return entity;
    }
}
