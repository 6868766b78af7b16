/*
 * Pairs a screen with a presenter that loads projects and runs filtered task searches: the screen
 * calls Presenter methods, and each one answers later through a View success or failure callback.
 */
package com.norrodor.android.core.sort;

import android.app.Activity;

import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.maintask.TaskMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface SortingContract {
    interface View {
        void onGetAllProjectsSuccess(List<ProjectDataModel> projectList);

        void onGetAllProjectsFailure(String error);

        /**
         * Receives the parsed result of searchFilter, ArchievedTask and Filter_Search, since all
         * three report here.
         */
        void onSearchFilterSuccess(TaskMain taskMain);

        void onSearchFilterFailure(String error);

    }

    interface Presenter {
        void getAllProjects(Activity context);

        void searchFilter(Activity activity, HashMap<String, Object> jsonObject);
        void ArchievedTask(Activity activity, Boolean isArchived,String taskNo);
        /**
         * Filter lists that are null or empty are left out of the request, while the date objects,
         * taskNo and isReact are always sent as given.
         */
        void Filter_Search(Activity activity, ArrayList<String> creator, ArrayList<String> status, ArrayList<String> colorCode, ArrayList<String> prority, PlannedStart PlannedStart, ActualStart ActualStart, String taskNo, ArrayList<String> assigne, ActualEnd ActualEnd, Boolean isReact, PlannedEnd PlannedEnd);




    }

}
