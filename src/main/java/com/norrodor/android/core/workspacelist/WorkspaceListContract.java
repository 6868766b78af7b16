/*
 * Pairs a workspace-list view with a presenter that lists workspaces and teams, switches company
 * or team, fetches user info and calls startBasic with a user id. The view offers success
 * callbacks for these results and failure callbacks for some of them.
 */
package com.norrodor.android.core.workspacelist;

import android.app.Activity;

import com.norrodor.android.model.SelectedTeam;
import com.norrodor.android.model.Team;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspace.SwitchToWorkspaceResponse;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;

import java.util.List;

public interface WorkspaceListContract {
    interface View {
        /**
         * This callback takes the model SelectedTeam type, while onGetTeamListSuccess takes this
         * package's SelectedTeam_T.
         */
        void onGetWorkspaceListSuccess(List<Team> list, SelectedTeam selectedTeam);

        void onGettingWorkspaceFailure();

        /**
         * Its three parameters have the same types as TeamListObject's teams, selectedTeam and
         * workspaces fields.
         */
        void onGetTeamListSuccess(List<Team_T> list, SelectedTeam_T selectedTeam, List<Workspaces> workspaces);

        void onWorkspaceChangeSuccess(SwitchToWorkspaceResponse switchToWorkspace);

        void onWorkspaceChangeFailure();

        void onTeamChangeSuccess(String msg);

        void onGetUserInfoSuccess(mUserInfo userInfo);

        void onGetUserInfoFailure();

        void onStartBasicSuccess(String msg);

        void onStartBasicFailure();
    }

    interface Presenter {
        void getListOfWorkspace(Activity activity);

        void switchCompany(Activity activity, String companyID);

        void getListOfTeam(Activity activity);

        void switchTeam(Activity activity, String teamId);

        void getUserInfo(Activity activity);

        void startBasic(Activity activity, String userId);
    }
}
