package com.norrodor.android.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.backend.StandInBackend;
import com.norrodor.backend.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: the launcher, taps, and the stand-in backend on loopback. */
public final class App {
    private static StandInBackend backend;
    private static Object backendOwner;

    private App() {
    }

    /** The stand-in backend of this test (a fresh one each test); the app's base-URL setting points at it. */
    public static synchronized StandInBackend backend() {
        if (backend == null || backendOwner != RuntimeEnvironment.getApplication()) {
            if (backend != null) {
                // the previous test's late answers were emptied with the main looper (AnswersBetweenTests)
                backend.stop();
            }
            backend = StandInBackend.start(0);
            backendOwner = RuntimeEnvironment.getApplication();
            try {
                // FileProvider keeps the folders it looked up for the whole JVM; each test has its own
                java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                cache.setAccessible(true);
                synchronized (cache.get(null)) {
                    ((java.util.Map<?, ?>) cache.get(null)).clear();
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        System.setProperty("norrodor.baseUrl", backend.baseUrl());
        return backend;
    }

    /** Starts the manifest's LAUNCHER activity and runs it to RESUMED. */
    @SuppressWarnings("unchecked")
    public static Activity launch() {
        backend();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no LAUNCHER activity", launch);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, launch).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that {@code from} started last (as the system would), or null. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) return null;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, i).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (answers from the backend come on it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (holds(condition)) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The condition, false while what it reads is not there yet (a list whose adapter comes with the answer). */
    public static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    /** The dispatcher of the app's requests (ApiClient's one OkHttp client). */
    private static okhttp3.Dispatcher requests() {
        return ((okhttp3.OkHttpClient) com.norrodor.android.network.ApiClient.getClient().callFactory()).dispatcher();
    }

    /** Waits until the app has no request under way and every answer has been handled. */
    public static void settle() {
        okhttp3.Dispatcher d = requests();
        // an answer handled on the main thread may send the next request (a reload): settle again then
        waitFor("the answers", () -> {
            if (d.runningCallsCount() + d.queuedCallsCount() > 0) return false;
            idle();
            return d.runningCallsCount() + d.queuedCallsCount() == 0;
        });
    }

    public static Fragment fragment(Activity a, int containerId) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The fragment of the activity's manager shown under this tag, or null. */
    public static Fragment fragment(Activity a, String tag) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The texts of the shown TextViews (buttons included) of the activity's window. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /** The first TextView under v (v included, shown or not) whose text is exactly this, or null. */
    public static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The seed user of stubs/backend-seed.json, loaded into the stand-in backend once. */
    public static final String EMAIL = "demo@example.com", PASSWORD = "Demo#1234";

    public static synchronized void seed() {
        StandInBackend b = backend();
        if (b.store.userByName(EMAIL) != null) return;
        try {
            b.store.seed(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend-seed.json")), java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new member of the seed user's team and workspace (add before sign-in, so the app's cached team holds them). */
    public static Store.User member(String first, String last) {
        seed();
        Store s = backend().store;
        synchronized (s) {
            Store.Workspace w = s.workspace(s.userByName(EMAIL));
            Store.User u = s.createUser(first.toLowerCase() + "@example.com", null, first + "#12345", first, last);
            s.addMember(u, w.teamId, null, "Member");
            s.addMember(u, w.teamId, w.id, "Member");
            return u;
        }
    }

    /** Signs the seed user in from the launcher as a user does; returns the activity it ends on. */
    public static Activity signIn() {
        seed();
        Activity pager = launch();
        click(pager, com.norrodor.android.R.id.buttonContinueWith);
        Activity login = next(pager);
        Activity dashboard = signInWith(login, EMAIL, PASSWORD);
        // as a user would, wait for the dashboard's start-up data (the status template comes last)
        waitFor("start-up data", () -> !new com.norrodor.android.util.SharedPrefUtils(dashboard).getString("defaultTemplateData").isEmpty());
        waitFor("permissions", () -> new com.norrodor.android.db.myDbAdapterPermissions(dashboard).getData() != null);
        settle();
        return dashboard;
    }

    /** On LoginActivity: the e-mail step, then the password step; returns the next activity started. */
    public static Activity signInWith(Activity login, String email, String password) {
        int frame = com.norrodor.android.R.id.frame_layout_content_login;
        Fragment emailStep = fragment(login, frame);
        type(emailStep.getView(), com.norrodor.android.R.id.email, email);
        emailStep.getView().findViewById(com.norrodor.android.R.id.email_sign_in_button).performClick();
        waitFor("password step", () -> fragment(login, frame) != emailStep);
        Fragment passwordStep = fragment(login, frame);
        type(passwordStep.getView(), com.norrodor.android.R.id.password, password);
        passwordStep.getView().findViewById(com.norrodor.android.R.id.email_sign_in_button).performClick();
        Intent[] started = new Intent[1];
        waitFor("the screen after sign-in", () -> (started[0] = shadowOf(login).peekNextStartedActivity()) != null);
        return next(login);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    /** Taps the view with this id in the activity's window. */
    public static void click(Activity a, int id) {
        waitFor("view " + a.getResources().getResourceEntryName(id), () -> a.findViewById(id) != null);
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }
}
