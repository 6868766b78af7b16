/*
 * Wraps a list of UserMeetingFilter entries under "userMeetingFilter" and one MeetingFilter under
 * "meetingFilter", for Gson to read or write as JSON.
 */
package com.norrodor.android.model.MeetingMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.UserMeetingFilter;

import java.util.List;

public class userMeetingFilter {
    @SerializedName("userMeetingFilter")
    @Expose
    private List<UserMeetingFilter> userMeetingFilter = null;
    /**
     * The JSON key is "meetingFilter" while the field and its accessors use a lowercase "filter",
     * and only this annotation links them, so it must stay if either side is renamed.
     */
    @SerializedName("meetingFilter")
    @Expose
    private MeetingFilter meetingfilter ;



    public List<UserMeetingFilter> getUserMeetingFilter() {
        return userMeetingFilter;
    }

    public void setUserMeetingFilter(List<UserMeetingFilter> userMeetingFilter) {
        this.userMeetingFilter = userMeetingFilter;
    }

    public MeetingFilter getMeetingfilter() {
        return meetingfilter;
    }

    public void setMeetingfilter(MeetingFilter meetingfilter) {
        this.meetingfilter = meetingfilter;
    }
}
