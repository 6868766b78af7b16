/*
 * Defines the contract between a meeting-details screen and its presenter. The Presenter interface
 * lists the requests the screen can make about a meeting, and the View interface lists the
 * callbacks that report results back to the screen. Every Presenter method takes the calling
 * Activity as its first argument. View callbacks come mostly in success and failure pairs that
 * carry a message or the resulting data.
 */
package com.norrodor.android.core.meetingdetails;

import android.app.Activity;

import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingAgenda;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface MeetingDetailsUpdateContract {
    interface View {
        void onGetDataSuccess(String Warning, RecentMeetingData recentMeetingData);
        void onGetDataFailure(String message);
        /**
         * The four id lists match, in name and order, the lists that saveNewDataAssignees accepts
         * alongside the same RecentMeetingData.
         */
        void onGetAssigneeDataSuccess(RecentMeetingData recentMeetingData, ArrayList<String> BA_attendeesId, ArrayList<String> BA_guestId, ArrayList<String> BI_reportTaskId, ArrayList<String> BI_painPointTaskId);
        void onGetAssigneeDataFailure(String message);

        void onGetAvailableTasksSuccess(List<TasksinProject> listProject);
        void onGetAvailableTasksFailure(String message);

        void onDeleteMeetingSuccess(String message);
        void onDeleteMeetingFailure(String message);
        void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse meetingResponse);
        void onGetMeetingBoardDetailsByIDFailure(String message);
        void onRemoveAgendaSuccess(String message);
        void onRemoveAgendaFailure(String message);
        void onRemoveDiscussionSuccess(String message);
        void onRemoveDiscussionFailure(String message);
        void onRemoveRemoveDecisionSuccess(String message);
        void onRemoveRemoveDecisionFailure(String message);
        void onRemoveFollowUpSuccess(String message);
        void onRemoveFollowUpFailure(String message);
        /**
         * Returns the position that was passed to UpdateFollowUp together with the follow-up, so
         * the view can tell which list entry the result belongs to.
         */
        void onUpdateFollowUpSuccess(String message,FollowUpAction followUpAction,int position);
        void onUpdateFollowUpFailure(String message);

        /**
         * The receiverId given to Publish comes back here beside the message, and
         * SubmitReviewSuccess does the same for SubmitForReview.
         */
        void onPublishSuccess(String message,String receiverId);
        void SubmitReviewSuccess(String message,String receiverId);
        void onUnArchiveSuccess(String message);
        void onUnArchiveFailure(String message);

    }

    interface Presenter {
        void getMeetingBoardDetailsByID(Activity activity,String id);
        void getAvailableTasks(Activity activity);
        /**
         * There are two overloads. This one sends selected fields as a key-to-value map together
         * with a checkFlag string, and the next one sends a whole RecentMeetingData object.
         */
        void saveNewData(Activity activity, String checkFlag, HashMap<String , Object> hashMap);
        void saveNewData(Activity activity, RecentMeetingData RecentMeetingData);
        void saveNewDataAssignees(Activity activity, RecentMeetingData RecentMeetingData,ArrayList<String> BA_attendeesId,ArrayList<String> BA_guestId,ArrayList<String> BI_reportTaskId,ArrayList<String> BI_painPointTaskId);
        void DeleteMeeting(Activity activity, String getId);
        /**
         * The remove and update requests take the model object itself rather than an id string,
         * unlike DeleteMeeting and the status changes below.
         */
        void RemoveAgenda(Activity activity, MeetingAgenda meetingAgenda);
        void RemoveDiscussion(Activity activity, DiscussionPoint discussionPoint);
        void RemoveDecision(Activity activity, Decision decision);
        void RemoveFollowUp(Activity activity,FollowUpAction followUpAction);
        void UpdateFollowUp(Activity activity, FollowUpAction followUpAction,int position);

        void Publish(Activity activity,String receiverId);
        void SubmitForReview(Activity activity,String receiverId);
        void ArchieveMeeting(Activity activity,String receiverId);
        void unArchieveMeeting(Activity activity,String receiverId);
        void CancelMeeting(Activity activity,String receiverId);

    }
}
