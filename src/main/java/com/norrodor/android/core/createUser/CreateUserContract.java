/*
 * Declares the sign-up flow's callbacks and requests: checking user and team name uniqueness,
 * creating the user, uploading a profile image, validating a verification link, and accepting team
 * or workspace invitations. The two uniqueness checks take only a name, and every other request
 * also takes an Activity.
 */
package com.norrodor.android.core.createUser;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;

public interface CreateUserContract {
    interface View {

        void onUserCreatedSuccess(String message);

        void onUserCreatedFailure(String message);

        void isValidUserName(boolean flag);

        void isTeamExistSuccess(boolean suc);

        void onUploadProfileImageSuccess(String file);

        void onUploadProfileImageFailure(String url);

        /**
         * A link check answers through one of two callbacks, expired or not, each carrying a
         * message.
         */
        void onNotLinkExpired(String message);
        void onLinkExpired(String message);

        void onWorkspaceAcceptedSuccess(String message);

        void onWorkspaceAcceptedFailure(String message);

        void onTeamAcceptedSuccess(String message);

        void onTeamAcceptedFailure(String message);
    }

    interface Presenter {
        void isUserUnique(String uniqueName);

        void createNewUSer(Activity activity, String first, String last, String email, String pass, String userName, String link, String emailverificationlink);

        void isTeamExist(String teamname);

        void UploadProfileImage(Activity activity, String filename, String type, String userid, String email, ChosenFile file);

        void checkVerificationLink(Activity activity, String link, String type);

        void AcceptTeamInvitation(Activity activity, String invitationId);

        void AcceptWorkspaceInvitation(Activity activity, String invitationId);
    }
}
