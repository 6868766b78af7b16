/*
 * Connects the add-meeting screen to a presenter that loads team members to pick as assignees and
 * submits a new meeting. Failure callbacks carry a message, and meeting failures also echo the
 * meeting's display name.
 */
package com.norrodor.android.core.addmeeting;

import android.app.Activity;

import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.TeamMembers;

import java.util.HashMap;
import java.util.List;

public interface AddMeetingContract {

    interface View {
        void onSuccess(MeetingData meeting);
        void onFailure(String message,String meetingname);
        void onGetAllAssigneesSuccess(List<TeamMembers> listteams);
        void onGetAllAssigneesFailure(String message);
        void onGetTaskDataSuccess(TaskID taskid);
    }

    interface Presenter {
        public void getTaskData(Activity activity);
        public void getAllAssignees(Activity activity);
        public void addNewMeeting(Activity activity,HashMap<String ,Object> paraMap);

    }
}
