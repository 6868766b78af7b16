package com.norrodor.android.workspace;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.backend.Store;

import java.util.ArrayList;
import java.util.List;

/** Steps of the workspace tests: the drawer a signed-in user opens from the home page. */
final class WorkspaceSteps {
    private WorkspaceSteps() {
    }

    static final String PASSWORD = "Secret#123";
    /** The user signInNew made last. */
    static Store.User me;

    /** A user of their own (so tests don't share state) with a team and a workspace; signs them in from the launcher. */
    static Activity signInNew(String first, String team, String workspace) {
        Store s = App.backend().store;
        String email = first.toLowerCase() + "." + s.newId() + "@example.com";
        Store.User u = me = s.createUser(email, null, PASSWORD, first, "Tester");
        u.companyDetails = true;
        Store.Team t = s.createTeam(u, team, team + "-" + s.newId());
        s.createWorkspace(u, t.id, workspace, workspace + "-" + s.newId());
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity dash = App.signInWith(App.next(pager), email, PASSWORD);
        App.settle();   // as a user waits for the dashboard: its start-up answers are handled
        return dash;
    }


    /** The user opens the app again: the launcher, a stored session, the dashboard loading the user info anew. */
    static Activity relaunch(Activity dash) {
        dash.finish();
        Activity pager = App.launch();
        Activity login = App.next(pager);
        App.waitFor("dashboard", () -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Activity again = App.next(login);
        App.settle();   // as a user waits for the dashboard: its start-up answers (the team list too) are handled
        return again;
    }

    /**
     * The system ends the app's process while the drawer shows screen, then brings the dashboard back from its
     * saved state: screen's static fields named in held are empty then. Returns the screen the drawer restores.
     */
    static Fragment restoredAfterProcessEnd(Activity dash, Class<? extends Fragment> screen, String... held) {
        android.os.Bundle state = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(dash, state);
        try {
            for (String name : held) {
                java.lang.reflect.Field f = screen.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Activity again = org.robolectric.Robolectric.buildActivity(dash.getClass(), dash.getIntent()).setup(state).get();
        App.settle();
        Fragment drawer = ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("navigationViewFragment");
        Fragment restored = drawer.getChildFragmentManager().getFragments().stream().filter(screen::isInstance).findAny().orElse(null);
        assertTrue("the screen is restored", restored != null && restored.getView() != null);
        return restored;
    }

    /** Taps the view that opens the gallery and picks a small PNG from it, as a user does; returns its bytes. */
    static byte[] pickPicture(Activity dash, Fragment f, int viewId) {
        org.robolectric.Robolectric.setupContentProvider(WorkspaceProfileTest.Gallery.class, "com.norrodor.test.images");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {   // a real picture: the screens compress it before the upload
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        byte[] png = out.toByteArray();
        android.net.Uri picked = android.net.Uri.parse("content://com.norrodor.test.images/logo.png");
        org.robolectric.Shadows.shadowOf(dash.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        tap(f, viewId);
        f.onActivityResult(3111, Activity.RESULT_OK, new android.content.Intent().setData(picked));
        return png;
    }

    /** The texts of the shown rows of a list: the text of view nameId in each row. */
    static List<String> rows(Fragment f, int listId, int nameId) {
        androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) out.add(((TextView) row.findViewById(nameId)).getText().toString());
        }
        return out;
    }

    static View row(Fragment f, int listId, int nameId, String name) {
        rows(f, listId, nameId);
        androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the home page's menu button; returns the drawer (NavigationViewFragment) once its items show. */
    static Fragment openDrawer(Activity dash) {
        App.click(dash, R.id.RelativeLayoutSideMenu);
        Fragment drawer = ((FragmentActivity) dash).getSupportFragmentManager().findFragmentByTag("navigationViewFragment");
        assertNotNull("drawer", drawer);
        App.waitFor("drawer items", () -> items(drawer) != null && items(drawer).getView() != null);
        return drawer;
    }

    /** Opens the drawer and taps this item; returns the screen the drawer shows then, once it is of this class. */
    static Fragment openItem(Activity dash, int itemId, Class<? extends Fragment> screen) {
        Fragment drawer = openDrawer(dash);
        tap(items(drawer), itemId);
        Fragment f = top(drawer);
        assertTrue(String.valueOf(f), screen.isInstance(f));
        return f;
    }

    static Fragment items(Fragment drawer) {
        return drawer.getChildFragmentManager().findFragmentByTag("navigationViewItemsFragment");
    }

    /** The fragment on top of the drawer's content frame. */
    static Fragment top(Fragment drawer) {
        return drawer.getChildFragmentManager().findFragmentById(R.id.navigation_view);
    }

    /** Picks the item of the android.widget.PopupMenu shown last. */
    static void menu(int itemId) {
        android.widget.PopupMenu m = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no popup menu", m);
        org.robolectric.Shadows.shadowOf(m).getOnMenuItemClickListener().onMenuItemClick(m.getMenu().findItem(itemId));
        App.idle();
    }

    /** Picks the item titled title of the popup list shown last (an androidx PopupMenu). */
    static void popup(String title) {
        android.widget.PopupWindow w = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", w);
        android.widget.ListView lv = find(w.getContentView(), android.widget.ListView.class);
        assertNotNull("no list in the popup", lv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            String t = String.valueOf(((android.view.MenuItem) lv.getAdapter().getItem(i)).getTitle());
            titles.add(t);
            if (t.equals(title)) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
                App.idle();
                return;
            }
        }
        throw new AssertionError("no item " + title + " in " + titles);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    static void tap(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        assertNotNull("no view " + f.getResources().getResourceEntryName(id), v);
        v.performClick();
        App.idle();
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
