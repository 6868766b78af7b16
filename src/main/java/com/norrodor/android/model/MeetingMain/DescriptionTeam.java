package com.norrodor.android.model.MeetingMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Microsoft Teams meeting linked to a meeting.
 */
public class DescriptionTeam {

    @SerializedName("webLink")
    @Expose
    private String webLink;

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}
