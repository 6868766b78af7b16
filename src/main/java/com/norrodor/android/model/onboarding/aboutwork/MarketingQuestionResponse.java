/*
 * Gson answer listing questions as Entity objects under "entities"; the list is null when that key
 * is absent.
 */
package com.norrodor.android.model.onboarding.aboutwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MarketingQuestionResponse {

    @SerializedName("entities")
    @Expose
    private List<Entity> entities;

    public List<Entity> getEntities() {
        return entities;
    }
}
