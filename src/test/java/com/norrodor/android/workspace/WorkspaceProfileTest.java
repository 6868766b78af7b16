package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.navigationviewitems.Profile_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** W7: the profile of the drawer: change the name and phone, save. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceProfileTest {

    private static Fragment openProfile(Activity dash) {
        Fragment drawer = P3.openDrawer(dash);
        P3.tap(P3.items(drawer), R.id.RelativeLayoutProfile);
        Fragment profile = P3.top(drawer);
        assertTrue(String.valueOf(profile), profile instanceof Profile_New);
        App.waitFor("profile loaded", () -> P3.text(profile, R.id.email).equals(P3.me.email));
        return profile;
    }

    @Test
    public void editsNameAndPhone() {
        Activity dash = P3.signInNew("Rita", "Rita Crew", "Rita Board");
        Fragment profile = openProfile(dash);
        EditText name = profile.getView().findViewById(R.id.first_name_e);
        assertEquals("Rita Tester", name.getText().toString());

        name.setText("Rita Moreno");
        ((EditText) profile.getView().findViewById(R.id.phone_no_e)).setText("+1 555 0100");
        P3.tap(profile, R.id.updatebutton);
        App.waitFor("saved", () -> "Profile Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Rita", P3.me.firstName);
        assertEquals("Moreno", P3.me.lastName);
        assertEquals("+1 555 0100", P3.me.phone);
        assertEquals(DashboardActivity.class.getName(), shadowOf(dash).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNameAndPhoneAreRejected() {
        Activity dash = P3.signInNew("Rolf", "Rolf Crew", "Rolf Board");
        Fragment profile = openProfile(dash);
        EditText name = profile.getView().findViewById(R.id.first_name_e);
        EditText phone = profile.getView().findViewById(R.id.phone_no_e);
        name.setText(" ");
        P3.tap(profile, R.id.updatebutton);
        assertEquals("Required", String.valueOf(name.getError()));
        name.setText("Rolf Other");
        phone.setText("");
        P3.tap(profile, R.id.updatebutton);
        assertEquals("Invalid phone number", String.valueOf(phone.getError()));
        assertEquals("Rolf", P3.me.firstName);
        assertEquals("Tester", P3.me.lastName);
    }
}
