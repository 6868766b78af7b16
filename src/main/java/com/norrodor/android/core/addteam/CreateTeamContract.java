/*
 * Declares the contract for creating teams, with separate success and failure callbacks for a
 * first team and for later teams.
 */
package com.norrodor.android.core.addteam;

import android.app.Activity;

public interface CreateTeamContract {

    public interface View {
        void onTeamCreatedSuccess();
        /**
         * First-team failure carries no message, unlike onTeamCreatedFailure.
         */
        void onFirstTeamCreatedFailure();
        void onFirstTeamCreatedSuccess();
        void onTeamCreatedFailure(String message);
    }

    public interface Presenter {
        void createTeam(Activity activity, String companyUrl, String companyName);

        void createFirstTeam(Activity activity, String companyUrl, String companyName);
    }
}
