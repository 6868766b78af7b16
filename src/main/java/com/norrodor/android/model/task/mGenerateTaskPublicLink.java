/*
 * Holds two Strings, an id and a link, which Gson fills from the JSON keys "id" and "link" and
 * writes back under them; the getters and setters only read and write those fields.
 */
package com.norrodor.android.model.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class mGenerateTaskPublicLink {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("link")
    @Expose
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
