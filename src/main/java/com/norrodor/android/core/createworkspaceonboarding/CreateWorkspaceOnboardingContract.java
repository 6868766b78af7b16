/*
 * Pairs an onboarding view with its presenter. The presenter checks a workspace URL, creates the
 * workspace and registers the team; the view gets one success or failure callback per step, and
 * the new company id on creation.
 */
package com.norrodor.android.core.createworkspaceonboarding;

import android.app.Activity;

public interface CreateWorkspaceOnboardingContract {
    interface View {
        void onWorkSpaceUrlValiditySuccess();
        void onWorkSpaceUrlValidityFailure();
        void onWorkspaceCreatedSuccess(String companyId);
        void onWorkspaceCreatedFailure();
        void onTeamOnboardingSuccess();
        void onTeamOnboardingFailure();
    }

    interface Presenter {
        void checkWorkSpaceValidity(Activity activity, String workspaceUrl);
        void createWorkspace(Activity activity, String companyName, String companyUrl, String orgSize);
        void createTeamOnBoarding(Activity activity, String companyUrl, String companyName);
    }
}
