package com.norrodor.android.documents;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norrodor.android.testing.App;

/** Finding and tapping the screens under a task's detail (shared by the custom-field and document tests). */
public final class TaskScreens {
    private TaskScreens() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), cls);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Waits for a fragment of this class anywhere under the activity (dialogs included). */
    public static <T extends Fragment> T await(Activity a, Class<T> cls) {
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        App.waitFor(cls.getSimpleName(), () -> find(fm, cls) != null && find(fm, cls).getView() != null);
        return find(fm, cls);
    }

    /** Taps the clickable row or button holding this text under root. */
    public static void tap(View root, String text) {
        View v = App.withText(root, text);
        assertNotNull("no view with text " + text, v);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        assertNotNull("nothing clickable holds " + text, v);
        v.performClick();
        App.idle();
    }
}
