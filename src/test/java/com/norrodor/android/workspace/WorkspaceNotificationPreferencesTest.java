/*
 * A Robolectric test of notification preferences: flipping a switch on the drawer screen must save
 * the change in the server's stored preference list. Switches are found by their label by walking
 * the view tree, and stored reads the saved flag of a type or of one of its sub-notifications. The
 * test turns off one sub-notification and checks that its type and a sibling stay on. It then
 * turns off a whole type and checks that the type and its sub-notifications are saved and shown as
 * off.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.navigationviewitems.NotificationPreferencesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W9: notification preferences of the drawer: a switch saves on the server. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceNotificationPreferencesTest {

    /**
     * Searches depth-first and returns the first CompoundButton whose text equals text, or null,
     * which the test uses to wait until the switches are built.
     */
    private static CompoundButton toggle(View v, String text) {
        if (v instanceof CompoundButton && text.equals(((CompoundButton) v).getText().toString())) return (CompoundButton) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CompoundButton b = toggle(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    /** The stored on/off of the preference or sub-notification named name. */
    private static boolean stored(String name) {
        // The user's saved preferences hold a "list" of types; each type has a
        // notificationPreferenceType name, an isTurnedOn flag and a subNotifications array.
        for (JsonElement p : App.backend().store.get("notificationPreferences", WorkspaceSteps.me.id).getAsJsonArray("list")) {
            JsonObject pref = p.getAsJsonObject();
            // A type's name is checked before its sub-notifications, so if a type and a
            // sub-notification share a name, the type's flag is returned.
            if (name.equals(pref.get("notificationPreferenceType").getAsString())) return pref.get("isTurnedOn").getAsBoolean();
            for (JsonElement sub : pref.getAsJsonArray("subNotifications"))
                if (name.equals(sub.getAsJsonObject().get("name").getAsString())) return sub.getAsJsonObject().get("isTurnedOn").getAsBoolean();
        }
        // A name found nowhere fails the test instead of reading as off.
        throw new AssertionError("no preference " + name);
    }

    @Test
    public void switchesSaveOnTheServer() {
        Activity dash = WorkspaceSteps.signInNew("Pia", "Pia Crew", "Pia Board");
        Fragment prefs = WorkspaceSteps.openItem(dash, R.id.RelativeLayoutNotificationPreferences, NotificationPreferencesFragment.class);
        App.waitFor("switches", () -> toggle(prefs.getView(), "Comments on my tasks") != null);
        assertTrue(toggle(prefs.getView(), "Comments on my tasks").isChecked());

        // one sub-notification off
        toggle(prefs.getView(), "Comments on my tasks").performClick();
        App.waitFor("saved", () -> !stored("Comments on my tasks"));
        // Lets any remaining work finish before the neighbours are checked, so a late write to
        // them would be caught.
        App.idle();
        assertTrue(stored("Tasks"));
        assertTrue(stored("Task assigned to me"));

        // a whole type off: it and its sub-notifications
        App.waitFor("reloaded", () -> toggle(prefs.getView(), "Meetings") != null);
        toggle(prefs.getView(), "Meetings").performClick();
        App.waitFor("type and its sub-notifications saved", () -> !stored("Meetings") && !stored("Meeting invitations") && !stored("Meeting reminders"));
        // The screen also shows the type's sub-notifications as off.
        App.waitFor("shown off", () -> toggle(prefs.getView(), "Meeting reminders") != null && !toggle(prefs.getView(), "Meeting reminders").isChecked());
        // The earlier change stays off, and a switch of another type stays on.
        assertFalse(toggle(prefs.getView(), "Comments on my tasks").isChecked());
        assertTrue(toggle(prefs.getView(), "Task assigned to me").isChecked());
    }
}
