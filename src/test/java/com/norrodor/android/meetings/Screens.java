package com.norrodor.android.meetings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;

/** Ways in to the meeting and project screens as a user takes them, shared by the project and meeting tests. */
public final class Screens {

    private Screens() {
    }

    /** Signs the seed user in, then opens this module (e.g. "Meetings") from the module sheet. */
    public static Activity open(String module) {
        Activity dash = App.signIn();
        openModule(dash, module);
        return dash;
    }

    /** Like App.waitFor, but lets the main looper's clock run (delayed posts, list layout). */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (App.holds(condition)) return;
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
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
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
        while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        View target = t.hasOnClickListeners() || !(item.getParent() instanceof RecyclerView) ? t : tappable(item);
        (target != null ? target : t).performClick();
        App.idle();
    }

    static View tappable(View v) {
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

    /** Bottom navigation "menu", then the module of this title in the module sheet (RecyclerViewDashboardMenu). */
    public static void openModule(Activity dash, String title) {
        waitFor("the bottom navigation", () -> dash.findViewById(R.id.bottom_navigation) != null);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) dash.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_menu);
        RecyclerView sheet = dash.findViewById(R.id.RecyclerViewDashboardMenu);
        waitFor("module sheet entry " + title, () -> findText(sheet, title) != null);
        tapText(dash, title);
    }
}
