/*
 * Gson wrapper around a single Entity; getEntity returns null when the JSON has no entity key.
 */
package com.norrodor.android.model.CustomStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultTemplate implements Serializable {

    @SerializedName("entity")
    @Expose
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

}
