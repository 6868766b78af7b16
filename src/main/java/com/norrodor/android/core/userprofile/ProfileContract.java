/*
 * Defines the two sides of the user-profile screen: a Presenter that the screen calls to start
 * profile, settings, account-linking, team/workspace and branding requests, and a View that
 * receives each outcome. Each Presenter request is paired with a success and a failure callback on
 * View. The exceptions are the profile edit, which has no callback of its own, and the
 * default-template fetch, which reports through the mobile-task-status pair.
 */
package com.norrodor.android.core.userprofile;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.UserProfileInfo;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.whitelabel.WhiteLabel;

import java.util.List;

public interface ProfileContract {
    /**
     * Callbacks the presenter invokes once a request has finished. Most failure callbacks carry a
     * human-readable message. onGetUserInfoSuccess carries the parsed counts, team identifiers,
     * team list and full user object in one call.
     */
    interface View{
        void onGetProfileSuccess(PersonalInfo personalInfoData);
        void onGetProfileFailure(UserProfileInfo success);
        void onUploadProfileImageSuccess(String success);
        void onUploadProfileImageFailure(String success);
        void failureMessage( String success);
        void onGetAccountSettingsSuccess(String success);
        void onGetAccountSettingsFailure(String success);
        void onGetUserInfoSuccess(int teamCount, int workspaceCount, boolean runMigration, String loggedInTeam, String activeTeam, List<Team_T> userMyTeams, mUserInfo userInfo);
        void onUnlinkZoomProfileSuccess(String message);
        void onUnlinkZoomProfileFailure(String message);
        void onUnlinkTeamProfileSuccess(String message);
        void onUnlinkTeamProfileFailure(String message);
        void onSwitchteamworkspaceSuccess(String message);
        void onSwitchteamworkspaceFailure(String message);
        void onWorkspaceFailure(String message);
        void onWhiteLabelSuccess(WhiteLabel whiteLabel);
        void onWhiteLabelFailure(String message);
        void onGetMobileTaskStatusSuccess(String s);
        void onGetMobileTaskStatusFailure(String s);

    }
    /**
     * Requests the screen can start. Each takes the current Activity, which the implementation
     * uses for stored preferences, resources and redirecting to the login flow when the session
     * has expired.
     */
    interface Presenter{
        void getProfileData(Activity activity);
        void setRestProfileData(Activity activity,String fname,String lname,String ph,String desig,String pics);
        void UploadProfileImage(Activity activity, String workspaceId,String token,String teamId,String userId, ChosenFile mediaFile);
        void AccountSettings(Activity activity,String language,String startDayOfWeek,String timezone,boolean isDaySaver);
        void getUserInfo(Activity activity, String token);
        void unlinkZoomProfile(Activity activity);
        void unlinkTeamProfile(Activity activity);
        void switchteamworkspace(Activity activity, String teamid, String teamName);
        void getWhiteLabel(Activity mActivity, String domain);
        void getDefaultTemplate(Activity mActivity);


    }
}
