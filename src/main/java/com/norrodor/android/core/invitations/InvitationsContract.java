/*
 * Defines how the invitations screen and its presenter talk. The presenter loads team invitations,
 * answers one invitation or switches the active team, and the view gets a success or failure
 * callback for each.
 */
package com.norrodor.android.core.invitations;

import android.app.Activity;

import com.norrodor.android.model.invitations.AcceptTeamInvitation;
import com.norrodor.android.model.invitations.MInvitations;

import java.util.List;

public interface InvitationsContract {

    interface Presenter {
        void getTeamInvitations(Activity context);
        void acceptTeamInvitation(Activity context, String id, boolean status);
        void switchCompany(Activity context,String teamId);
    }

    interface View {
        void onGetTeamInvitationsSuccess(List<MInvitations> mInvitations);
        void onGetTeamInvitationsFailure(String message);
        /**
         * The id passed back is the one the presenter was given, so the view can tell which
         * invitation was answered.
         */
        void onAcceptTeamInvitationSuccess(AcceptTeamInvitation acceptTeamInvitation, String id);
        void onAcceptTeamInvitationFailure();
        void onSwitchCompanySuccess(String message);
        void onSwitchCompanyFailure();

    }
}
