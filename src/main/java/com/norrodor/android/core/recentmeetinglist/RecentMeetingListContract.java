/*
 * Declares the two sides of a view–presenter pair for a recent-meeting list screen. Presenter
 * methods take the calling Activity, start work and return nothing. Each outcome comes back later
 * through a View method: the success method carries the parsed result, and the failure method
 * carries a message to show.
 */
package com.norrodor.android.core.recentmeetinglist;

import android.app.Activity;

import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;

import java.util.HashMap;
import java.util.List;

public interface RecentMeetingListContract {

    interface View {

        /**
         * Receives the meeting page from both getMeetingList and getMeetingBoardDetails, so a View
         * cannot tell from the callback alone which request it answers.
         */
        void onGettingMeetinglistSuccess(MeetingResponse listDetails);

        void onGettingMeetinglistFailure(String message);

        /**
         * Delete, save and get-saved-filter results all arrive as a userMeetingFilter object, the
         * same type the save request sends.
         */
        void onDeleteSuccess(userMeetingFilter Details);
        void onDeleteFailure(String message);
        void onSaveDefaultFilterSuccess(userMeetingFilter item);
        void onSaveDefaultFilterFailure(String message);
        void OngetSavedFilterSuccess(userMeetingFilter item);
        void OngetSavedFilterFailure(String message);
        void onCreateMeetingScheduleManualSuccess(String result);
        void onCreateMeetingScheduleManualFailure(String message);

    }

    interface Presenter {

        void getMeetingList(Activity activity);

        void getMeetingBoardDetails(Activity activity, HashMap<String,Object> params);
        void DeleteFilter(Activity activity, String  userFilterId, String  filters);
        void SaveDefaultFilter(Activity activity, userMeetingFilter tag);

        void getSavedFilter(Activity activity);
        void createMeetingScheduleManual(Activity activity, String meetingId, String date);



        void searchIssues_Apply_Filter(Activity activity,List<String> labels,Boolean archive,List<String> Owners,List<String> Members,List<String> statuses,List<String> priorities,List<String> tags,PlannedStart plannedStart,ActualStart actualStart,String keyword,List<String> dues,ActualEnd actualEnd,PlannedEnd plannedEnd);




    }
}
