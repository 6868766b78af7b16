/*
 * Pairs a search screen's view with its presenter. Free-text search results arrive through
 * onSearchSuccess, while every task-listing request reports through onSearchSuccessMeeting.
 */
package com.norrodor.android.core.searchtaskname;

import android.app.Activity;

import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;

import java.util.List;

public interface SearchTaskNameContract {
    interface View {

        void onSearchSuccess(List<TaskSearchResultModel> getSearchResult);

        void onSearchFailure();


        void onSearchSuccessMeeting(List<TasksinProject> body);

        /**
         * SearchTaskNamePresenter calls this only when the getAvailableTasks request fails
         * outright.
         */
        void onGetAvailableTasksFailure();
    }

    interface Presenter {
        void getSearchResult(Activity mActivity, String text);

        void getTasks(Activity mActivity);

        void getAvailableTasks(Activity mActivity);

        void getTasks(Activity mActivity, String name);

        void getTasks_Issues(Activity mActivity);
    }
}
