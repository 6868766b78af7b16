/*
 * Declares the onboarding presenter's requests and the view callbacks they report to. One request
 * adds members to a workspace; the others create a user profile and team from separate fields,
 * from a social sign-in or from a prepared object.
 */
package com.norrodor.android.core.inviteworkspacemembers;

import android.app.Activity;

import com.norrodor.android.model.onboarding.saveOnboarding.SaveOnboarding;

import java.util.ArrayList;

public interface InviteMembersOnboradingContract {
    interface Presenter {
        void addWorkspaceMembers(Activity activity, String workspaceId, ArrayList<String> users);

        /**
         * Reports through the createProfileOnboarding callbacks, not the onboarding ones.
         */
        void createProfileOnboarding(Activity activity, String fullName, String password, String email,
                                     String teamName, ArrayList<String> invitee, String tokon, String teamId);

        void onboarding(Activity activity, String fullName, String password, String email, String teamName, String code,
                        ArrayList<String> invitee);

        void onboardingSocial(Activity activity, String fullName, String name, String teamName,
                              ArrayList<String> invitee);

        /**
         * Takes a prepared SaveOnboarding object instead of separate fields and reports through
         * the same onboarding callbacks.
         */
        void onboarding(Activity activity, SaveOnboarding saveOnboarding);
    }

    interface View {
        /**
         * Added and failed member requests are reported here; neither callback carries a message.
         */
        void onMembersAddedSuccefully();
        void OnMembersAddedFailure();
        void createProfileOnboardingSuccess(String message);
        void createProfileOnboardingFailure(String message);
        void onboardingSuccess(String message);
        void onboardingFailure(String message);
    }

}
