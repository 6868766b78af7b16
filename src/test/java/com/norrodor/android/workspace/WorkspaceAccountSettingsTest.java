package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.navigationviewitems.AccountSettingsFragment_New;
import com.norrodor.android.ui.fragments.navigationviewitems.ResetPassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** W8: account settings of the drawer: change the password. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceAccountSettingsTest {

    private static Fragment openChangePassword(Activity dash) {
        Fragment drawer = P3.openDrawer(dash);
        P3.tap(P3.items(drawer), R.id.RelativeLayoutAccountSettings);
        Fragment settings = P3.top(drawer);
        assertTrue(String.valueOf(settings), settings instanceof AccountSettingsFragment_New);
        P3.tap(settings, R.id.changepassword);
        Fragment reset = P3.top(drawer);
        assertTrue(String.valueOf(reset), reset instanceof ResetPassword);
        return reset;
    }

    private static void fill(Fragment f, String current, String pw, String confirm) {
        ((EditText) f.getView().findViewById(R.id.et_current_password)).setText(current);
        ((EditText) f.getView().findViewById(R.id.et_new_password)).setText(pw);
        ((EditText) f.getView().findViewById(R.id.et_confirm_password)).setText(confirm);
        P3.tap(f, R.id.bt_change_password);
    }

    @Test
    public void changesPassword() {
        Activity dash = P3.signInNew("Paula", "Paula Crew", "Paula Board");
        Fragment reset = openChangePassword(dash);
        fill(reset, P3.PASSWORD, "Brand#New99", "Brand#New99");
        App.waitFor("success", () -> "Password successfully changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Brand#New99", P3.me.password);
        assertTrue(reset.isRemoving() || !reset.isAdded());
    }

    @Test
    public void wrongCurrentPasswordAndMismatchAreRejected() {
        Activity dash = P3.signInNew("Percy", "Percy Crew", "Percy Board");
        Fragment reset = openChangePassword(dash);

        fill(reset, P3.PASSWORD, "Brand#New99", "Brand#Other");
        assertEquals("Passwords do not match", String.valueOf(((EditText) reset.getView().findViewById(R.id.et_confirm_password)).getError()));

        fill(reset, "not-my-password", "Brand#New99", "Brand#New99");
        App.waitFor("server refusal", () -> "Incorrect password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(P3.PASSWORD, P3.me.password);
    }
}
