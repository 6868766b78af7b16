/*
 * Declares the dashboard presenter and the view it reports to. The presenter links Zoom and team
 * accounts by authorization code, signs out, manages the Firebase messaging token and loads
 * account and project permissions.
 */
package com.norrodor.android.core.dashboard;

import android.app.Activity;

import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;

import java.util.List;

public interface DashboardContract {

    interface View {

        void onSignOutSuccess(String result);

        void onSignOutFailure(String result);


        void onTeamauthaccessSuccess(String result);

        void onTeamauthaccessFailure(String result);

        void onZoomauthaccessSuccess(String result);

        void onZoomauthaccessFailure(String result);

        void onPermissionFAilure(String result);

        void onProjectPermissionFailure(String result);

        void onPermissionSuccess(Permissions permissions);


        void onProjectPermissionSuccess(List<ProjPermissionMain> projPermissionMains);

        /**
         * Takes no argument; the token it signals is the one DashboardPresenter saves under
         * firebasetoken in preferences.
         */
        void onGetFireBaseSuccess();


    }

    interface Presenter {

        void teamauthaccess(Activity activity,String code);

        void zoomauthaccess(Activity activity,String code);

        void signOutUser(Activity activity);

        void sendTheRegisteredTokenToWebServer(Activity activity);


        /**
         * In DashboardPresenter this finishes by calling signOutUser, so sign-out follows the
         * token release without a second call.
         */
        void releaseFireBaseToken(Activity activity);

        void getFireBaseToken(Activity activity);

        void getPermission(Activity activity);

        void getProjectsPermissions(Activity activity);




    }
}
