/*
 * Declares the project detail screen's presenter and view pair. The Presenter takes each user
 * action together with the calling Activity and a project id. The View receives the results as
 * callbacks carrying either the loaded project or a message to show.
 */
package com.norrodor.android.core.projectDetail;

import android.app.Activity;

import com.norrodor.android.model.project.ProjectDataModel;

public interface ProjectDetailContract {

    /**
     * The presenter calls back here once each request finishes. Success and failure each have
     * their own method per action, so the screen can tell which action a message belongs to.
     */
    interface View {

        void onProjectDetailSuccess(ProjectDataModel projectDataModel);
        void onProjectFailure(String message);

        void onProjectArchieveSuccess(String message);
        void onProjectArchieveFailure(String message);

        void onProjectUnArchieveSuccess(String message);
        void onProjectUnArchieveFailure(String message);

        void onProjectCopySuccess(String message);
        void onProjectCopyFailure(String message);

    }

    /**
     * Each method only starts a request and returns at once. The outcome arrives later through the
     * matching View callback.
     */
    interface Presenter {
        void getProjectDetail(Activity activity, String projectId);
        /**
         * The new name and the project id travel together in one request body. A successful rename
         * then reloads the project, so onProjectDetailSuccess fires again afterwards.
         */
        void editProjectname(Activity activity, String projectname, String projectId);
        void ArchieveProject(Activity activity, String projectId);
        void UnArchieveProject(Activity activity, String projectId);
        void CopyProject(Activity activity, String projectId);
        void DeleteProject(Activity activity, String projectId);

    }


}
