/*
 * Wraps one nested Activity__ that Gson reads from the JSON key activity; it stays null when that
 * key is missing.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Activity_ {

    @SerializedName("activity")
    @Expose
    private Activity__ activity;

    public Activity__ getActivity() {
        return activity;
    }

    public void setActivity(Activity__ activity) {
        this.activity = activity;
    }

}
