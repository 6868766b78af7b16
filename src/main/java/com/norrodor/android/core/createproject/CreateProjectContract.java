/*
 * Defines the view and presenter pair for project creation: the presenter creates projects and
 * loads the available tasks, and the view receives each outcome or the loaded task list.
 */
package com.norrodor.android.core.createproject;

import android.app.Activity;

import com.norrodor.android.model.TasksinProject;

import java.util.ArrayList;
import java.util.List;

public interface CreateProjectContract {

    interface View{
        void projectCreatedSuccess(String message);

        void projectCreatedFailure(String message);

        void getTasksSuccess(List<TasksinProject> tasks);
    }

    interface Presenter{
        void addNewProject(Activity activity, String ProjectName, ArrayList<String> tasks);

        void getTasks(Activity activity);
    }

}
