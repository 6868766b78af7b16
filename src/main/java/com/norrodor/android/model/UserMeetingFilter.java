/*
 * Pairs a user id with a list of MeetingFilter entries, bound by Gson to the JSON keys userId and
 * meetingFilter.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.MeetingMain.MeetingFilter;

import java.util.List;

public class UserMeetingFilter {

@SerializedName("userId")
@Expose
private String userId;

/**
 * Stays null, not empty, when the JSON has no meetingFilter key, so check it before iterating.
 */
@SerializedName("meetingFilter")
@Expose
private List<MeetingFilter> meetingFilter = null;

public List<MeetingFilter> getMeetingFilter() {
return meetingFilter;
}

public void setMeetingFilter(List<MeetingFilter> meetingFilter) {
this.meetingFilter = meetingFilter;
}

public String getUserId() {
return userId;
}

public void setUserId(String userId) {
this.userId = userId;
}

}
