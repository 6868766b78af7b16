/*
 * A Robolectric test of the drawer's invitations screen. A host user created straight in the store
 * invites the signed-in user to two teams. The test then accepts one invitation and declines the
 * other with the row buttons. After each action it waits for the pending count in the header to
 * change. It then checks the pending list, the history list with its status labels, and the user's
 * membership in the store.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.navigationviewitems.InvitationsFragment;
import com.norrodor.backend.Store;
import com.norrodor.backend.WorkspaceRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** W6: team invitations in the drawer: list, accept, decline. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceInvitationsTest {

    @Test
    public void listsAcceptsAndDeclinesInvitations() {
        Activity dash = WorkspaceSteps.signInNew("Ivy", "Ivy Crew", "Ivy Board");
        Store s = App.backend().store;
        Store.User ivy = WorkspaceSteps.me;
        // The host's email and the team URLs get a fresh id, so they cannot clash with records
        // already in the shared store.
        Store.User host = s.createUser("host." + s.newId() + "@example.com", null, "Host#1234", "Hana", "Host");
        Store.Team orion = s.createTeam(host, "Orion", "orion-" + s.newId());
        Store.Team lyra = s.createTeam(host, "Lyra", "lyra-" + s.newId());
        // Invitations are made on the server side through WorkspaceRoutes, not through the app,
        // Orion first and then Lyra, which is the order the pending list shows.
        WorkspaceRoutes.inviteToTeam(s, orion, host, ivy.email);
        WorkspaceRoutes.inviteToTeam(s, lyra, host, ivy.email);

        Fragment inv = WorkspaceSteps.openItem(dash, R.id.RelativeLayoutInvitations, InvitationsFragment.class);
        App.waitFor("pending invitations", () -> WorkspaceSteps.text(inv, R.id.textViewPendingInvites).equals("Pending Invites (2)"));
        assertEquals(Arrays.asList("Orion", "Lyra"), WorkspaceSteps.rows(inv, R.id.recyclerview_notifi_pref, R.id.TextViewTeamName));
        // The message stops at "team " because the team name sits in its own TextViewTeamName
        // view, which is also the view rows are looked up by.
        assertEquals("Hana Host invited you to join team ", ((android.widget.TextView) WorkspaceSteps.row(inv, R.id.recyclerview_notifi_pref,
                R.id.TextViewTeamName, "Orion").findViewById(R.id.notification_message)).getText().toString());

        WorkspaceSteps.row(inv, R.id.recyclerview_notifi_pref, R.id.TextViewTeamName, "Orion").findViewById(R.id.ButtonAccept).performClick();
        App.waitFor("one left", () -> WorkspaceSteps.text(inv, R.id.textViewPendingInvites).equals("Pending Invites (1)"));
        // Accepting gives the user a membership of Orion in the store.
        assertNotNull(s.member(ivy.id, orion.id, null));
        assertEquals(Collections.singletonList("Lyra"), WorkspaceSteps.rows(inv, R.id.recyclerview_notifi_pref, R.id.TextViewTeamName));
        // In the history list the team name is found in the notification_message view, not in
        // TextViewTeamName.
        assertEquals(Collections.singletonList("Orion"), WorkspaceSteps.rows(inv, R.id.recyclerview_invite_history, R.id.notification_message));

        WorkspaceSteps.row(inv, R.id.recyclerview_notifi_pref, R.id.TextViewTeamName, "Lyra").findViewById(R.id.ButtonReject).performClick();
        App.waitFor("none left", () -> WorkspaceSteps.text(inv, R.id.textViewPendingInvites).equals("Pending Invites (0)"));
        // Declining adds no membership of Lyra.
        assertNull(s.member(ivy.id, lyra.id, null));
        assertEquals(Arrays.asList("Orion", "Lyra"), WorkspaceSteps.rows(inv, R.id.recyclerview_invite_history, R.id.notification_message));
        // Each history row's ButtonAcceptReject shows how that invitation was answered.
        assertEquals(Arrays.asList("Accepted", "Rejected"), WorkspaceSteps.rows(inv, R.id.recyclerview_invite_history, R.id.ButtonAcceptReject));
        // The accepted team is now among the user's teams.
        assertTrue(s.teamsOf(ivy).contains(orion));
    }
}
