package com.norrodor.android.workspace;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;

import java.util.ArrayList;
import java.util.List;

/** Steps of part P3's tests: the drawer a signed-in user opens from the home page. */
final class P3 {
    private P3() {
    }

    /** Taps the home page's menu button; returns the drawer (NavigationViewFragment) once its items show. */
    static Fragment openDrawer(Activity dash) {
        App.click(dash, R.id.RelativeLayoutSideMenu);
        Fragment drawer = ((FragmentActivity) dash).getSupportFragmentManager().findFragmentByTag("navigationViewFragment");
        assertNotNull("drawer", drawer);
        App.waitFor("drawer items", () -> items(drawer) != null && items(drawer).getView() != null);
        return drawer;
    }

    static Fragment items(Fragment drawer) {
        return drawer.getChildFragmentManager().findFragmentByTag("navigationViewItemsFragment");
    }

    /** The fragment on top of the drawer's content frame. */
    static Fragment top(Fragment drawer) {
        return drawer.getChildFragmentManager().findFragmentById(R.id.navigation_view);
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
