/*
 * Pairs a view that receives meeting list results with a presenter that fetches them, so the
 * screen reacts to callbacks while the network work stays in the presenter.
 */
package com.norrodor.android.core.meetinglist;

import android.app.Activity;

import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.TaskID;

import java.util.List;

public interface MeetingListContract {

    interface View {
        void onGetTaskDataSuccess(TaskID model);

        /**
         * Gets back the same array after the presenter has filled it.
         */
        void onGetRepeatValuesSuccess(String[] values);

        void onGettingMeetinglistSuccess(List<MeetingData> meetings);

        void onGettingMeetinglistFailure(String message);
    }

    interface Presenter {

        void getTaskData(String taskId);

        void loadDropDownValues(String[] values);

        void getMeetingList(Activity activity, String taskId);
    }
}
