/*
 * Defines the view and presenter pair for managing task assignees: the presenter runs network
 * calls to invite an assignee by email and to fetch team members, and the view receives the
 * results.
 */
package com.norrodor.android.core.addremoveassignee;

import android.app.Activity;

import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.task.tasklisting.Entity;

import java.util.ArrayList;
import java.util.List;

public interface AddRemoveAssigneeContract {
    public interface View {
        void onGetMembersSuccess(List<TeamMembers> teamMembers);
        void onGetMembersFailure(String message);
        void onGetSuccess(String message,
                          ArrayList<String> name,
                          ArrayList<String> employeeId,
                          ArrayList<String> email,
                          ArrayList<String> role);
    }

    public interface Presenter {
        void saveAssignee(Activity activity, String email);
        /**
         * Takes a task together with the same four list parameters that the view's onGetSuccess
         * delivers.
         */
        void saveNewData(Activity activity, Entity task,  ArrayList<String> name,
                         ArrayList<String> employeeId,
                         ArrayList<String> email,
                         ArrayList<String> role);
        void getAllAssignees(Activity activity);
    }
}
