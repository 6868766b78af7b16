/*
 * Pairs a workspace creation view with its presenter; the view hears of success, or of failure
 * with a message that may be null.
 */
package com.norrodor.android.core.createworkspace;

import android.app.Activity;

public interface CreateWorkspaceContract {
    interface View {
        void onWorkspaceCreatedSuccess();
        void onWorkspaceCreatedFailure(String message);
    }

    interface Presenter {
        void createWorkspace(Activity activity, String teamUrl, String teamName);
        void getTeamMembers(Activity activity);
    }
}
