package com.norrodor.android.meetings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.backend.StandInBackend;
import com.norrodor.backend.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Ways in to the meeting and project screens as a user takes them, shared by the P6/P7 tests. */
public final class Screens {
    public static final String EMAIL = "demo@example.com", PASSWORD = "Demo#1234";

    private Screens() {
    }

    public static synchronized void seed() {
        StandInBackend b = App.backend();
        if (b.store.userByName(EMAIL) != null) return;
        try {
            b.store.seed(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend-seed.json")), java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the seed user in from the launcher; returns the activity it ends on. */
    public static Activity signIn() {
        seed();
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        int frame = R.id.frame_layout_content_login;
        Fragment emailStep = App.fragment(login, frame);
        ((TextView) emailStep.getView().findViewById(R.id.email)).setText(EMAIL);
        emailStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        App.waitFor("password step", () -> App.fragment(login, frame) != emailStep);
        Fragment passwordStep = App.fragment(login, frame);
        ((TextView) passwordStep.getView().findViewById(R.id.password)).setText(PASSWORD);
        passwordStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        Intent[] started = new Intent[1];
        App.waitFor("the screen after sign-in", () -> (started[0] = shadowOf(login).peekNextStartedActivity()) != null);
        return App.next(login);
    }

    /** Like App.waitFor, but lets the main looper's clock run so the screen lays out its lists. */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        org.junit.Assert.fail("timed out waiting for " + what);
    }

    /** The shown view whose text is exactly this, or null. */
    public static TextView findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the list item (or control) that shows this text: the text itself or the nearest tappable view of its item. */
    public static void tapText(Activity a, String text) {
        TextView t = findText(a.getWindow().getDecorView(), text);
        assertNotNull("no shown text \"" + text + "\"", t);
        View item = t;
        while (item.getParent() instanceof View && !(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        View target = t.hasOnClickListeners() || !(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView) ? t : tappable(item);
        (target != null ? target : t).performClick();
        App.idle();
    }

    private static View tappable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = tappable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Bottom navigation "menu", then the module of this title in the module sheet. */
    public static void openModule(Activity dash, String title) {
        View nav = dash.findViewById(R.id.bottom_navigation);
        View item = nav.findViewById(R.id.action_menu);
        if (item != null) item.performClick();
        else ((com.google.android.material.bottomnavigation.BottomNavigationView) nav).setSelectedItemId(R.id.action_menu);
        App.idle();
        App.waitFor("module sheet entry " + title, () -> findText(dash.getWindow().getDecorView(), title) != null);
        tapText(dash, title);
    }

    /**
     * Until the post-login shell (TaskBoardTabsFragment's module sheet, part P4) runs: the seed user's
     * session as sign-in leaves it (token in the app's preferences) and an activity hosting this
     * screen as the module sheet adds it.
     */
    public static AppCompatActivity host(Fragment screen, String tag) {
        seed();
        StandInBackend b = App.backend();
        Store.User u = b.store.userByName(EMAIL);
        String token;
        synchronized (b.store) {
            token = b.store.issueToken(u);
        }
        SharedPrefUtils prefs = new SharedPrefUtils(RuntimeEnvironment.getApplication());
        prefs.saveString("loginAccessToken", token);
        prefs.saveString("userId", u.id);
        prefs.saveBoolean("isloggedin", true);
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        if (screen != null) {
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen, tag).commitNow();
            App.idle();
        }
        return a;
    }

    public static Fragment byTag(Activity a, String tag) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }
}
