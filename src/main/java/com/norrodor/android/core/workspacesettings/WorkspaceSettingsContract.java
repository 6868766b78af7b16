/*
 * Defines both sides of the workspace settings screen: Presenter operations that the screen calls
 * and View callbacks that report how they ended. Each of the six operations, namely team update,
 * workspace update, team logo upload, workspace logo upload, activation and blocking, has a
 * matching success and failure callback, and every failure callback takes a String message.
 */
package com.norrodor.android.core.workspacesettings;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;

public interface WorkspaceSettingsContract {
    
    /**
     * Callbacks the presenter invokes after a request completes; the String arguments carry either
     * a result from the reply or an error message.
     */
    interface View {
        void onTeamUpdateSuccess(String s);

        void onTeamUpdateFailure(String message);

        void onWorkSpaceUpdatedSuccess(String teamId, String teamName);

        void onWorkSpaceUpdatedFailure(String message);

        void onUploadTeamLogoSuccess(String fileName, Team_T data);

        void onUploadTeamLogoFailure(String message);

        void onuploadWorkspaceLogoSuccess(String message, Workspaces object);

        void onuploadWorkspaceLogoFailure(String message);

        void onActivateWorkspaceSuccess(String message);

        void onActivateWorkspaceFailure(String message);

        void onBlockWorkspaceSuccess(String message);

        void onBlockWorkspaceFailure(String message);
    }

    /**
     * The Activity parameter gives implementations access to stored preferences and the content
     * resolver.
     */
    interface Presenter {
        void updateTeamSettings(Activity activity, String companyId, String companyName, String companyUrl);

        void updateWorkspaceSettings(Activity activity, String companyId, String teamName, String teamId, boolean isMembersInvitationAllowed, String teamUrl);

        void uploadTeamLogo(Activity activity, String fileName, String fileType, String fileOwner, String teamId, ChosenFile file);

        void uploadWorkspaceLogo(Activity activity, String fileName, String fileType, String fileOwner, String workspaceId, ChosenFile fileToUpload);

        void activateWorkspace(Activity activity, String id);

        void blockWorkspace(Activity activity, String id);
    }
}
