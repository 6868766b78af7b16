/*
 * Wraps one Boolean "view" flag read by Gson, null when absent; MeetingPermission holds it under
 * "viewInvitedMeetingsToUser".
 */
package com.norrodor.android.model.MeetingsPermission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewInvitedMeetingsToUser {

@SerializedName("view")
@Expose
private Boolean view;

public Boolean getView() {
    return view;
}

public void setView(Boolean view) {
    this.view = view;
}

}
