/*
 * Declares delete actions for a team and for a workspace, each paired with a success and a failure
 * callback that carry no data.
 */
package com.norrodor.android.core.deleteworkspace;

import android.app.Activity;

public interface DeleteWorkspaceContract {

    interface View{
        void onDeleteTeamSuccess();
        void onDeleteTeamFailure();
        void onDeleteWorkspaceSuccess();
        void onDeleteWorkspaceFailure();
    }

    interface  Presenter{
        void deleteTeam(Activity activity, String TeamId);
        void deleteWorkSpace(Activity activity, String WorkSpaceId);
    }
}
