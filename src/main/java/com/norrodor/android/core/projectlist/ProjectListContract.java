/*
 * Declares the presenter and view pair for the project list screen. The View receives the parsed
 * projects or a bare failure signal, and the Presenter loads all projects or a single task.
 */
package com.norrodor.android.core.projectlist;

import android.app.Activity;

import com.norrodor.android.model.project.ProjectDataModel;

import java.util.List;

public interface ProjectListContract {

    interface View {
        /**
         * The list may be empty when the server returns an empty array. It may also be shorter
         * than the response when a JSON element could not be parsed.
         */
        void onGetProjectSuccess(List<ProjectDataModel> projectDataModel);
        void onGetProjectFailure();
        void onProjectSetSuccess();
    }

    interface Presenter {
        void getAllProjects(Activity activity);
        /**
         * The taskId picks the task to fetch. The projectID and projectStatusId are written onto
         * the result before it is stored.
         */
        void getTaskData(Activity activity,String taskId,String statusName,String projectID,String projectStatusId);
    }




}
