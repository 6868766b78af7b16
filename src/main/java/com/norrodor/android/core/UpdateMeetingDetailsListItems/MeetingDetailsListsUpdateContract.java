/*
 * Declares the view–presenter pair for saving an edited meeting agenda item, discussion point or
 * decision, with one save method per item type and a matching success and failure method on the
 * view.
 */
package com.norrodor.android.core.UpdateMeetingDetailsListItems;

import android.app.Activity;

import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.MeetingAgenda;

public interface MeetingDetailsListsUpdateContract {

    interface View {
        /**
         * Success methods receive a fixed message together with the object the server sent back.
         */
        void onGetDataAgendaFailure(String errorMessage);

        void onGetDataAgendaSuccess(String successMessage,MeetingAgenda responseUpdateLabel);

        void onGetDataDiscussionFailure(String errorMessage);

        void onGetDataDiscussionSuccess(String successMessage, DiscussionPoint discussionPoint);

        void onGetDataDecisionFailure(String errorMessage);

        void onGetDataDecisionSuccess(String successMessage, Decision responseData);
    }

    interface Presenter {
        void saveNewDataAgenda(Activity activity,MeetingAgenda meetingAgenda);
        void saveNewDataDiscussion(Activity activity,DiscussionPoint discussionPoint);
        void saveNewDataDecision(Activity activity,Decision decision);
    }
}
