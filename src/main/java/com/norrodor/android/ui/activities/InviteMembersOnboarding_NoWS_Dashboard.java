package com.norrodor.android.ui.activities;

import android.os.Bundle;

import com.norrodor.android.ui.fragments.authentication.InviteMembersOnboarding_NoWS;

/**
 * Invite step after CreateWorkspaceOnboarding_NoWS_Dashboard, inside DashboardActivity: invites the
 * typed e-mails to the new workspace, then reopens the dashboard so it loads with the workspace.
 */
public class InviteMembersOnboarding_NoWS_Dashboard extends InviteMembersOnboarding_NoWS {

    public InviteMembersOnboarding_NoWS_Dashboard() {
        // Required empty public constructor
    }

    public static InviteMembersOnboarding_NoWS_Dashboard newInstance(String companyId) {
        Bundle args = new Bundle();
        args.putString(KEY_COMPANY_ID, companyId);
        InviteMembersOnboarding_NoWS_Dashboard fragment = new InviteMembersOnboarding_NoWS_Dashboard();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void endCurrentActivity() {
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }
}
