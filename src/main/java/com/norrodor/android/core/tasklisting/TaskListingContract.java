/*
 * Declares both sides of the task listing screen. The Presenter starts network requests on behalf
 * of an Activity. The View receives each outcome through paired success and failure callbacks. The
 * presenter keeps the view it was built with and calls back into it when a request completes.
 */
package com.norrodor.android.core.tasklisting;

import android.app.Activity;

import com.norrodor.android.model.UserTaskData;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.tasklisting.TaskListingMain;

import java.util.HashMap;
import java.util.List;

public interface TaskListingContract {

    interface View {

        void onGetTasksSuccess(TaskListingMain taskListingMain);

        void onGetTasksFailure(String Msg);

        /**
         * Receives the TaskMain result of searchFilter, getUserData and getUserTasks alike, so the
         * view cannot tell which request produced it.
         */
        void onSearchFilterSuccess(TaskMain userAllTask);

        /**
         * Takes no message, so a failed search reaches the view with no reason attached.
         */
        void onSearchFilterFailure();

        void onSearchFilterSuccess(UserTaskData groupedTasks, int filterFlag);

        void onSaveGroupByColumnSuccess(String success);

        void onSaveGroupByColumnFailure(String Msg);

        void onSaveSortColumnSuccess(String success);

        void onSaveSortColumnFailure(String Msg);

        void onGetArchivedTaskSuccess(List<Entity> genericArchivedTaskArrayList);

        void onGetArchivedTasksFailure(String Msg);

        void onGetMyTaskSuccess(UserTaskData userTaskData);
    }

    interface Presenter {

        void getTasks(Activity context);

        void getArchivedTasks(Activity context);

        void searchFilter(Activity context,String Title, List<String> Projects, List<String> AssignedTo, List<?> Priorities, List<Long> Status,
                          boolean isPrivate, String filter);

        void getUserTasks(Activity context,HashMap<String, Object> keyValues);

        void getUserData(Activity context, int pageNumber, boolean isPrivate);


    }
}
