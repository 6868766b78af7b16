/*
 * Robolectric tests of the drawer's profile screen (Profile_New) against the backend's Store. Each
 * test signs in a new user, opens the screen with openProfile, edits fields or picks a photo and
 * taps a button. It then reads WorkspaceSteps.me, the Store.User the backend updates in place, to
 * see what was saved. Saves finish later, so tests wait for the success toast before asserting,
 * while validation errors are read right after the tap. The nested Gallery provider gives a picked
 * image URI a MIME type, and WorkspaceSteps.pickPicture reuses it.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.navigationviewitems.Country_Popup;
import com.norrodor.android.ui.fragments.navigationviewitems.Industry_Popup;
import com.norrodor.android.ui.fragments.navigationviewitems.Profile_New;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** W7: the profile of the drawer: change the name and phone, country and industry, save; change the photo. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceProfileTest {

    /**
     * The email field showing the signed-in user's address marks the user info as loaded; reading
     * other fields earlier could find them still empty.
     */
    private static Fragment openProfile(Activity dash) {
        Fragment profile = WorkspaceSteps.openItem(dash, R.id.RelativeLayoutProfile, Profile_New.class);
        App.waitFor("profile loaded", () -> WorkspaceSteps.text(profile, R.id.email).equals(WorkspaceSteps.me.email));
        return profile;
    }

    @Test
    public void editsNameAndPhone() {
        Activity dash = WorkspaceSteps.signInNew("Rita", "Rita Crew", "Rita Board");
        Fragment profile = openProfile(dash);
        EditText name = profile.getView().findViewById(R.id.first_name_e);
        // signInNew gives every user the last name "Tester", so this one field holds first and
        // last name joined by a space.
        assertEquals("Rita Tester", name.getText().toString());

        // One field carries the full name; the asserts below expect the save to split it at the
        // space, "Rita Moreno" into "Rita" and "Moreno".
        name.setText("Rita Moreno");
        ((EditText) profile.getView().findViewById(R.id.phone_no_e)).setText("+1 555 0100");
        WorkspaceSteps.tap(profile, R.id.updatebutton);
        // The toast is the only sign the save finished; asserting before it could read the user
        // before the backend answer is handled.
        App.waitFor("saved", () -> "Profile Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Rita", WorkspaceSteps.me.firstName);
        assertEquals("Moreno", WorkspaceSteps.me.lastName);
        assertEquals("+1 555 0100", WorkspaceSteps.me.phone);
        // After a successful save the screen starts DashboardActivity.
        assertEquals(DashboardActivity.class.getName(), shadowOf(dash).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveClosesItsWaitDialog() {
        Activity dash = WorkspaceSteps.signInNew("Sami", "Sami Crew", "Sami Board");
        Fragment profile = openProfile(dash);
        ((EditText) profile.getView().findViewById(R.id.phone_no_e)).setText("+1 555 0199");
        WorkspaceSteps.tap(profile, R.id.updatebutton);
        // Taken right after the tap, while the save is still pending, so the later check concerns
        // the dialog opened by this save.
        android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        App.waitFor("saved", () -> "Profile Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+1 555 0199", WorkspaceSteps.me.phone);
        assertFalse("the wait dialog is closed", wait.isShowing());
    }

    @Test
    public void emptyNameAndPhoneAreRejected() {
        Activity dash = WorkspaceSteps.signInNew("Rolf", "Rolf Crew", "Rolf Board");
        Fragment profile = openProfile(dash);
        EditText name = profile.getView().findViewById(R.id.first_name_e);
        EditText phone = profile.getView().findViewById(R.id.phone_no_e);
        // A single space counts as empty and gives the error "Required".
        name.setText(" ");
        WorkspaceSteps.tap(profile, R.id.updatebutton);
        // The error is already set when tap returns, with no wait; validation stops the save
        // before any toast.
        assertEquals("Required", String.valueOf(name.getError()));
        name.setText("Rolf Other");
        phone.setText("");
        WorkspaceSteps.tap(profile, R.id.updatebutton);
        assertEquals("Invalid phone number", String.valueOf(phone.getError()));
        // The stored name is still the one from sign-up, so neither rejected save changed the
        // user.
        assertEquals("Rolf", WorkspaceSteps.me.firstName);
        assertEquals("Tester", WorkspaceSteps.me.lastName);
    }

    /** The gallery a user picks the photo from: it tells the type of its images (their bytes are registered with the resolver). */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Returning true reports the provider as loaded; it keeps no state, since the image bytes
         * come from the input stream registered with the resolver.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Every URI is reported as a PNG, whatever its path.
         */
        @Override public String getType(android.net.Uri uri) { return "image/png"; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void picksCountryAndIndustry() {
        Activity dash = WorkspaceSteps.signInNew("Cora", "Cora Crew", "Cora Board");
        Fragment profile = openProfile(dash);
        WorkspaceSteps.tap(profile, R.id.country_e);
        // The country popup is a fragment added with the tag "country" to the profile's parent
        // fragment manager.
        Country_Popup countries = (Country_Popup) profile.getParentFragmentManager().findFragmentByTag("country");
        // rows lays the list out at a fixed size first, so all five rows are bound before their
        // texts are read.
        assertEquals(Arrays.asList("Germany", "Japan", "Pakistan", "United Kingdom", "United States"), WorkspaceSteps.rows(countries, R.id.country_name, R.id.country_name));
        ((EditText) countries.getView().findViewById(R.id.search_country)).setText("an");
        // Typing "an" keeps the names that contain it: Germany, Japan and Pakistan stay, the two
        // "United" names drop out.
        assertEquals(Arrays.asList("Germany", "Japan", "Pakistan"), WorkspaceSteps.rows(countries, R.id.country_name, R.id.country_name));
        WorkspaceSteps.row(countries, R.id.country_name, R.id.country_name, "Japan").findViewById(R.id.country_name).performClick();
        App.idle();
        // The field shows the country's name, while the saved user holds a code, as checked at the
        // end.
        assertEquals("Japan", WorkspaceSteps.text(profile, R.id.country_e));

        WorkspaceSteps.tap(profile, R.id.company_name_e);
        Industry_Popup industries = (Industry_Popup) profile.getParentFragmentManager().findFragmentByTag("Industry");
        // Other comes last, after Software, so the expected list is not in alphabetical order.
        assertEquals(Arrays.asList("Construction", "Education", "Software", "Other"), WorkspaceSteps.rows(industries, R.id.workspace_list, R.id.industry_name));
        WorkspaceSteps.row(industries, R.id.workspace_list, R.id.industry_name, "Software").findViewById(R.id.industry_name).performClick();
        App.idle();
        assertEquals("Software", WorkspaceSteps.text(profile, R.id.company_name_e));

        ((EditText) profile.getView().findViewById(R.id.phone_no_e)).setText("+81 3 0000");
        // A phone number is filled in first because an empty phone blocks the save.
        WorkspaceSteps.tap(profile, R.id.updatebutton);
        App.waitFor("saved", () -> "Profile Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The screen showed "Japan" but the user record stores "JP"; the industry, in contrast, is
        // stored as the name shown.
        assertEquals("JP", WorkspaceSteps.me.country);
        assertEquals("Software", WorkspaceSteps.me.industry);
    }

    @Test
    public void changesPhoto() throws Exception {
        Activity dash = WorkspaceSteps.signInNew("Pia", "Pia Crew", "Pia Board");
        Fragment profile = openProfile(dash);
        // Registers Gallery under the authority of the picked URI below.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "com.norrodor.test.images");
        // The bytes the resolver returns for the picked URI; the final assert compares the
        // uploaded file with them byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        android.net.Uri picked = android.net.Uri.parse("content://com.norrodor.test.images/me.png");
        shadowOf(dash.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);

        WorkspaceSteps.tap(profile, R.id.profile);
        // getNextStartedActivityForResult takes the intent the tap started for a result, here a
        // request for any image type.
        android.content.Intent chooser = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());
        // The gallery's answer is delivered by calling onActivityResult directly with the picked
        // URI; pickPicture uses the same request code.
        profile.onActivityResult(3111, Activity.RESULT_OK, new android.content.Intent().setData(picked));
        // Two waits: the upload first sets pictureUrl, then the preference UserPhoto must hold
        // that same URL.
        App.waitFor("photo uploaded", () -> !WorkspaceSteps.me.pictureUrl.isEmpty());
        App.waitFor("photo kept", () -> WorkspaceSteps.me.pictureUrl.equals(new com.norrodor.android.util.SharedPrefUtils(dash).getString("UserPhoto")));
        // The file id is the text after "url=" in pictureUrl; a URL ending "url=abc" gives "abc",
        // looked up in the store's "files" collection.
        com.google.gson.JsonObject f = App.backend().store.get("files", WorkspaceSteps.me.pictureUrl.substring(WorkspaceSteps.me.pictureUrl.indexOf("url=") + 4));
        // The file's data is kept as Base64, so it is decoded before the comparison.
        org.junit.Assert.assertArrayEquals(png, java.util.Base64.getDecoder().decode(f.get("data").getAsString()));
    }
}
