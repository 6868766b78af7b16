/*
 * Declares the contract between a workspace and team management screen and its presenter. The
 * Presenter covers fetching a workspace and user info, removing members, changing roles, enabling
 * or disabling members, adding or inviting members and resending invites. Presenter methods return
 * void, so outcomes reach the screen only through the View callbacks. Of the failure callbacks,
 * all but onAddTeamMembersFailure take no arguments.
 */
package com.norrodor.android.core.manageworkspace;

import android.app.Activity;

import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMemberDetails;
import com.norrodor.android.model.UserInfo.mUserInfo;

import java.util.ArrayList;
import java.util.List;

public interface ManageWorkspaceContract {
    interface View {
        void onGetWorkspaceSuccess(TeamMemberDetails teamMemberDetails);

        void onGetWorkspaceFailuer();

        void onDeletionSuccess();

        void onDeletionFailure();

        void onRoleUpdateSuccess();

        void onRoleUpdateFailure();

        /**
         * Team-level results (role update, enable/disable, adding) hand back TeamMember objects,
         * while the workspace-level counterparts onRoleUpdateSuccess, onEnableDisableSuccess and
         * onAddWorkspaceMembersSuccess carry nothing.
         */
        void onUpdateTeamUserRoleSuccess(TeamMember teamMember);

        void onUpdateTeamUserRoleFailure();

        void onEnableDisableSuccess();

        void onEnableDisableFailure();

        void onAddWorkspaceMembersSuccess();

        void onAddWorkspaceMembersFailure();

        void onEnableDisableTeamSuccess(TeamMember teamMember);

        void onEnableDisableTeamFailure();

        void onAddTeamMembersSuccess(List<TeamMember> teamMember);

        void onAddTeamMembersFailure(String message);

        void onGetUserInfoSuccess(mUserInfo userInfo);

        void onGetUserInfoFailure();

        void resendSuccess();

        void resendFailure();

    }

    interface Presenter {
        void getWorkspace(Activity activity, String workspaceId);

        void removeTeamMember(Activity activity, String memberId, String teamId);

        void removeWorkspaceMember(Activity activity, String memberId);

        void updateUserRole(Activity activity, String memberId, String role, String roleId);

        void updateTeamUserRole(Activity activity, String memberId, String role);

        void EnableDisable(Activity activity, String memberId, String enableDisableUser);

        void AddWorkspaceMembers(Activity activity, ArrayList<String> selectedMembersList);

        void EnableDisableTeam(Activity activity, String memberId, String enableDisableUser);

        /**
         * The implementing presenter names these parameters userEmails, actiontype and
         * workspaceId; override parameter names need not match the interface.
         */
        void AddTeamMembers(Activity activity, ArrayList<String> selectedMembersList, String actionType, ArrayList<String> selectedWorkspaceList);

        void getUserInfo(Activity activity);

        void resendInvite(Activity activity, String userId);

    }
}
