/*
 * Pairs a project-list screen with a presenter whose fetches report back later through these View
 * callbacks.
 */
package com.norrodor.android.core.taskboardprojectlist;

import android.app.Activity;

import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.project.ProjectResponse;

import java.util.List;

public interface TaskBoardProjectListContract {
    interface View{

        void onGetProjectSuccess(List<ProjectDataModel> projectList);

        void onGetProjectFailure();
        /**
         * Delivered by getItemOrderandGroupby, while the other fetches report through
         * onGetProjectSuccess.
         */
        void onGetProjectOrderSuccess(ProjectResponse projectResponse);

        void onGetProjectOrderFailure();

    }

    interface Presenter{
        void getAllProjects(Activity context);

        void getItemOrderandGroupby(Activity context);


        void getArchieved(Activity activity, Boolean isArchived,String taskNo);
        /**
         * Each flag must be non-null, and only flags set to true are sent as filters.
         */
        void getSorted(Activity activity,Boolean isStarr,Boolean isCre,Boolean isArch);

      }
}
